/*
 * Holds a driver's credential submission and its review state: name, phone, licence class, issuing
 * body, ratings and three documents. isValidForm gives a yes-or-no completeness check, while
 * validate walks the fields in order and reports the first problem as a message. The getters label
 * each document and copy the overall review status into it, so a document view can show the status
 * on its own.
 */
package com.galnovex.lmp.entity;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 司机鉴权信息
 */
public class DriverCredentials extends Entity
{
    public String credentialId;
    public String realName;

    public String phoneNum;
    public String drvVehicleType;
    public String issuanceOrgan;
    public String starLevel;
    public String rating;

    public String status;

    public String nickName;
    public String avatar;

    public SimpleCredentials idCard;
    public SimpleCredentials divLicense;
    public SimpleCredentials qualificationCertificate;

    public boolean isValidForm()
    {
        // The phone must be exactly 11 characters, with no digit check; each document needs a
        // number and begin and end dates other than -1, the ID card two images and the others one.
        return !TextUtils.isEmpty(realName) &&
                !TextUtils.isEmpty(phoneNum) &&
                phoneNum.length()==11 &&
                idCard != null &&
                !TextUtils.isEmpty(idCard.no) &&
                idCard.beginDate != -1 &&
                idCard.endDate != -1 &&
                !TextUtils.isEmpty(idCard.imageList.get(0)) &&
                !TextUtils.isEmpty(idCard.imageList.get(1)) &&
                divLicense != null &&
                !TextUtils.isEmpty(divLicense.no) &&
                divLicense.beginDate != -1 &&
                divLicense.endDate != -1 &&
                !TextUtils.isEmpty(divLicense.imageList.get(0)) &&
                qualificationCertificate != null &&
                !TextUtils.isEmpty(qualificationCertificate.no) &&
                qualificationCertificate.beginDate != -1 &&
                qualificationCertificate.endDate != -1 &&
                !TextUtils.isEmpty(qualificationCertificate.imageList.get(0)) &&
                !TextUtils.isEmpty(drvVehicleType) &&
                !TextUtils.isEmpty(issuanceOrgan)
                ;
    }

    /**
     * Returns a string map instead of throwing: "isValid" holds "true" or "false", and "msg" is
     * added only when invalid. E.g. a filled name with phone "1234" stops at the length check,
     * giving "false" and the format message.
     */
    public Map<String,String> validate()
    {
        Map<String,String> map = new HashMap<>();
        String str = "";
        boolean isValid = false;
        // The else-if chain fixes the order in which fields are reported and keeps only the first
        // failure; unlike isValidForm it never checks document dates.
        if (TextUtils.isEmpty(realName)) {
            str = "请输入姓名";
        }else if(TextUtils.isEmpty(phoneNum)) {
            str = "请输入手机";
        }else if(phoneNum.length()!=11) {
            str = "手机号格式不正确";
        }else if(idCard == null || TextUtils.isEmpty(idCard.no)) {
            str = "请输入身份证号";
        }else if(TextUtils.isEmpty(idCard.imageList.get(0))) {
            str = "请上传身份证正面照";
        }else if(TextUtils.isEmpty(idCard.imageList.get(1))) {
            str = "请上传身份证背面照";
        }else if(divLicense == null || TextUtils.isEmpty(divLicense.no)) {
            str = "请输入驾驶证号";
        }else if(TextUtils.isEmpty(divLicense.imageList.get(0))) {
            str = "请上传驾驶证证件照";
        }else if(TextUtils.isEmpty(drvVehicleType)) {
            str = "请选择准驾车型";
        }else if(TextUtils.isEmpty(issuanceOrgan)) {
            str = "请输入发证机关";
        }else if(qualificationCertificate == null || TextUtils.isEmpty(qualificationCertificate.no)) {
            str = "请输入从业资格证号";
        }else if(TextUtils.isEmpty(qualificationCertificate.imageList.get(0))) {
            str = "请上传从业资格证证件照";
        }else{
            isValid = true;
        }
        map.put("isValid",Boolean.toString(isValid));
        if (!isValid){
            map.put("msg",str);
        }
        return map;
    }


    /**
     * Matches the literal codes as the other credential classes do; a null status makes all three
     * helpers false.
     */
    public boolean isAuthorised()
    {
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
            // Copies the credential's overall status into the document on every get, overwriting
            // any status it held.
            idCard.status = status;
        }
        return idCard;
    }

    public SimpleCredentials getDivLicense() {
        if (divLicense !=null) {
            divLicense.name = "驾驶证";
            divLicense.status = status;
        }
        return divLicense;
    }

    public SimpleCredentials getQualificationCertificate() {
        if (qualificationCertificate !=null) {
            qualificationCertificate.name = "从业资格证";
            qualificationCertificate.status = status;
        }
        return qualificationCertificate;
    }


}
