/*
 * Holds a status flag, a message and a list of DataBean records. Each record carries six strings:
 * a flow code, a sort code, a sort name, a flow name and two icon references. All state sits in
 * plain fields behind getters and setters with no checks, so a value never set reads back as false
 * or null.
 */
package com.norlatro.android.xianghai.entity;

import java.util.List;

public class LiuCheng {

    private boolean Status;
    private String Message;
    /**
     * Stored and returned by reference, so changing the returned list changes this object's
     * contents; an unset list stays null, not empty.
     */
    private List<DataBean> Data;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Plain record with no validation; any of its six strings may be null.
     */
    public static class DataBean {

        private String AppIconUrl;
        private String FlowCode;
        private String FlowSortCode;
        private String FlowSortName;
        private String FlowName;
        private String FlowIcon;

        public String getAppIconUrl() {
            return AppIconUrl;
        }

        public void setAppIconUrl(String appIconUrl) {
            AppIconUrl = appIconUrl;
        }

        public String getFlowCode() {
            return FlowCode;
        }

        public void setFlowCode(String FlowCode) {
            this.FlowCode = FlowCode;
        }

        public String getFlowSortCode() {
            return FlowSortCode;
        }

        public void setFlowSortCode(String FlowSortCode) {
            this.FlowSortCode = FlowSortCode;
        }

        public String getFlowSortName() {
            return FlowSortName;
        }

        public void setFlowSortName(String FlowSortName) {
            this.FlowSortName = FlowSortName;
        }

        public String getFlowName() {
            return FlowName;
        }

        public void setFlowName(String FlowName) {
            this.FlowName = FlowName;
        }

        public String getFlowIcon() {
            return FlowIcon;
        }

        public void setFlowIcon(String FlowIcon) {
            this.FlowIcon = FlowIcon;
        }
    }
}
