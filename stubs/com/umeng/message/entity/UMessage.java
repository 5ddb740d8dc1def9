// Stand-in for Umeng push (not served here): only the members this app calls.
package com.umeng.message.entity;

/** One push message as the push service would deliver it. */
public class UMessage {
    public String title;
    public String text;
    public String ticker;
    public String alias;
    public String recall;
    public String url;
    public String icon;
    public String largeIcon;
    public String img;
    public String activity;
    public String custom;
}
