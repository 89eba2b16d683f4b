/*
 * Holds a result flag, a String message and a list of DataBean form fields, each carrying text, a
 * value, a type code, a read-only flag and a list of code/value attribute pairs. The only logic is
 * getBendFormFlowFileExpandAttributes, which scans one field's attributes for a code. Everything
 * else copies values in and out.
 */
package com.norlatro.android.xianghai.entity;

import java.util.Iterator;
import java.util.List;

public class liucheng_from {

    private boolean Status;
    /**
     * Unlike most of the sibling classes, Message is a String here rather than an Object.
     */
    private String Message;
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

    public static class DataBean {

        private String DisplayText;
        private String DbFieldName;
        /**
         * Primitive, so it reads false when never set.
         */
        private boolean IsReadOnly;
        private List<FlowFileExpandAttributesBean> FlowFileExpandAttributes;

        private String FieldTypeCode;
        private String FieldValue;

        public String getFieldTypeCode() {
            return FieldTypeCode;
        }

        public void setFieldTypeCode(String fieldTypeCode) {
            FieldTypeCode = fieldTypeCode;
        }

        public String getDisplayText() {
            return DisplayText;
        }

        public void setDisplayText(String DisplayText) {
            this.DisplayText = DisplayText;
        }

        public String getDbFieldName() {
            return DbFieldName;
        }

        public void setDbFieldName(String DbFieldName) {
            this.DbFieldName = DbFieldName;
        }

        public boolean isIsReadOnly() {
            return IsReadOnly;
        }

        public void setIsReadOnly(boolean IsReadOnly) {
            this.IsReadOnly = IsReadOnly;
        }

        public String getFieldValue() {
            return FieldValue;
        }

        public void setFieldValue(String FieldValue) {
            this.FieldValue = FieldValue;
        }

        public List<FlowFileExpandAttributesBean> getFlowFileExpandAttributes() {
            return FlowFileExpandAttributes;
        }

        public void setFlowFileExpandAttributes(List<FlowFileExpandAttributesBean> FlowFileExpandAttributes) {
            this.FlowFileExpandAttributes = FlowFileExpandAttributes;
        }

        // Returns the first expand attribute whose code matches, ignoring case
        public FlowFileExpandAttributesBean getBendFormFlowFileExpandAttributes(String code){
            // A null attribute list returns null, the same as no match, so callers cannot tell the
            // two apart.
            if(FlowFileExpandAttributes!=null){
                Iterator<FlowFileExpandAttributesBean> iterator = FlowFileExpandAttributes.iterator();
                while(iterator.hasNext()){
                    FlowFileExpandAttributesBean temp = iterator.next();
                    // code is the receiver, so a null code throws NullPointerException once the
                    // list has an element, and an attribute whose own code is null never matches.
                    // The nested bean's private field is read directly, which Java allows inside
                    // one top-level class. Example: attributes Width=3 then WIDTH=5, looked up
                    // with "width", return the Width=3 entry, because the scan stops at the first
                    // hit.
                    if(code.equalsIgnoreCase(temp.ExpandAttributeCode)){
                        return temp;
                    }
                }
            }
            return null;
        }

        public static class FlowFileExpandAttributesBean {

            private String ExpandAttributeCode;
            private String ExpandAttributeValue;

            public String getExpandAttributeCode() {
                return ExpandAttributeCode;
            }

            public void setExpandAttributeCode(String ExpandAttributeCode) {
                this.ExpandAttributeCode = ExpandAttributeCode;
            }

            public String getExpandAttributeValue() {
                return ExpandAttributeValue;
            }

            public void setExpandAttributeValue(String ExpandAttributeValue) {
                this.ExpandAttributeValue = ExpandAttributeValue;
            }
        }
    }
}
