package com.norlatro.android.xianghai.entity;

import org.xutils.db.annotation.Table;

/**
 * An executor picked for a node being created (A_People_List_Jiedian2_Activity): the same columns
 * as people22, in a table of its own.
 */
@Table(name = "peoplejiedian2")
public class peoplejiedian2 extends people22 {
}
