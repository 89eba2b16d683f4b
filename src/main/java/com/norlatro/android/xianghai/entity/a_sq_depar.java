package com.norlatro.android.xianghai.entity;

import org.xutils.db.annotation.Table;

/**
 * The applicant's department picked for a new application: the same columns as a_sq_pe, in a
 * table of its own.
 */
@Table(name = "a_sq_depar")
public class a_sq_depar extends a_sq_pe {
}
