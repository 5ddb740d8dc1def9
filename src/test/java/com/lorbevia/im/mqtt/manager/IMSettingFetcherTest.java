/*
 * Tests that IMSettingFetcher takes the broker address from an HTTP reply and reports failure when
 * the reply is not JSON or no server answers. A JDK HttpServer on a loopback port serves one good
 * path and one broken path. fetch points a ConnOpts at one of them and turns the two callbacks
 * into a CompletableFuture, so each test reads the url, or null on failure, within 10 s.
 */
package com.lorbevia.im.mqtt.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorbevia.im.api.ConnOpts;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import os.imlive.main.AppTestRunner;

/** The IM client asks the API for its broker address before it connects (GET /im/get/url). */
@RunWith(AppTestRunner.class)
@Config(application = android.app.Application.class)
public class IMSettingFetcherTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; fetch reads the real one from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/im/get/url", exchange -> reply(exchange, "{\"url\":\"tcp://127.0.0.1:1883/\"}"));
        server.createContext("/broken", exchange -> reply(exchange, "not json"));
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void brokerAddressComesFromTheApiWithoutItsTrailingSlash() throws Exception {
        assertEquals("tcp://127.0.0.1:1883", fetch("/im/get/url"));
    }

    @Test
    public void aBadReplyOrNoServerEndsInFailure() throws Exception {
        assertNull(fetch("/broken"));
        // With the server stopped, the same good path now finds nothing listening, which covers
        // the no-server case.
        server.stop(0);
        assertNull(fetch("/im/get/url"));
    }

    private String fetch(String path) throws Exception {
        // onFetched completes the future with the reply's url and onFailed with null, so a null
        // result means the failure callback ran.
        CompletableFuture<String> result = new CompletableFuture<>();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        new IMSettingFetcher(new IMSettingFetcher.FetchCallback() {
            @Override
            public void onFetched(IMSettingFetcher.IMServerResponse response) {
                result.complete(response.getUrl());
            }

            @Override
            public void onFailed() {
                result.complete(null);
            }
        }).fetch(new ConnOpts(url).setImSettingMaxFetchRetry(0));
        // The timeout makes the test fail, instead of hanging, if neither callback ever runs.
        return result.get(10, TimeUnit.SECONDS);
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The length sent is the byte count of the UTF-8 body, not its character count.
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
