/*
 * Holds a reply of a status flag, an untyped message and a list of person records. Each record has
 * code and name pairs for the person, organization and department, a post code and name, and a
 * Checked flag. getData filters the list lazily on its first call, keeping only records with a
 * non-empty person name, and caches the result. The shown code never replaces Data after that
 * first call, so every later call returns the same filtered list object.
 */
package com.norlatro.android.xianghai.entity;

import java.util.ArrayList;
import java.util.List;

public class people {

    private boolean Status;
    /**
     * Typed as Object, so callers must check or cast it before use; it may be null.
     */
    private Object Message;
    private List<DataBean> Data;
    /**
     * Null until the first getData call. It then becomes the filtered list and is never reset,
     * which is what makes the filtering run only once.
     */
    private List<DataBean> Temp = null;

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

    // On first call, drops entries without a person name and keeps the filtered list; a reply
    // without a list gives an empty one.
    public List<DataBean> getData() {
        if (Temp == null) {
            // An empty list is created even when Data is null, so a reply without a list yields an
            // empty list rather than null.
            Temp = new ArrayList<DataBean>();
            if (Data != null) {
                for (DataBean bean : Data) {
                    // Example: names "A", "" and null keep only the "A" entry. The null check
                    // comes before length(), so a null name is skipped rather than dereferenced.
                    if (bean.getPersonName() != null && bean.getPersonName().length() > 0) Temp.add(bean);
                }
            }
            // Data is replaced by the filtered list itself, so Data and Temp point to the same
            // object. Changes made to the returned list therefore show up on later calls.
            this.Data = Temp;
        }
        return Data;
    }

    private void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String PersonCode;
        private String PersonName;
        private String OrganizatonCode;
        private String OrganizatonName;
        private String DepartmentCode;
        private String DepartmentName;
        private String PostCode;
        private String PostName;

        /**
         * Not among the code or name fields; a per-record flag that reads false until setChecked
         * is called.
         */
        private boolean Checked;

        public String getPersonCode() {
            return PersonCode;
        }

        public void setPersonCode(String PersonCode) {
            this.PersonCode = PersonCode;
        }

        public String getPersonName() {
            return PersonName;
        }

        public void setPersonName(String PersonName) {
            this.PersonName = PersonName;
        }

        public String getOrganizatonCode() {
            return OrganizatonCode;
        }

        public void setOrganizatonCode(String OrganizatonCode) {
            this.OrganizatonCode = OrganizatonCode;
        }

        public String getOrganizatonName() {
            return OrganizatonName;
        }

        public void setOrganizatonName(String OrganizatonName) {
            this.OrganizatonName = OrganizatonName;
        }

        public String getDepartmentCode() {
            return DepartmentCode;
        }

        public void setDepartmentCode(String DepartmentCode) {
            this.DepartmentCode = DepartmentCode;
        }

        public String getDepartmentName() {
            return DepartmentName;
        }

        public void setDepartmentName(String DepartmentName) {
            this.DepartmentName = DepartmentName;
        }

        public String getPostCode() {
            return PostCode;
        }

        public void setPostCode(String PostCode) {
            this.PostCode = PostCode;
        }

        public String getPostName() {
            return PostName;
        }

        public void setPostName(String PostName) {
            this.PostName = PostName;
        }

        public boolean isChecked() {
            return Checked;
        }

        public void setChecked(boolean checked) {
            Checked = checked;
        }
    }
}
