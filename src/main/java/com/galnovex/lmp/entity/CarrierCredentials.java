/*
 * Holds a carrier's credential submission and its review state: company identity, region ids,
 * driver and vehicle counts, profile images and three documents. isValidForm checks completeness,
 * the status helpers compare the review code, and the document getters label each document.
 */
package com.galnovex.lmp.entity;

import android.text.TextUtils;

/**
 * 承运商 鉴权信息
 */
public class CarrierCredentials extends Entity
{
    public String credentialId;
    public String identityType;
    public String companyName;
    public String legalPerson;
    public String areaId;
    public String cityId;
    public String provinceId;
    public String address;
    public String starLevel;
    public String rating;

    public int drivers;
    public int vehicles;

    public String status;

    public String nickName;
    public String avatar;
    public String logo;

    public SimpleCredentials idCard;
    public SimpleCredentials busiLicense;
    public SimpleCredentials roadTransportLicense;

    public boolean isValidForm()
    {
        // Requires a company name, all three region ids, an ID card number and two ID images;
        // unlike the cargo owner form it checks no legal person, dates or licences.
        return !TextUtils.isEmpty(companyName) &&
                provinceId != null &&
                !TextUtils.isEmpty(provinceId) &&
                cityId != null &&
                !TextUtils.isEmpty(cityId) &&
                areaId != null &&
                !TextUtils.isEmpty(areaId) &&
                idCard != null &&
                !TextUtils.isEmpty(idCard.no) &&
                !TextUtils.isEmpty(idCard.imageList.get(0)) &&
                !TextUtils.isEmpty(idCard.imageList.get(1))
                ;
    }

    public boolean isAuthorised()
    {
        // The status helpers match the literal codes "30" or "99", "90" and "10"; any other value,
        // including null, makes all three false.
        return "30".equals(status) || "99".equals(status);
    }

    public boolean isRejected()
    {
        return "90".equals(status);
    }

    public boolean isPending()
    {
        return "10".equals(status);
    }

    public SimpleCredentials getIdCard() {
        if (idCard !=null) {
            idCard.name = "身份证";
        }
        return idCard;
    }

    public SimpleCredentials getBusiLicense() {
        if (busiLicense!=null) {
            busiLicense.name="营业执照";
        }
        return busiLicense;
    }

    /**
     * Stamps the fixed label into the shared object on every call, as the other two document
     * getters do.
     */
    public SimpleCredentials getRoadTransportLicense() {
        if (roadTransportLicense!=null) {
            roadTransportLicense.name = "道路运输许可证";
        }
        return roadTransportLicense;
    }
}
