// Stand-in for TcStatInterface (com.tamic.statinterface, not served here): only the members this app calls.
// Analytics facade. This stand-in keeps the identity fields and queues recorded events in memory
// (bounded); nothing is uploaded.
package com.tamic.statinterface.stats.core;

import android.util.Log;

import com.tamic.statinterface.stats.bean.body.AppActionType;
import com.tamic.statinterface.stats.bean.body.Event;
import com.tamic.statinterface.stats.bean.body.KeyValueBean;
import com.tamic.statinterface.stats.bean.db.TcNote;
import com.tamic.statinterface.stats.constants.StaticsConfig;
import com.tamic.statinterface.stats.util.JsonUtil;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

public final class TcStatInterface {

    private static final String TAG = "TcStatInterface";
    private static final int MAX_QUEUED = 200;

    private static final Deque<TcNote> sQueue = new ArrayDeque<>();
    private static long sNextId = 1;
    private static String sUserId;
    private static String sDeviceId;

    private TcStatInterface() {
    }

    public static synchronized void setUserId(String userId) {
        sUserId = userId;
    }

    public static synchronized void setDeviceId(String deviceId) {
        sDeviceId = deviceId;
    }

    public static void recordAppStart() {
        recordAction(AppActionType.APPSTART);
    }

    public static void recordAppEnd() {
        recordAction(AppActionType.APPEXIT);
    }

    /** Queues one event with its parameters (values are turned into text). */
    public static void onEvent(String eventName, Map<String, String> params) {
        Event event = new Event();
        event.setEventName(eventName);
        event.setReportTime(String.valueOf(System.currentTimeMillis()));
        List<KeyValueBean> list = new ArrayList<>();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                list.add(new KeyValueBean(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue())));
            }
        }
        event.setParameter(list);
        enqueue("event", JsonUtil.toJson(event));
    }

    /** The queued records, oldest first (a copy). */
    public static synchronized List<TcNote> getQueuedNotes() {
        return new ArrayList<>(sQueue);
    }

    private static void recordAction(int actionType) {
        enqueue("action", String.valueOf(actionType));
    }

    private static synchronized void enqueue(String type, String json) {
        if (sQueue.size() >= MAX_QUEUED) {
            sQueue.pollFirst();
        }
        TcNote note = new TcNote(sNextId++, type, String.valueOf(System.currentTimeMillis()),
                "event".equals(type) ? json : null);
        sQueue.addLast(note);
        if (StaticsConfig.DEBUG) {
            Log.d(TAG, "queued " + type + " user=" + sUserId + " device=" + sDeviceId + " " + json);
        }
    }
}
