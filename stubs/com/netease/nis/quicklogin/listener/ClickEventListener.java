// Stand-in for the NetEase Yidun one-click login SDK (not served here): only the members this app calls.
package com.netease.nis.quicklogin.listener;

public interface ClickEventListener {
    void onClick(int start, int end);
}
