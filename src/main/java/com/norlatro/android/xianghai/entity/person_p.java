/*
 * Reply holder for the person's details: only Data can be reached, and DataBean hands out each
 * field as the server's string, Sex included, as text rather than a flag or code.
 */
package com.norlatro.android.xianghai.entity;

/**
 * The signed-in person's details (GetUserDetailMessage).
 */
public class person_p {

    private boolean Status;
    /**
     * An Object, so a null, text or structured message all deserialize.
     */
    private Object Message;
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        /**
         * Any field the reply leaves out reads null, so callers that show these fields have to
         * allow for it.
         */
        private String PersonCode;
        private String PersonName;
        private String Sex;
        private String OrganizationName;
        private String DepartmentName;
        private String PostName;
        private String MobilePhoneNumber;
        private String CompanyPhoneNumber;
        /**
         * The field keeps the reply's key spelling, so its getter is getEMail.
         */
        private String EMail;

        public String getPersonCode() {
            return PersonCode;
        }

        public String getPersonName() {
            return PersonName;
        }

        public String getSex() {
            return Sex;
        }

        public String getOrganizationName() {
            return OrganizationName;
        }

        public String getDepartmentName() {
            return DepartmentName;
        }

        public String getPostName() {
            return PostName;
        }

        public String getMobilePhoneNumber() {
            return MobilePhoneNumber;
        }

        public String getCompanyPhoneNumber() {
            return CompanyPhoneNumber;
        }

        public String getEMail() {
            return EMail;
        }
    }
}
