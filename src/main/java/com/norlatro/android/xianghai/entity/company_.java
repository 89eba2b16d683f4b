/*
 * Lets an item report whether it stands for a person or a department.
 */
package com.norlatro.android.xianghai.entity;

public interface  company_ {
    company_enum getType();
}
