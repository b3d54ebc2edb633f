/*
 * Statistics reply built on BaseBillDTO, so its extended value parses as a double; the "data"
 * array becomes a list of ChargesStatisticsRespBean.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.ChargesStatisticsRespBean;

import java.util.List;

public class ChargesStatisticsRespDTO extends BaseBillDTO {

    @SerializedName("data")
    private List<ChargesStatisticsRespBean> statisticsRespBeanList;

    public List<ChargesStatisticsRespBean> getStatisticsRespBeanList() {
        return statisticsRespBeanList;
    }

    public void setStatisticsRespBeanList(List<ChargesStatisticsRespBean> statisticsRespBeanList) {
        this.statisticsRespBeanList = statisticsRespBeanList;
    }

    @Override
    public String toString() {
        // Prints only the list, not the code or message inherited from BaseBillDTO.
        return "ChargesStatisticsRespDTO{" +
                "statisticsRespBeanList=" + statisticsRespBeanList +
                '}';
    }
}
