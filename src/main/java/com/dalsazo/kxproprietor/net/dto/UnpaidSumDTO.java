package com.dalsazo.kxproprietor.net.dto;

/**
 * Response of queryUnpaidSumData; only the envelope is read.
 */
public class UnpaidSumDTO extends BaseDTO {
}
