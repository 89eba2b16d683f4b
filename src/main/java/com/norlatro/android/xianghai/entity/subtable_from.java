/*
 * Holds a reply of a status flag, a message and a list of field descriptions. Each field has a
 * type code, display text, database field name, read-only flag, current value and a list of code
 * and value attribute pairs. The only logic is getBendFormExpandAttributes, which scans a field's
 * attributes for a code and returns the matching pair so callers can read its value. All other
 * members store and return values unchanged, and lists are kept by reference.
 */
package com.norlatro.android.xianghai.entity;

import java.util.List;

public class subtable_from {

    private boolean Status;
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

        private String FieldTypeCode;
        private String DisplayText;
        private String DbFieldName;
        /**
         * Read through isIsReadOnly. It is false until set, so a field is not read-only unless
         * marked.
         */
        private boolean IsReadOnly;
        /**
         * Held as a string whatever FieldTypeCode says; no conversion by type happens here.
         */
        private String FieldValue;
        private List<ExpandAttributesBean> ExpandAttribute;

        public String getFieldTypeCode() {
            return FieldTypeCode;
        }

        public void setFieldTypeCode(String FieldTypeCode) {
            this.FieldTypeCode = FieldTypeCode;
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

        public List<ExpandAttributesBean> getExpandAttribute() {
            return ExpandAttribute;
        }

        public void setExpandAttribute(List<ExpandAttributesBean> ExpandAttributes) {
            this.ExpandAttribute = ExpandAttributes;
        }

        // Returns the first attribute whose code matches, ignoring case.
        public ExpandAttributesBean getBendFormExpandAttributes(String code) {
            // A missing attribute list gives null, the same result as no match, so callers can't
            // tell the two cases apart.
            if (ExpandAttribute == null) return null;
            for (ExpandAttributesBean bean : ExpandAttribute) {
                // code is the receiver, so it must not be null, while an attribute with a null
                // code simply fails to match. Example: "abc" matches a bean whose code is "ABC".
                // When several beans share a code, the first in list order wins.
                if (code.equalsIgnoreCase(bean.ExpandAttributeCode)) {
                    return bean;
                }
            }
            return null;
        }

        /**
         * A plain code and value pair. The list may hold duplicate codes, but only the first of
         * them can be reached by the lookup above.
         */
        public static class ExpandAttributesBean {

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
