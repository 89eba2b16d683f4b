/*
 * The outer class has no members, and only DataBean is used; its fixed COMPANY_PERSON type lets a
 * mixed company_ list tell people apart from departments, which answer COMPANY_DEPARTMENT.
 */
package com.norlatro.android.xianghai.entity;

/**
 * A company's people, as the contacts' CompanyAdapter lists them after the departments.
 */
public class company_peo {

    public static class DataBean implements company_ {

        private String PersonCode;
        private String PersonName;
        private String OrganizationName;
        private String PostName;

        /**
         * Fixed per class, so a row's type never depends on the data it was filled from.
         */
        @Override
        public company_enum getType() {
            return company_enum.COMPANY_PERSON;
        }

        public String getPersonCode() {
            return PersonCode;
        }

        public String getPersonName() {
            return PersonName;
        }

        public String getOrganizationName() {
            return OrganizationName;
        }

        public String getPostName() {
            return PostName;
        }
    }
}
