/*
 * Paging reply that adds a last-page test on top of BaseDTO.
 */
package com.dalsazo.kxproprietor.net.dto;

public class PageDTO extends BaseDTO {

    /**
     * Example: sumsize 45, offset 40 and limit 10 give 45 <= 50, so the result is true.
     */
    public boolean isLastPage(int offset, int limit) {
        return getSumSize() <= offset + limit;
    }

    @Override
    public String toString() {
        return "BasePageDTO{" +
                "sumSize=" + getSumSize() +
                '}';
    }
}
