package com.galnovex.lmp.entity;

/**
 * 版本信息
 *
 */
public class VersionInfo extends Entity {
    public String version;  // 版本号
    public String url;      // 下载路径
    public String content;  // 内容

    /**
     * Defaults to false when the value is absent.
     */
    public boolean isForced = false;    // 是否强制升级
}
