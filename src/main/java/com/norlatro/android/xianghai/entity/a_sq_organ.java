package com.norlatro.android.xianghai.entity;

import org.xutils.db.annotation.Table;

/**
 * The applicant's organization picked for a new application: the same columns as a_sq_pe, in a
 * table of its own.
 */
@Table(name = "a_sq_organ")
public class a_sq_organ extends a_sq_pe {
}
