/*
 * Extends CommonBean with the logged-in user's company, contact, token, expiry, face image, cover
 * and several integer switches. Two getters derive values instead of returning fields.
 * getCommunityTelList parses the communityTel JSON text into TelBean objects with Gson, and
 * getFirstTel reads the first phone from that list. getFaceImage prefers the first entry of the
 * inherited face list over the local faceImage field.
 */
package com.dalsazo.kxproprietor.entity;

import com.google.gson.reflect.TypeToken;
import com.dalsazo.kxproprietor.utils.ListUtils;
import com.dalsazo.kxproprietor.utils.GsonUtil;
import com.dalsazo.kxproprietor.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class UserBean extends CommonBean {
    private String companyId;
    private String companyName;
    private String communityPhone;
    private String token;
    private String expireTime;
    private String faceImage;
    private String communityTel;
    private String password;
    private String ownerAppCover;
    /**
     * These six switches are plain ints with no meaning assigned here; each defaults to 0 when
     * nothing sets it.
     */
    private int isAllowCertificateAdd;
    private int isAllowOtherCertificateAdd;
    private int isOpenRepair;
    private int isAllowAPPAdd;
    private int isAllowPublicityAccounts;
    private int isPropertyPayment;

    public String getCommunityPhone() {
        return communityPhone;
    }

    public String getCommunityTel() {
        return communityTel;
    }
    /**
     * Never returns null in the shown paths. Blank text and any exception during parsing both give
     * an empty list, and valid text gives the parsed list.
     */
    public List<TelBean> getCommunityTelList(){
        String communityTel = getCommunityTel();
        try {
            if (StringUtils.isAllNotBlank(communityTel)) {
                // Removes every backslash before parsing, so text stored with escaped quotes, such
                // as [{\"a\":1}], becomes [{"a":1}]. Backslashes inside values are removed too.
                communityTel = communityTel.replace("\\","");
              // The anonymous TypeToken subclass carries the generic type List<TelBean> into Gson,
              // which plain List.class cannot do because of erasure.
              return GsonUtil.getGson().fromJson(communityTel , new TypeToken<List<TelBean>>() {}.getType());
            }
        } catch (Exception e) {
            return new ArrayList<>();
        }
        return new ArrayList<>();
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getExpireTime() {
        return expireTime;
    }

    /**
     * If the inherited face list has entries, the first entry's image wins and the faceImage field
     * is ignored. The field is used only when that list is empty. getFaceList is called twice
     * here.
     */
    public String getFaceImage() {
      if (ListUtils.isNotEmpty(getFaceList())){
        return getFaceList().get(0).getFaceImage();
      }
        return faceImage;
    }

    /**
     * Returns the empty string, not null, when there are no phones or the text cannot be parsed.
     * Otherwise it returns getPhone of the first parsed entry.
     */
    public String getFirstTel(){
        List<TelBean> bean = getCommunityTelList();
        if (ListUtils.isNotEmpty(bean) && bean.size()>0){
            return bean.get(0).getPhone();
        }
        return "";
    }

    public int getIsAllowAPPAdd() {
        return isAllowAPPAdd;
    }

    public int getIsAllowCertificateAdd() {
        return isAllowCertificateAdd;
    }

    public int getIsAllowOtherCertificateAdd() {
        return isAllowOtherCertificateAdd;
    }

    public int getIsAllowPublicityAccounts() {
        return isAllowPublicityAccounts;
    }

    public int getIsOpenRepair() {
        return isOpenRepair;
    }

    public int getIsPropertyPayment() {
        return isPropertyPayment;
    }

    public String getOwnerAppCover() {
        return ownerAppCover;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public void setCommunityPhone(String communityPhone) {
        this.communityPhone = communityPhone;
    }

    public void setCommunityTel(String communityTel) {
        this.communityTel = communityTel;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setFaceImage(String faceImage) {
        this.faceImage = faceImage;
    }

    public void setIsAllowAPPAdd(int isAllowAPPAdd) {
        this.isAllowAPPAdd = isAllowAPPAdd;
    }

    public void setIsAllowCertificateAdd(int isAllowCertificateAdd) {
        this.isAllowCertificateAdd = isAllowCertificateAdd;
    }

    public void setIsAllowOtherCertificateAdd(int isAllowOtherCertificateAdd) {
        this.isAllowOtherCertificateAdd = isAllowOtherCertificateAdd;
    }

    public void setIsOpenRepair(int isOpenRepair) {
        this.isOpenRepair = isOpenRepair;
    }

    public void setIsPropertyPayment(int isPropertyPayment) {
        this.isPropertyPayment = isPropertyPayment;
    }

    public void setOwnerAppCover(String ownerAppCover) {
        this.ownerAppCover = ownerAppCover;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Prints only six fields; password, communityTel, ownerAppCover and the integer switches are
     * left out.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "companyId='" + companyId + '\'' +
                ", companyName='" + companyName + '\'' +
                ", communityPhone='" + communityPhone + '\'' +
                ", token='" + token + '\'' +
                ", expireTime='" + expireTime + '\'' +
                ", faceImage='" + faceImage + '\'' +
                '}';
    }
}
