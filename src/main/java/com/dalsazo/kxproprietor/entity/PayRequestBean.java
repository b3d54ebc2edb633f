/*
 * Declares a type with no fields or methods, so an instance carries no data.
 */
package com.dalsazo.kxproprietor.entity;

public class PayRequestBean {
}
