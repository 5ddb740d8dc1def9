/*
 * Declares six constants; CHAT, PICKUP and USER_INFO each have a counterpart prefixed with MY_.
 */
package os.imlive.main.data.model;

public enum AuthEmum {
    CHAT, PICKUP, USER_INFO, MY_CHAT, MY_PICKUP, MY_USER_INFO
}
