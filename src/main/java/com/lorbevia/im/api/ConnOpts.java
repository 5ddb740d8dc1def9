/*
 * Holds the inputs for fetching the IM setting, a request URL and a retry limit, and lets callers
 * change both through chained setters that return the same instance.
 */
package com.lorbevia.im.api;

import org.apache.commons.lang3.StringUtils;

/**
 * @FileName：com.lorbevia.im.api.ConnOpts
 * @Description：连接参数
 */
public final class ConnOpts {
    // 默认最大重试次数
    public static final int DEFAULT_MAX_RETRY = 127;

    /**
     * Starts at DEFAULT_MAX_RETRY, and the setter stores any int it is given, zero and negative
     * values included, without checking it.
     */
    private int imSettingMaxFetchRetry = DEFAULT_MAX_RETRY;
    private String imSettingRequestUrl;

    public ConnOpts(String imSettingRequestUrl) {
        this.imSettingRequestUrl = imSettingRequestUrl;
    }

    public int getImSettingMaxFetchRetry() {
        return imSettingMaxFetchRetry;
    }

    public String getImSettingRequestUrl() {
        return imSettingRequestUrl;
    }

    public ConnOpts setImSettingMaxFetchRetry(int max) {
        this.imSettingMaxFetchRetry = max;
        return this;
    }

    public ConnOpts setImSettingRequestUrl(String imSettingRequestUrl) {
        // The URL is replaced only when StringUtils.e returns false for the argument; otherwise
        // the URL set earlier, possibly the constructor's, stays in place.
        if (!StringUtils.isEmpty(imSettingRequestUrl)) {
            this.imSettingRequestUrl = imSettingRequestUrl;
        }
        return this;
    }
}
