/*
 * Groups notices by type: each NoticeInfo has a type id, a name and a list of NoticeListInfo
 * entries. Those entries implement MultiItemEntity so a multi-type adapter can show them. Each
 * entry has a title, a creation date, a relateId, an appTemp value, a url with an isUrl text flag,
 * and content typed as Object.
 */
package com.privodex.giraffe_doctor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class NoticeResBean {

    private List<NoticeInfo> notice;

    public List<NoticeInfo> getNotice() {
        return notice;
    }

    public static class NoticeInfo {

        private String noticeTypeId;
        private List<NoticeListInfo> noticeList;
        private String name;

        public String getNoticeTypeId() {
            return noticeTypeId;
        }

        public List<NoticeListInfo> getNoticeList() {
            return noticeList;
        }

        public String getName() {
            return name;
        }

        public static class DoctorRemindContentBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class NoticeListInfo implements MultiItemEntity {

            /**
             * A String rather than a boolean, so testing whether url applies means comparing text.
             */
            private String isUrl;
            private String url;
            private String relateId;
            private String appTemp;
            private String title;
            /**
             * Declared Object, so its runtime type depends on how the entry was filled; callers
             * cast or check with instanceof before use.
             */
            private Object content;
            private String createDate;

            public String getIsUrl() {
                return isUrl;
            }

            public String getUrl() {
                return url;
            }

            public String getRelateId() {
                return relateId;
            }

            public String getAppTemp() {
                return appTemp;
            }

            public String getTitle() {
                return title;
            }

            public Object getContent() {
                return content;
            }

            public String getCreateDate() {
                return createDate;
            }

            /**
             * Returns 0 for every entry, so an adapter that switches on item type sees only one
             * kind here.
             */
            @Override
            public int getItemType() {
                return 0;
            }
        }
    }
}
