/*
 * Pairs an object of type finsh_2018_2 with a commit string, using plain getters and setters with
 * no checks.
 */
package com.norlatro.android.xianghai.entity;

public class finsh_2018_1 {

    private finsh_2018_2 aa;
    private String commit;

    public finsh_2018_2 getAa() {
        return aa;
    }

    public void setAa(finsh_2018_2 aa) {
        this.aa = aa;
    }

    public String getCommit() {
        return commit;
    }

    public void setCommit(String commit) {
        this.commit = commit;
    }

}
