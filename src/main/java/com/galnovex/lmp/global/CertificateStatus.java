/*
 * Holds the certificate status code strings and turns a status code or star-level string into a
 * display label or an int.
 */
package com.galnovex.lmp.global;

import com.galnovex.utils.ParseUtil;

public class CertificateStatus {
    // 待审核
    public static final String CERT_STATUS_DSH = "10";
    // 有效
    public static final String CERT_STATUS_YX = "20";
    // 拒绝审核
    public static final String CERT_STATUS_JJSX = "30";
    // 已失效
    public static final String CERT_STATUS_YSX = "90";

    public static String getString(String status) {
        // A null status gives the fixed "not uploaded" label; any other code is handed to
        // Status.CredentialStatus for its label.
        return status != null? Status.CredentialStatus.getString(status) : "未上传";
    }

    public static int getStarLevelInt(String starLevel) {
        return ParseUtil.parseInt(starLevel);
    }

}
