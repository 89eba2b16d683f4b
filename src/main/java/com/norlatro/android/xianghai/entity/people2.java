/*
 * xUtils table people2 with one row per picked person, storing a code and a name beside a
 * generated id; the code can be written but not read back through this class.
 */
package com.norlatro.android.xianghai.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A person picked from the contact list.
 */
@Table(name = "people2")
public class people2 {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "code")
    private String code;
    @Column(name = "name")
    private String name;

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
