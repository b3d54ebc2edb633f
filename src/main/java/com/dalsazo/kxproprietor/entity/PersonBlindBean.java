/*
 * Read-only record linking an account number to a person and a community. All fields are private
 * and have only getters, so values can be set only reflectively. Community, data and company
 * numbers are ints, while account and person numbers are strings.
 */
package com.dalsazo.kxproprietor.entity;

public class PersonBlindBean {
    private String accountNumber ;
    private String personNumber ;
    private int communityNumber ;
    private String communityName ;
    private int dataNumber ;
    private int companyNumber;
    private String createTime ;
    /**
     * getPassword returns this value exactly as stored.
     */
    private String password ;
    private String remark ;
    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCommunityName() {
        return communityName;
    }

    public int getCommunityNumber() {
        return communityNumber;
    }

    public int getCompanyNumber() {
        return companyNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDataNumber() {
        return dataNumber;
    }

    public String getPassword() {
        return password;
    }

    public String getPersonNumber() {
        return personNumber;
    }

    public String getRemark() {
        return remark;
    }
}
