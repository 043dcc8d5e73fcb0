/*
 * Holds a list of pictures, each carrying only a file name; the list is null, not empty, when
 * nothing filled it.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class GetPicResBean {

    private List<PicListBean> picList;

    public List<PicListBean> getPicList() {
        return picList;
    }

    public static class PicListBean {

        private String fileName;

        public String getFileName() {
            return fileName;
        }
    }
}
