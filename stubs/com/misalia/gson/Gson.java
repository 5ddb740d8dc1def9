// Stand-in for the game SDK's relocated Gson (com.misalia.gson): delegates to com.google.gson.Gson.
package com.misalia.gson;

public final class Gson {
    private final com.google.gson.Gson delegate = new com.google.gson.Gson();

    public <T> T fromJson(String json, Class<T> classOfT) {
        return delegate.fromJson(json, classOfT);
    }

    public String toJson(Object src) {
        return delegate.toJson(src);
    }
}
