/*
 * Holds a department record: its number and name, its community number, a parent reference split
 * into parentDep and parentName, a creation time and an allPerson count, all kept as plain values
 * with getters and setters.
 */
package com.dalsazo.kxproprietor.entity;

import java.io.Serializable;

/**
 * Serializable; every field is a String or an int, so default serialization covers all of them.
 */
public class CompanyOGBean implements Serializable{

    private String communityNumber;
    private String departmentNumber;
    private String name;
    /**
     * parentDep and parentName are stored separately; setting one never updates the other.
     */
    private String parentDep;
    private String createTime;
    private String parentName;
    /**
     * A plain stored count defaulting to 0, not computed from anything in this class.
     */
    private int allPerson;

    public int getAllPerson() {
        return allPerson;
    }

    public String getCommunityNumber() {
        return communityNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDepartmentNumber() {
        return departmentNumber;
    }

    public String getName() {
        return name;
    }

    public String getParentDep() {
        return parentDep;
    }

    public String getParentName() {
        return parentName;
    }

    public void setAllPerson(int allPerson) {
        this.allPerson = allPerson;
    }

    public void setCommunityNumber(String communityNumber) {
        this.communityNumber = communityNumber;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDepartmentNumber(String departmentNumber) {
        this.departmentNumber = departmentNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentDep(String parentDep) {
        this.parentDep = parentDep;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    @Override
    public String toString() {
        return "CompanyOGBean{" +
                "communityNumber='" + communityNumber + '\'' +
                ", departmentNumber='" + departmentNumber + '\'' +
                ", name='" + name + '\'' +
                ", parentDep='" + parentDep + '\'' +
                ", createTime='" + createTime + '\'' +
                ", parentName='" + parentName + '\'' +
                ", allPerson=" + allPerson +
                '}';
    }

}
