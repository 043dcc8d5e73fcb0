/*
 * Carries push messages looked up by key: a result object holding a list of messages, each with a
 * title and content. Reaching them takes getResult().getPushMsgList(), and either step can return
 * null.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class GetPushMsgByKeyBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<PushMsgListBean> pushMsgList;

        public List<PushMsgListBean> getPushMsgList() {
            return pushMsgList;
        }

        public static class PushMsgListBean {

            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
