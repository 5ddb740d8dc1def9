/*
 * Subclasses implement handle, which receives the activity, a JSON object and a JsCallback.
 */
package com.ss.android.dypay.webview;

import android.app.Activity;

import org.json.JSONObject;

public abstract class JsMethod {

    public abstract void handle(Activity context, JSONObject jsonObject, JsCallback jsCallback);

}
