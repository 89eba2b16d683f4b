/*
 * DataBean is the department row of a mixed company_ list, marked COMPANY_DEPARTMENT and carrying
 * the counts of its people and of its sub-departments.
 */
package com.norlatro.android.xianghai.entity;

/**
 * A company's departments, as the contacts' CompanyAdapter lists them ahead of the people.
 */
public class company_two {

    public static class DataBean implements company_ {

        private String DepartmentName;
        /**
         * Primitive counts read 0 when the reply omits them.
         */
        private int PersonCount;
        private int SubDepartmentCount;

        @Override
        public company_enum getType() {
            return company_enum.COMPANY_DEPARTMENT;
        }

        public String getDepartmentName() {
            return DepartmentName;
        }

        public int getPersonCount() {
            return PersonCount;
        }

        public int getSubDepartmentCount() {
            return SubDepartmentCount;
        }
    }
}
