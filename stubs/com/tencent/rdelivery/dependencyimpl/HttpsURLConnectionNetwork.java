// Stand-in for Tencent RDelivery / ResHub (not served here): only the members this app calls.
package com.tencent.rdelivery.dependencyimpl;

import android.content.Context;

import com.tencent.raft.standard.net.IRNetwork;

public class HttpsURLConnectionNetwork implements IRNetwork {
    private final Context context;

    public HttpsURLConnectionNetwork(Context context) {
        this.context = context;
    }
}
