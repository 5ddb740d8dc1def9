package os.imlive.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.google.gson.Gson;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.model.IMSettings;
import os.imlive.main.data.repository.IMSettingsRepo;
import os.imlive.server.ApiServer;

/**
 * The IM's server and the host's part of it. The broker is a real one, Debian's mosquitto, on a free
 * port of this machine: it admits the user of the login reply's IM settings and the server's
 * publisher, and the API stand-in answers /im/get/url with its address (system property
 * imlive.im.broker). The host gives the device what a phone online has: a network with the
 * internet capability, and Paho's MqttService for the app to bind (Robolectric starts no bound
 * service on its own).
 */
public final class ImHost {
    /** The IM settings of the login reply, as LoginViewModel stores them. */
    public static final String IM_SETTINGS =
            "{\"clientId\":\"android-" + Session.UID + "\",\"username\":\"u" + Session.UID + "\",\"pwd\":\"im-secret\"}";
    private static Process broker;
    private static Path dir;
    private static ServiceController<MqttService> service;
    private static int mark;

    private ImHost() {
    }

    /** Starts mosquitto on a free loopback port and names it to the API stand-in; returns tcp://127.0.0.1:port. */
    public static synchronized String startBroker() throws IOException, InterruptedException {
        int port;
        try (ServerSocket free = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        dir = Files.createTempDirectory("mosquitto");
        Path users = dir.resolve("users");
        Files.createFile(users);
        passwd(users, "u" + Session.UID, "im-secret");
        passwd(users, "server", "server-secret");
        Path conf = dir.resolve("mosquitto.conf");
        Files.writeString(conf, "listener " + port + " 127.0.0.1\nallow_anonymous false\npassword_file " + users
                + "\nlog_dest stderr\nlog_type subscribe\nlog_type notice\n"
                // run as the user running the tests (as root it would switch to one that can't read this folder)
                + "user " + System.getProperty("user.name") + "\n");
        broker = new ProcessBuilder(program("/usr/sbin/mosquitto"), "-c", conf.toString())
                .redirectErrorStream(true).redirectOutput(dir.resolve("log").toFile()).start();
        for (int i = 0; i < 100; i++) {
            try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port)) {
                String url = "tcp://127.0.0.1:" + port;
                System.setProperty(ApiServer.BROKER_PROPERTY, url);
                return url;
            } catch (IOException notYet) {
                Thread.sleep(50);
            }
        }
        throw new IOException("mosquitto did not start: " + log());
    }

    public static synchronized void stopBroker() throws InterruptedException {
        System.clearProperty(ApiServer.BROKER_PROPERTY);
        if (broker != null) {
            broker.destroy();
            broker.waitFor();
            broker = null;
        }
    }

    /** Signs the IM out and stops the broker when a test started one (for a test's @After). */
    public static void leave() throws InterruptedException {
        if (System.getProperty(ApiServer.BROKER_PROPERTY) != null) {
            signOut();
            stopBroker();
        }
    }

    /** What the broker logged since the last signIn (connections, subscriptions: "clientId qos topic"). */
    public static String log() throws IOException {
        return dir == null ? "" : Files.readString(dir.resolve("log"), StandardCharsets.UTF_8).substring(mark);
    }

    /** True when the broker logged this text since the last signIn. */
    public static boolean logged(String text) {
        try {
            return log().contains(text);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A client of the server's side, connected, to publish what the server sends. */
    public static MqttClient server() throws MqttException {
        MqttClient client = new MqttClient(System.getProperty(ApiServer.BROKER_PROPERTY), "server", new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName("server");
        options.setPassword("server-secret".toCharArray());
        client.connect(options);
        return client;
    }

    private static int sent;

    /** Publishes, as the server does, a message of this action and payload type for the room on its topic. */
    public static void publish(String topic, String action, String type, long room, String payload) throws MqttException {
        MqttClient server = server();
        server.publish(topic, ("{\"action\":\"" + action + "\",\"data\":{\"payloadType\":\"" + type + "\",\"valid\":1,\"msgId\":"
                + (9500 + ++sent) + ",\"liveUid\":" + room + ",\"unRoomId\":" + room + ",\"time\":" + System.currentTimeMillis()
                + ",\"payload\":" + payload + "}}").getBytes(StandardCharsets.UTF_8), 0, false);
        server.disconnect();
    }

    /** Gives the device's active network the internet capability, as a phone online has. */
    public static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The device online, Paho's MqttService there for the app to bind, and the login's IM settings stored. */
    public static void signIn() {
        try {
            mark = 0;
            mark = log().length();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        online();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MqttService.class);
        service = Robolectric.buildService(MqttService.class, intent).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                service.get().onBind(intent));
        new IMSettingsRepo().save(new Gson().fromJson(IM_SETTINGS, IMSettings.class));
    }

    /** When a test signed in, waits till the app's IM client is connected: a room entered before subscribes nothing. */
    public static void awaitConnection() {
        if (service != null && !FakeApi.await(() -> com.lorbevia.im.api.IMService.getInstance().isConnected())) {
            throw new AssertionError("the app's IM never connected");
        }
    }

    /** Leaves IM as a sign-out does, so that the next test starts without it. */
    public static void signOut() {
        IMClient.quit();
        new IMSettingsRepo().deleteAll();
        if (service != null) {
            service.destroy();
            service = null;
        }
        // Paho ends the connection on a thread of its own, which last unregisters the ping alarm's
        // receiver from the service: it must end while this test's Android is still there. That thread
        // takes its name ("MQTT Disc") only once it runs, so wait till no thread of the connection
        // (MQTT Rec, Snd, Call, Disc) is left
        long end = System.currentTimeMillis() + 10_000;
        for (boolean left = true; left && System.currentTimeMillis() < end; ) {
            left = false;
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t.getName().startsWith("MQTT")) {
                    left = true;
                    try {
                        t.join(Math.max(1, end - System.currentTimeMillis()));
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
        }
    }

    private static void passwd(Path file, String user, String password) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(program("/usr/bin/mosquitto_passwd"), "-b", file.toString(), user, password)
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IOException("mosquitto_passwd: " + out);
        }
    }

    private static String program(String path) {
        return new File(path).canExecute() ? path : new File(path).getName();
    }
}
