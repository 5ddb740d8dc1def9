// Stand-in for the game SDK's relocated OkHttp (com.misalia.okhttp3): wraps okhttp3.MediaType.
package com.misalia.okhttp3;

public final class MediaType {
    public final okhttp3.MediaType delegate;

    private MediaType(okhttp3.MediaType delegate) {
        this.delegate = delegate;
    }

    /** Null when the text is not a media type. */
    public static MediaType parse(String text) {
        okhttp3.MediaType type = okhttp3.MediaType.parse(text);
        return type == null ? null : new MediaType(type);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
