/*
 * Read-only record of one expenditure: a double amount, item and classification, a remark, and
 * creation and update times as Strings.
 */
package com.dalsazo.kxproprietor.entity;

public class ExpenditureRecordBean {

    /**
     * Integer rather than int, so it can be null; unboxing null into an int throws
     * NullPointerException.
     */
    private Integer classifyNumber;
    private int dataNumber;
    private String remark;
    private String classifyName;
    private String updateTime;
    private String createTime;
    private double amount;
    private String itemName;

    public double getAmount() {
        return amount;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public Integer getClassifyNumber() {
        return classifyNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDataNumber() {
        return dataNumber;
    }

    public String getItemName() {
        return itemName;
    }

    public String getRemark() {
        return remark;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
