package com.tamic.statinterface.stats.core;

import android.content.Context;

import java.util.Map;

/**
 * 埋点服务层接口
 */

public interface TcStaticsManager {

    /**
     * 初始化
     */
    boolean onInit(String appId, String appKey, String channelId, String channelName, String uid, String deviceCode);

    /**
     * 设置用户id，可选
     * @param userId 用户id
     */
    void setUserId(String userId);

    /**
     * 设置用户deviceId，可选
     * @param deviceId 设备deviceId
     */
    void setDeviceId(String  deviceId);


    /**
     * 发送
     */
    void onSend();


    /**
     * 销毁
     */
    void onRelease();

    /**
     * 记录应用启动
    */
    void onRecordAppStart();

    /**
     * 记录应用退出
     */
    void onRrecordAppEnd();


    /**
     * 记录页面向前台切换
     */
    void onRecordPageStart(Context context);


    /**
     * 记录页面被覆盖
     */
    void onRrecordPageEnd();



    /**
     * 记录事件
     * @param key 事件Id
     * @param map 参数Map
     */
    void onEvent(String key, Map<String, String> map);




}
