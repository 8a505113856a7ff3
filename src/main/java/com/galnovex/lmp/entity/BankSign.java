/*
 * Bean for binding a bank card. It holds the card number, the holder's name, ID and phone, the
 * account identifiers, and the submit and return URLs used for the exchange with the bank. Every
 * value is a string reached through a getter and setter pair.
 */
package com.galnovex.lmp.entity;

/**
 * 银行卡绑定Bean
 */
public class BankSign extends Entity {

    /**
     * 银行卡系统名称
     */
    private String  clubName;
    private String  idtype;
    /**
     * 用户名称
     */
    private String CONTACTER_NAME;
    /**
     * 老子账号
     */
    private String OldRelatedAcctId;
    /**
     * 主户号
     */
    private String MainAcctId;
    /**
     * 身份证
     */
    private String idnumber;
    private String clubType;
    /**
     * 银行卡号
     */
    private String cardNo;
    private String ThirdCustId;
    /**
     * 处理银行返回参数的页面url
     */
    private String returnUrl;
    private String CustAcctId;//子账户编号
    private String submitUrl;//提交到银行的url
    private String mobile; //电话号码

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }


    public String getCustAcctId() {
        return CustAcctId;
    }

    public void setCustAcctId(String custAcctId) {
        // The parameter is lowercase custAcctId while the field keeps its capitalised name, so
        // plain assignment reaches the field without this.
        CustAcctId = custAcctId;
    }


    public String getSubmitUrl() {
        return submitUrl;
    }

    public void setSubmitUrl(String submitUrl) {
        this.submitUrl = submitUrl;
    }


    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }


    public String getIdtype() {
        return idtype;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }


    public String getCONTACTER_NAME() {
        return CONTACTER_NAME;
    }

    public void setCONTACTER_NAME(String CONTACTER_NAME) {
        this.CONTACTER_NAME = CONTACTER_NAME;
    }


    public String getOldRelatedAcctId() {
        return OldRelatedAcctId;
    }

    public void setOldRelatedAcctId(String oldRelatedAcctId) {
        // The same case difference between parameter and field lets this assignment go without
        // this.
        OldRelatedAcctId = oldRelatedAcctId;
    }


    public String getMainAcctId() {
        return MainAcctId;
    }

    public void setMainAcctId(String mainAcctId) {
        // The lowercase parameter mainAcctId and the capitalised field are distinct identifiers,
        // so no this is needed.
        MainAcctId = mainAcctId;
    }


    public String getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }


    public String getClubType() {
        return clubType;
    }

    public void setClubType(String clubType) {
        this.clubType = clubType;
    }


    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }


    public String getThirdCustId() {
        return ThirdCustId;
    }

    public void setThirdCustId(String thirdCustId) {
        // The field ThirdCustId and the parameter thirdCustId differ in case, so the bare
        // assignment targets the field.
        ThirdCustId = thirdCustId;
    }


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
