/*
 * Holds a user's id, avatar, nickname, star level, banner image and accepted distribution modes.
 */
package com.galnovex.lmp.entity;

import com.galnovex.utils.ParseUtil;

/**
 * 用户信息
 *
 */
public class UserInfo extends Entity {
    public String id;
    public String avatar;
    public String nickName;
    public String starLevel;
    public String sliderImage;  // 首页提示条的图片
    public String distModes;    // 车主和司机能接收到的生效的订单类型，多个以,隔开

    /**
     * starLevel is a string; ParseUtil.parseInt turns it into the int rating.
     */
    public int getStarLevelInt() {
        return ParseUtil.parseInt(starLevel);
    }
}
