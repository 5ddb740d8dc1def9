// Stand-in for the NetEase Yidun one-click login SDK (not served here): only the members this app calls.
package com.netease.nis.quicklogin.listener;

/** Asked before the login button acts; true lets the login go on. */
public interface LoginListener {
    boolean onDisagreePrivacy();
}
