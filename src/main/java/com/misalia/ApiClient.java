/*
 * Shared HTTP setup for the SDK callbacks: one Gson, one OkHttpClient and a log tag, all held in
 * static fields.
 */
package com.misalia;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public final class ApiClient {
   public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
   public static String baseUrl;
   public static Gson gson = new Gson();
   public static OkHttpClient httpClient;
   public static String logTag;

   static {
      logTag = StringUtil2.join("CFGame_", "CFGameService");
   }

   // Release mode talks to the given server, otherwise to the staging server
   public ApiClient(boolean isReleaseMode, String apiUrl) {
      String serveUrl = "https://staging.example";
      if(isReleaseMode) {
         serveUrl = apiUrl;
      }

      // Each construction overwrites the static baseUrl and httpClient, so the last instance wins;
      // in release mode baseUrl is apiUrl followed by /sdk.
      baseUrl = serveUrl + "/sdk";
      // Connect, read and write each time out after 20 seconds.
      httpClient = (new OkHttpClient.Builder()).connectTimeout(20L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS).writeTimeout(20L, TimeUnit.SECONDS).build();
   }

   public interface ConfigCallback {}
}
