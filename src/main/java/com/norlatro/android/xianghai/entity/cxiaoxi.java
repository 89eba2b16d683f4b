/*
 * Holds a result flag, a message typed only as Object, and a list of DataBean summaries, each made
 * of display strings, an unread count, a link string and two ints. The getters and setters only
 * copy values, so unset fields keep their Java defaults and a null Data list is returned as null.
 */
package com.norlatro.android.xianghai.entity;

import java.util.List;

public class cxiaoxi {

    private boolean Status;
    private Object Message;
    private List<DataBean> Data;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String InformationIcon;
        private String LastDate;
        private String InformationTypeName;
        private String Introduction;
        /**
         * Stored as given, with no check that it is zero or more.
         */
        private int UnreadCount;
        /**
         * Kept as plain text; nothing here parses or checks it as a URL.
         */
        private String GetDetailUrl;
        private int FunctionNumber;
        /** The newest message's ID, which a category's one-message screen opens. */
        private int ID;

        public String getInformationIcon() {
            return InformationIcon;
        }

        public void setInformationIcon(String InformationIcon) {
            this.InformationIcon = InformationIcon;
        }

        public String getLastDate() {
            return LastDate;
        }

        public void setLastDate(String LastDate) {
            this.LastDate = LastDate;
        }

        public String getInformationTypeName() {
            return InformationTypeName;
        }

        public void setInformationTypeName(String InformationTypeName) {
            this.InformationTypeName = InformationTypeName;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public void setIntroduction(String Introduction) {
            this.Introduction = Introduction;
        }

        public int getUnreadCount() {
            return UnreadCount;
        }

        public void setUnreadCount(int UnreadCount) {
            this.UnreadCount = UnreadCount;
        }

        public String getGetDetailUrl() {
            return GetDetailUrl;
        }

        public void setGetDetailUrl(String GetDetailUrl) {
            this.GetDetailUrl = GetDetailUrl;
        }

        public int getFunctionNumber() {
            return FunctionNumber;
        }

        public void setFunctionNumber(int FunctionNumber) {
            this.FunctionNumber = FunctionNumber;
        }

        /**
         * ID has this getter but no setter in the class. Through these methods it is never
         * assigned, so it reads 0 by default unless the field is set directly.
         */
        public int getID() {
            return ID;
        }
    }
}
