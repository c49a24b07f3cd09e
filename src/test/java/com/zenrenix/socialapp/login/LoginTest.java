/*
 * Checks LoginActivity against the test server. A good login stores the user's id, username and
 * public URL and routes to one of three screens by the account's state. A wrong password shows the
 * server's message and stores no id. Bad input is refused before any request. logIn fills both
 * fields and presses the button, and nextScreen waits for any started activity and consumes it.
 */
package com.zenrenix.socialapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.zenrenix.socialapp.AppTestBase;
import com.zenrenix.socialapp.MainActivity;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.activate.ActivateDatsmiActivity;
import com.zenrenix.socialapp.register.UsernameActivity;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTestBase {

    private LoginActivity logIn(String email, String password) {
        // Each call builds a fresh activity, so the fields never carry over from an earlier login.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_email, email);
        type(login, R.id.et_password, password);
        click(login, R.id.login_btn);
        return login;
    }

    private String nextScreen() {
        // Waits with peek, which leaves the intent in place, and then takes it. The application's
        // shadow is the one read here.
        waitFor("the next screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void logInStoresTheUserAndRoutesByItsState() {
        JsonObject user = newAccount("Ann Login", "password1");
        // A new account that has not been activated goes to the activation screen.
        logIn(user.get("email").getAsString(), "password1");
        assertEquals(ActivateDatsmiActivity.class.getName(), nextScreen());
        assertEquals(user.get("id").getAsString(), SharedData.getString(app, ConstantUtils.USERID, ""));
        assertEquals(user.get("username").getAsString(), SharedData.getString(app, ConstantUtils.USERNAME, ""));
        assertEquals(user.get("publicUrl").getAsString(), SharedData.getString(app, ConstantUtils.PUBLIC_URL, ""));
        // The activated flag is stored false for this account.
        assertFalse(SharedData.getBool(app, ConstantUtils.DATSMI_ACTIVATED));

        // No username chosen yet: the username screen
        String email = unique("l") + "@example.com";
        // Registered directly, with no username chosen. The data object gives the id to compare.
        JsonObject fresh = api("auth/register", json("fullname", "No Name", "email", email, "password", "password1")).getAsJsonObject("data");
        logIn(email, "password1");
        assertEquals(UsernameActivity.class.getName(), nextScreen());
        // The id is stored even when the login routes to the username screen.
        assertEquals(fresh.get("id").getAsString(), SharedData.getString(app, ConstantUtils.USERID, ""));

        // Datsmi already activated: home
        JsonObject active = newAccount("Active Tag", "password1");
        // Activating a tag for this user marks it active, so the login below routes home.
        api("ActivateNfcTag", json("status", "true", "userId", active.get("id").getAsString(), "uid", "04b1c2"));
        logIn(active.get("email").getAsString(), "password1");
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertEquals(active.get("id").getAsString(), SharedData.getString(app, ConstantUtils.USERID, ""));
        assertTrue(SharedData.getBool(app, ConstantUtils.DATSMI_ACTIVATED));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        JsonObject user = newAccount("Wrong Pass", "password1");
        logIn(user.get("email").getAsString(), "password2");
        waitForToast("Invalid email or password");
        // Nothing was started, and no user id was stored.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", SharedData.getString(app, ConstantUtils.USERID, ""));
    }

    @Test
    public void checksRefuseBadInputAndSendNothing() {
        // Fields are filled one at a time so each press trips the next check in order: email
        // empty, email malformed, password empty, password too short.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertRefused(login, R.id.login_btn, R.string.enter_email);
        type(login, R.id.et_email, "not-an-email");
        assertRefused(login, R.id.login_btn, R.string.enter_valid_email);
        type(login, R.id.et_email, "someone@example.com");
        assertRefused(login, R.id.login_btn, R.string.enter_password);
        // short12 has seven characters. That passes the empty check but is still refused as too
        // short.
        type(login, R.id.et_password, "short12");
        assertRefused(login, R.id.login_btn, R.string.password_minimum_check);
    }
}
