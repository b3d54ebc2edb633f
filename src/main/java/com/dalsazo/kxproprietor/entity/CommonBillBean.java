package com.dalsazo.kxproprietor.entity;

/**
 * One statistics row: a title, an amount and the charge or classify number of the row.
 */
public class CommonBillBean {
    private String title;
    private double amount;
    private int number;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
