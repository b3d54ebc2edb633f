/*
 * Holds one service entry as three strings (number, title and description), with plain accessors
 * and a toString that prints all three.
 */
package com.dalsazo.kxproprietor.entity;

import java.io.Serializable;

public class ServiceBean implements Serializable {
    private String serviceNumber ;
    private String title;
    private String description ;

    public String getDescription() {
        return description;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ServiceBean{" +
                "serviceNumber='" + serviceNumber + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
