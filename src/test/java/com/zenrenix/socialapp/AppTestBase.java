package com.zenrenix.socialapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenrenix.socialapp.utils.ApiConstants;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Shared set-up of the job tests: the API server stand-in, accounts made on it, and waiting for the app's calls. */
@RunWith(AppTestRunner.class)
public abstract class AppTestBase {
    protected Application app;

    @Before
    public void startServer() {
        // Called before every test. holdServer stops the server, so each test needs a fresh start.
        ApiServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds: the app's HTTP answers arrive from other threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Gives up after 15 seconds, checking about every 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // The looper runs before each check, so answers already posted to the main thread are
            // applied first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Takes the server away and holds its port without answering: calls hang until the returned socket is
     * closed, then fail as over a lost connection. The next test starts a new server.
     */
    protected static ServerSocket holdServer() throws Exception {
        ApiServer.stop();
        return new ServerSocket(URI.create(ApiConstants.BASE_URL).getPort(), 50, InetAddress.getByName("127.0.0.1"));
    }

    /** Runs the main looper for two seconds, so that late answers arrive. */
    protected static void idleAWhile() throws InterruptedException {
        // 100 rounds of 20 ms, about two seconds.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Calls the server as another device would; returns its JSON answer. */
    protected static JsonObject api(String path, Object body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ApiConstants.BASE_URL + path).openConnection();
            // A null body sends a plain GET; otherwise the body goes as a JSON POST.
            if (body != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
                }
            }
            // getInputStream throws on HTTP error codes, so an error answer fails the test.
            return new Gson().fromJson(new String(read(c.getInputStream()), StandardCharsets.UTF_8), JsonObject.class);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static byte[] read(InputStream in) throws Exception {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Stops at end of stream, when read returns -1.
            for (int n; (n = is.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    protected static JsonObject json(String... keysAndValues) {
        JsonObject o = new JsonObject();
        // Takes key, value pairs. An odd count throws on the last key. Every value is added as a
        // string, so booleans are added separately, as setLink does.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    protected static String unique(String prefix) {
        // The prefix plus 10 hex characters of a random UUID, e.g. "u" plus 10 characters, 11 in
        // all.
        return prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    }

    /** Registers an account on the server and gives it a username; returns the user. */
    protected static JsonObject newAccount(String fullname, String password) {
        String email = unique("u") + "@example.com";
        JsonObject user = api("auth/register", json("fullname", fullname, "email", email, "password", password)).getAsJsonObject("data");
        // The id comes from the register answer. The availability call gives that account a random
        // username, and its data is the user returned.
        return api("auth/availability", json("username", unique("n"), "userId", user.get("id").getAsString())).getAsJsonObject("data");
    }

    /** Stores a signed-in user the way LoginActivity does. */
    protected void signIn(JsonObject user) {
        SharedData.saveString(app, ConstantUtils.USERID, user.get("id").getAsString());
        SharedData.saveString(app, ConstantUtils.NAME, user.get("fullname").getAsString());
        SharedData.saveString(app, ConstantUtils.EMAIL, user.get("email").getAsString());
        SharedData.saveString(app, ConstantUtils.USERNAME, user.get("username").getAsString());
        SharedData.saveString(app, ConstantUtils.PUBLIC_URL, user.get("publicUrl").getAsString());
        SharedData.saveString(app, ConstantUtils.QR_CODE, user.get("qrCode").getAsString());
        // Both activation flags are set, so SplashActivity goes straight to MainActivity for this
        // user.
        SharedData.saveBool(app, ConstantUtils.NFC_ACTIVATED, true);
        SharedData.saveBool(app, ConstantUtils.DATSMI_ACTIVATED, true);
    }

    /** The next activity the app started, created as the system would create it. */
    protected <T extends Activity> T startedActivity(Class<T> expected) {
        // Each call takes the next started intent off the queue, so calls check the started
        // activities in order.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume, as the system would.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    /** Sets a link of the user on the server, switched on, as the edit screen does. */
    protected static void setLink(String userId, String shortName, String link) {
        JsonObject body = json("userId", userId, "shortName", shortName, "link", link);
        body.addProperty("active", true);
        assertTrue(api("social/updateSocialLinks", body).get("status").getAsBoolean());
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertNotNull("view " + id, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a button whose check must refuse: its message shows, and nothing is sent (no loading, no next screen). */
    protected void assertRefused(Activity activity, int button, int message) {
        // The loading shows as a dialog, so an unchanged dialog count means nothing was sent.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(activity, button);
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
        assertEquals("a request went out", dialogs, ShadowDialog.getShownDialogs().size());
        // Also takes the next started intent, so an earlier start left unchecked fails this
        // assert.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
