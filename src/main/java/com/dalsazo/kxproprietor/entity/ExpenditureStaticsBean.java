/*
 * Aggregated expenditure for one classification in a year and month, both kept as Strings; only
 * classifyNumber has a setter.
 */
package com.dalsazo.kxproprietor.entity;

public class ExpenditureStaticsBean {

    private String month;
    private String classifyName;
    private double amount;
    /**
     * An int defaulting to 0 when absent, unlike the nullable Integer in ExpenditureRecordBean.
     */
    private int classifyNumber;
    private String year;

    public double getAmount() {
        return amount;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public int getClassifyNumber() {
        return classifyNumber;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public void setClassifyNumber(int classifyNumber) {
        this.classifyNumber = classifyNumber;
    }
}
