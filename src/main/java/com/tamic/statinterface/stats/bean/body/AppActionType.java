/*
 * Lifecycle action codes declared as interface fields, which are implicitly public, static and
 * final.
 */
package com.tamic.statinterface.stats.bean.body;

public interface AppActionType {
    /**
     * 1-app启动，
     */
    int APPSTART = 1;
    /**
     * 2-app退出运行,
     */
    int APPEXIT = 2;

    /**
     * 3app切换后台,
     */
    int APPBACKGROUD = 3;

}
