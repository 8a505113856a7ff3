package com.galnovex.lmp.main;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送 Service 服务类
 */

public class JPushService extends JCommonService {

}
