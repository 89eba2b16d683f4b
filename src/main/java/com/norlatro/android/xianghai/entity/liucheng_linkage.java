/*
 * Holds a result flag, a String message and a list of DataBean entries, each naming a field and
 * giving a tree of LinkNode options for it. Each LinkNode carries a value, display text and a
 * ChildNode list of further LinkNodes, so options can nest to any depth.
 */
package com.norlatro.android.xianghai.entity;

import java.util.List;

public class liucheng_linkage {

    private boolean Status;
    private String Message;
    private List<DataBean> Data;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public static class DataBean {

        private String FieldName;
        private List<LinkNode> LinkageFieldValue;

        public String getFieldName() {
            return FieldName;
        }

        public void setFieldName(String fieldName) {
            FieldName = fieldName;
        }

        public List<LinkNode> getLinkageFieldValue() {
            return LinkageFieldValue;
        }

        public void setLinkageFieldValue(List<LinkNode> linkageFieldValue) {
            LinkageFieldValue = linkageFieldValue;
        }


    }

    public static class LinkNode {

        private String SelectValue;
        private String SelectText;

        /**
         * Children of the same type; null or empty means no deeper level. Nothing here prevents
         * cycles, so code that walks the tree recursively relies on the data being acyclic.
         */
        private List<LinkNode> ChildNode;

        public String getSelectValue() {
            return SelectValue;
        }

        public void setSelectValue(String selectValue) {
            SelectValue = selectValue;
        }

        public String getSelectText() {
            return SelectText;
        }

        public void setSelectText(String selectText) {
            SelectText = selectText;
        }

        public List<LinkNode> getChildNode() {
            return ChildNode;
        }

        public void setChildNode(List<LinkNode> childNode) {
            ChildNode = childNode;
        }
    }
}
