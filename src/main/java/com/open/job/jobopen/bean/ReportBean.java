/*
 * Pairs a report reason's label with a checked flag. The constructor sets only the name, so the
 * flag starts false until setCheck changes it.
 */
package com.open.job.jobopen.bean;

/**
 * A report reason; check marks the one picked.
 */
public class ReportBean {
    private String name;
    private boolean check;

    public ReportBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
