/*
 * Holds a cargo owner's credential submission and its review state: company details, ratings,
 * profile images and two attached documents. isValidForm checks the form is complete, the status
 * helpers read the review code, and the document getters stamp each document with its display
 * name.
 */
package com.galnovex.lmp.entity;

import android.text.TextUtils;

/**
 * 货主 鉴权信息
 */
public class CargoCredentials extends Entity
{
    public String credentialId;
    public String companyName;
    public String legalPerson;
    public String starLevel;
    public String rating;

    public String status;

    public String nickName;
    public String avatar;
    public String logo;

    public SimpleCredentials idCard;
    public SimpleCredentials busiLicense;

    public boolean isValidForm()
    {
        // Needs a non-empty company and legal person; both documents need a number and begin and
        // end dates other than -1; the ID card needs two non-empty images, the licence one.
        return !TextUtils.isEmpty(companyName) &&
                !TextUtils.isEmpty(legalPerson) &&
                idCard != null &&
                !TextUtils.isEmpty(idCard.no) &&
                idCard.beginDate != -1 &&
                idCard.endDate != -1 &&
                !TextUtils.isEmpty(idCard.imageList.get(0)) &&
                !TextUtils.isEmpty(idCard.imageList.get(1)) &&
                busiLicense != null &&
                !TextUtils.isEmpty(busiLicense.no) &&
                busiLicense.beginDate != -1 &&
                busiLicense.endDate != -1 &&
                !TextUtils.isEmpty(busiLicense.imageList.get(0))
                ;
    }

    public boolean isAuthorised()
    {
        // Matches the literal code "30" or "99"; null or any other status gives false.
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
            // Writes the fixed label into the shared document object on each call, so callers
            // always get it labelled.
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
}
