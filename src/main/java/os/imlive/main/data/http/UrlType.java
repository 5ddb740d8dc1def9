/*
 * Names the three server environments: debug, pre-release and release.
 */
package os.imlive.main.data.http;

public enum UrlType {
    DEBUG, PRE_RELEASE, RELEASE
}
