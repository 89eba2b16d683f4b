/*
 * Holds a reply of a status flag, a message and a list of rows. Each row has an int ID and a list
 * of Row cells giving a display name, database field name and display value. Getters and setters
 * store and return values and list references unchanged, with no copying or checks.
 */
package com.norlatro.android.xianghai.entity;

import java.util.List;

public class subtable_list {

    private boolean Status;
    private String Message;
    private List<DataBean> Data;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    public static class DataBean {

        private int ID;
        /**
         * Uses the outer Row type declared beside DataBean, not one nested inside it. It stays
         * null until setRowData is called.
         */
        private List<Row> RowData;


        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public List<Row> getRowData() {
            return RowData;
        }

        public void setRowData(List<Row> rowData) {
            RowData = rowData;
        }
    }

    /**
     * A static member of subtable_list rather than of DataBean, so code outside this file refers
     * to it as subtable_list.Row.
     */
    public static class Row {

        private String DisplayName;
        private String DbFieldName;
        private String DisplayValue;

        public String getDisplayName() {
            return DisplayName;
        }

        public void setDisplayName(String displayName) {
            DisplayName = displayName;
        }

        public String getDbFieldName() {
            return DbFieldName;
        }

        public void setDbFieldName(String dbFieldName) {
            DbFieldName = dbFieldName;
        }

        public String getDisplayValue() {
            return DisplayValue;
        }

        public void setDisplayValue(String displayValue) {
            DisplayValue = displayValue;
        }
    }
}
