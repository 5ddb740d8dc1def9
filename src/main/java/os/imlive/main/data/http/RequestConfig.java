/*
 * Holds the base address of the HTTP API. BASE_URL is the scheme and host (and port) without a
 * trailing slash, so callers append paths that start with "/" (IMClient adds "/im/get/url").
 * BASE_DOMAIN is the bare host of BASE_URL, used where only a host is wanted (the ping check).
 * The address is read once from the system property "imlive.api", so a run can point the app at
 * any server (for example -Dimlive.api=http://<host>:<port>); without it the placeholder release
 * address is used. ServiceFactory.changeUrl switches both fields between the three environments.
 */
package os.imlive.main.data.http;

import java.net.URI;

public class RequestConfig {

    /**
     * Name of the system property read for the release address.
     */
    public static final String API_PROPERTY = "imlive.api";

    public static final String DEBUG_BASE_URL = "http://debug.api.example";
    public static final String PRE_RELEASE_BASE_URL = "http://pre.api.example";
    /**
     * The release address: the system property when set, otherwise the placeholder host.
     */
    public static final String RELEASE_BASE_URL = trimSlash(System.getProperty(API_PROPERTY, "https://api.example"));

    public static String BASE_URL = RELEASE_BASE_URL;
    public static String BASE_DOMAIN = hostOf(RELEASE_BASE_URL);

    /**
     * Picks the address for the given environment and updates both fields together.
     */
    public static void setEnvironment(UrlType type) {
        String url;
        if (type == UrlType.DEBUG) {
            url = DEBUG_BASE_URL;
        } else if (type == UrlType.PRE_RELEASE) {
            url = PRE_RELEASE_BASE_URL;
        } else {
            url = RELEASE_BASE_URL;
        }
        BASE_URL = url;
        BASE_DOMAIN = hostOf(url);
    }

    /**
     * "http://10.0.0.2:8080/" gives "http://10.0.0.2:8080".
     */
    static String trimSlash(String url) {
        String result = url == null ? "" : url.trim();
        while (result.endsWith("/")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * "https://api.example:8443/x" gives "api.example"; a value that is not a URL is returned as
     * it is.
     */
    static String hostOf(String url) {
        try {
            String host = URI.create(url).getHost();
            return host == null ? url : host;
        } catch (IllegalArgumentException e) {
            return url;
        }
    }
}
