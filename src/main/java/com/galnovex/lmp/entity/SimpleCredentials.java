/*
 * Describes one identity document for display, with a masked number, status text and a validity
 * period. The image list starts with two empty entries.
 */
package com.galnovex.lmp.entity;

import android.text.TextUtils;

import com.galnovex.lmp.global.CertificateStatus;
import com.galnovex.lmp.global.DateFormatHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 简单的证件信息
 */
public class SimpleCredentials extends Entity {
    public String name; // 证件名称
    public String no;   // 证件号码
    public String status;   // 证件状态
    /**
     * -1 means the bound was never set; getPeriod formats whatever value is stored without
     * checking.
     */
    public long beginDate = -1; // 有效期起始时间
    public long endDate = -1;   // 有效期结束时间
    public List<String> imageList = new ArrayList<>(2); // 证件图片

    public static SimpleCredentials dummy() {
        SimpleCredentials credentials = new SimpleCredentials();
        credentials.name = "身份证";
        credentials.no = "123456789012345678";
        credentials.status = "20";
        credentials.beginDate = System.currentTimeMillis() - 999999999999L;
        // The same offset is subtracted and then added back, so endDate equals the creation time.
        credentials.endDate = credentials.beginDate + 999999999999L;
        return credentials;
    }

    public SimpleCredentials() {
        // 添加默认图片
        this.imageList.add("");
        this.imageList.add("");
    }

    public String getNo() {
        if (TextUtils.isEmpty(no)) {
            return "";
        }
        int length = no.length();
        // Masks the middle with center stars. For an 18-character number, center is 9 and offset
        // is 4, so the result is the first 5 characters, 9 stars and the text from index 13, 19
        // characters in all. A 1-character number comes back unchanged.
        int center = length / 2;
        int offset = center / 2;
        char[] cs = new char[center];
        Arrays.fill(cs, '*');
        String stars = new String(cs);
        return no.substring(0, center - offset) + stars + no.substring(center + offset);
    }

    public boolean isExpired() {
        return "90".equals(status);
    }

    public String getStatus() {
        return CertificateStatus.getString(status);
    }

    public String getPeriod() {
        return DateFormatHelper.formatDateTime(beginDate, DateFormatHelper.sdf_cnyyyyMMdd) + " 至 " + DateFormatHelper.formatDateTime(endDate, DateFormatHelper.sdf_cnyyyyMMdd);
    }
}
