/*
 * Reply holder for a category's page of messages: getData gives both the rows and PaginationInfo.
 * Of the pagination, only TotalPages can be read, so paging code can only compare a page number
 * with the total. Each row carries an ID, a title, a time, a UserHead string, and the creator's
 * organization and department as code and name pairs.
 */
package com.norlatro.android.xianghai.entity;

import java.util.List;

/**
 * One page of a message category's messages (the category's GetDetailUrl) and its pagination.
 */
public class xiaoxi_xq {

    private boolean Status;
    private Object Message;
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * Null when the reply has no PaginationInfo key, in which case
         * getPaginationInfo().getTotalPages() throws, so callers check it first.
         */
        private PaginationInfoBean PaginationInfo;
        private List<MessageListBean> MessageList;

        public PaginationInfoBean getPaginationInfo() {
            return PaginationInfo;
        }

        public List<MessageListBean> getMessageList() {
            return MessageList;
        }

        public static class PaginationInfoBean {
            private int TotalItems;
            private int CurrentPage;
            private int PagingSize;
            private int TotalPages;

            /**
             * Reads 0 when the key is missing; with a total of 3, pages 1 to 3 exist, and a page
             * greater than the total means the list is exhausted.
             */
            public int getTotalPages() {
                return TotalPages;
            }
        }

        /**
         * ID is the id of the task or the flow the message is about, as its detail screen reads it.
         */
        public static class MessageListBean {
            /**
             * An int, so a row without an ID reads 0.
             */
            private int ID;
            private String Title;
            private String Time;
            /**
             * Kept as the server's string; no picture is loaded here.
             */
            private String UserHead;
            private String CreatorOrganizationCode;
            private String CreatorOrganizationName;
            private String CreatorDepartmentCode;
            private String CreatorDepartmentName;

            public int getID() {
                return ID;
            }

            public String getTitle() {
                return Title;
            }

            public String getTime() {
                return Time;
            }

            public String getUserHead() {
                return UserHead;
            }

            public String getCreatorOrganizationCode() {
                return CreatorOrganizationCode;
            }

            public String getCreatorOrganizationName() {
                return CreatorOrganizationName;
            }

            public String getCreatorDepartmentCode() {
                return CreatorDepartmentCode;
            }

            public String getCreatorDepartmentName() {
                return CreatorDepartmentName;
            }
        }
    }
}
