package com.norlatro.android.xianghai.entity;

import org.xutils.db.annotation.Table;

/**
 * A task's share person picked for a new task (A_People_List_RenWu2_Activity): the same columns as
 * people22, in a table of its own.
 */
@Table(name = "people222")
public class people222 extends people22 {
}
