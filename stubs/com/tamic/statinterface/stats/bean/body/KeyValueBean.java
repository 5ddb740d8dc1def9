// Stand-in for TcStatInterface (com.tamic.statinterface, not served here): only the members this app calls.
package com.tamic.statinterface.stats.bean.body;

/** One event parameter. */
public class KeyValueBean {
    private String key;
    private String value;

    public KeyValueBean() {
    }

    public KeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
