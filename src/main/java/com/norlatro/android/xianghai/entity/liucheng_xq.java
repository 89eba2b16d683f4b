/*
 * Holds a reply made of a status flag and a list of field entries. Each entry has a database field
 * name, display text, and either a single display value or a nested sub-table. A sub-table is a
 * list of SubTableDataBean rows, each with an int ID and its own list of name, value and field
 * cells. The classes only store and return values. IsSubTable is a plain flag, and nothing checks
 * that it agrees with which of DisplayValue or SubTableData is filled.
 */
package com.norlatro.android.xianghai.entity;

import java.util.List;

public class liucheng_xq {

    private boolean Status;
    private List<DataBean> Data;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String DbFieldName;
        private String DisplayText;
        /**
         * Read through isIsSubTable. It defaults to false, so an entry is flagged as not a
         * sub-table unless set.
         */
        private boolean IsSubTable;
        private String DisplayValue;
        /**
         * Stored and returned by reference with no copy. It stays null until set, even when
         * IsSubTable is true.
         */
        private List<SubTableDataBean> SubTableData;

        public boolean isIsSubTable() {
            return IsSubTable;
        }

        public void setIsSubTable(boolean IsSubTable) {
            this.IsSubTable = IsSubTable;
        }

        public String getDbFieldName() {
            return DbFieldName;
        }

        public void setDbFieldName(String DbFieldName) {
            this.DbFieldName = DbFieldName;
        }

        public String getDisplayText() {
            return DisplayText;
        }

        public void setDisplayText(String DisplayText) {
            this.DisplayText = DisplayText;
        }

        public String getDisplayValue() {
            return DisplayValue;
        }

        public void setDisplayValue(String DisplayValue) {
            this.DisplayValue = DisplayValue;
        }


        public List<SubTableDataBean> getSubTableData() {
            return SubTableData;
        }

        public void setSubTableData(List<SubTableDataBean> SubTableData) {
            this.SubTableData = SubTableData;
        }

        public static class SubTableDataBean {

            /**
             * Defaults to 0 until set; no uniqueness across rows is checked.
             */
            private int ID;
            private List<RowDataBean> RowData;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public List<RowDataBean> getRowData() {
                return RowData;
            }

            public void setRowData(List<RowDataBean> RowData) {
                this.RowData = RowData;
            }

            /**
             * Has the same three fields as subtable_list.Row, but the types are unrelated. Moving
             * values between them therefore means copying field by field.
             */
            public static class RowDataBean {

                private String DisplayValue;
                private String DbFieldName;
                private String DisplayName;

                public String getDisplayValue() {
                    return DisplayValue;
                }

                public void setDisplayValue(String DisplayValue) {
                    this.DisplayValue = DisplayValue;
                }

                public String getDbFieldName() {
                    return DbFieldName;
                }

                public void setDbFieldName(String DbFieldName) {
                    this.DbFieldName = DbFieldName;
                }

                public String getDisplayName() {
                    return DisplayName;
                }

                public void setDisplayName(String DisplayName) {
                    this.DisplayName = DisplayName;
                }
            }
        }
    }
}
