/*
 * The two kinds that getType in company_ can return.
 */
package com.norlatro.android.xianghai.entity;

public enum company_enum {
    COMPANY_PERSON, //个人
    COMPANY_DEPARTMENT //部门
}
