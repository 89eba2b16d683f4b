/*
 * Reply holder filled by field name from the search JSON; callers read each person's code and name
 * through the DataBean getters.
 */
package com.norlatro.android.xianghai.entity;

import java.util.List;

/**
 * People found by a search (ListSearchPerson): code and name.
 */
public class TranspondEntity {

    private boolean Status;
    private String Message;
    /**
     * Null, not empty, when the reply carries no Data key, so callers check it before iterating.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String PersonCode;
        private String PersonName;

        public String getPersonCode() {
            return PersonCode;
        }

        public String getPersonName() {
            return PersonName;
        }
    }
}
