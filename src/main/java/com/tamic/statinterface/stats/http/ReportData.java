/*
 * Holds one report request: app, user and device identity, platform and network fields, and a list
 * of Event objects. It is sent as the body of APIService.reportSingleEvent, where the Gson
 * converter set up in TcServiceFactory turns its public fields into JSON. With Gson's default
 * settings, fields left null are left out of that JSON.
 */
package com.tamic.statinterface.stats.http;

import com.tamic.statinterface.stats.bean.body.Event;

import java.util.List;

/**
 * 上报数据对象
 */

public class ReportData {


    /**
     * 应用id
     */

    public String appId = "";
    /**
     * 用户id
     */
    public String userId;
    /**
     * 设备deviceId
     */
    public String deviceId;

    /**
     * 系统版本
     */
    public String osVersion;
    /**
     * 终端类型
     */
    public String terminalType = "Android";
    /**
     * 网络信息
     */
    public String net = "MOBILE";
    /**
     * 型号
     */
    public String product;
    /**
     * 品牌型号
     */
    public String deviceType;
    /**
     * 版本号
     */
    public String appVersion;
    /**
     * 渠道
     */
    public String originScId;
    /**
     * 自定义追踪号
     */
    public String traceId;
    /**
     * IMEI设备id
     */
    public String imei;

    /**
     * 事件集合
     */
    public List<Event> eventList;

    @Override
    public String toString() {
        // Builds a debug string in which null fields show as the text null, and eventList is
        // printed through List.toString, so each Event appears through its own toString, wrapped
        // in quotes like the other fields.
        return "ReportData{" +
                "appId='" + appId + '\'' +
                ", userId='" + userId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", terminalType='" + terminalType + '\'' +
                ", net='" + net + '\'' +
                ", product='" + product + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", originScId='" + originScId + '\'' +
                ", traceId='" + traceId + '\'' +
                ", imei='" + imei + '\'' +
                ", eventList='" + eventList + '\'' +
                '}';
    }
}
