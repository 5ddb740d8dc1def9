// Stand-in for the Shuzilm device-id SDK (not served here): only the members this app calls.
package cn.shuzilm.core;

public interface Listener {
    void handler(String value);
}
