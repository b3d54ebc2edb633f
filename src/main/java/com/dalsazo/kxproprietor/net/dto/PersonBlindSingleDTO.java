/*
 * Adds nothing to BaseDTO, so only the status code, message and counts are read.
 */
package com.dalsazo.kxproprietor.net.dto;

public class PersonBlindSingleDTO extends BaseDTO {
}
