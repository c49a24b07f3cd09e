/*
 * Tests sign-up in two steps, the register form and then the username screen, against the test API
 * server. The happy path checks that the user id, name and e-mail stored locally after registering
 * match what the server returns on login. It also checks that choosing a username stores the
 * server's public URL. The other tests walk the form validations one at a time, then the server's
 * refusals of a used e-mail or a taken username, neither of which may start a next screen.
 */
package com.zenrenix.socialapp.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.zenrenix.socialapp.AppTestBase;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.activate.ActivateDatsmiActivity;
import com.zenrenix.socialapp.login.LoginActivity;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterTest extends AppTestBase {

    private RegisterActivity openRegister() {
        // Opened from the login screen's register link so the flow is the one a user takes;
        // startedActivity returns the screen that link started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.register_click);
        return startedActivity(RegisterActivity.class);
    }

    /**
     * Overwrites all four fields on each call, so a later call with blanks empties fields filled
     * earlier.
     */
    private static void fill(RegisterActivity register, String name, String email, String password, String confirm) {
        type(register, R.id.et_name, name);
        type(register, R.id.et_email, email);
        type(register, R.id.et_password, password);
        type(register, R.id.et_confirm_password, confirm);
    }

    @Test
    public void registerThenChooseAUsername() {
        String email = unique("r") + "@example.com";
        RegisterActivity register = openRegister();
        fill(register, "Rita Register", email, "password1", "password1");
        click(register, R.id.register_btn);
        waitFor("the username screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        UsernameActivity username = startedActivity(UsernameActivity.class);
        // Logs in through the API to learn the id the server assigned, which the app must have
        // saved under USERID.
        JsonObject user = api("auth/login", json("email", email, "password", "password1")).getAsJsonObject("data");
        assertEquals(user.get("id").getAsString(), SharedData.getString(app, ConstantUtils.USERID, ""));
        assertEquals("Rita Register", SharedData.getString(app, ConstantUtils.NAME, ""));
        assertEquals(email, SharedData.getString(app, ConstantUtils.EMAIL, ""));

        String name = unique("rita");
        type(username, R.id.et_username, name);
        click(username, R.id.username_btn);
        waitFor("the activate screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        startedActivity(ActivateDatsmiActivity.class);
        String publicUrl = api("user/userByUsername/" + name, null).getAsJsonObject("data").get("publicUrl").getAsString();
        assertEquals(publicUrl, SharedData.getString(app, ConstantUtils.PUBLIC_URL, ""));
        assertEquals(name, SharedData.getString(app, ConstantUtils.USERNAME, ""));
    }

    @Test
    public void registerChecksRefuseBadInputAndAUsedEmail() {
        RegisterActivity register = openRegister();
        // Each step fills one more field than the last, so the refusals follow the form's check
        // order: name, e-mail present, e-mail well formed, password present, password length,
        // confirmation present, confirmation matching. Moving a check changes which message each
        // step sees.
        assertRefused(register, R.id.register_btn, R.string.enter_your_name);
        fill(register, "Bad Input", "", "", "");
        assertRefused(register, R.id.register_btn, R.string.enter_email);
        fill(register, "Bad Input", "bad@", "", "");
        assertRefused(register, R.id.register_btn, R.string.enter_valid_email);
        fill(register, "Bad Input", "bad@example.com", "", "");
        assertRefused(register, R.id.register_btn, R.string.enter_password);
        // "short12" has seven characters and is refused by the length check, while the
        // nine-character "password1" passes it.
        fill(register, "Bad Input", "bad@example.com", "short12", "");
        assertRefused(register, R.id.register_btn, R.string.password_minimum_check);
        fill(register, "Bad Input", "bad@example.com", "password1", "");
        assertRefused(register, R.id.register_btn, R.string.enter_confirm_password);
        fill(register, "Bad Input", "bad@example.com", "password1", "password2");
        assertRefused(register, R.id.register_btn, R.string.confirm_password_mismatch);

        JsonObject used = newAccount("Used Email", "password1");
        fill(register, "Bad Input", used.get("email").getAsString(), "password1", "password1");
        click(register, R.id.register_btn);
        waitForToast("Email already registered");
        // The next started activity must be null: a refused e-mail stays on the form.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void usernameChecksRefuseShortAndTakenNames() {
        // Registers through the API only, so the username screen has a saved user id without going
        // through the register form.
        SharedData.saveString(app, ConstantUtils.USERID, api("auth/register", json("fullname", "Una Name",
                "email", unique("n") + "@example.com", "password", "password1")).getAsJsonObject("data").get("id").getAsString());
        UsernameActivity username = Robolectric.buildActivity(UsernameActivity.class).setup().get();
        assertRefused(username, R.id.username_btn, R.string.enter_username);
        type(username, R.id.et_username, "abc");
        // "abc" is present but only three characters long, so it gets the invalid-username message
        // instead of the empty one.
        assertRefused(username, R.id.username_btn, R.string.enter_valid_username);

        type(username, R.id.et_username, newAccount("Taken Name", "password1").get("username").getAsString());
        click(username, R.id.username_btn);
        waitForToast("Username already taken");
        assertNull(shadowOf(app).getNextStartedActivity());
        // Stays empty because the public URL is stored only after a username is accepted.
        assertEquals("", SharedData.getString(app, ConstantUtils.PUBLIC_URL, ""));
    }
}
