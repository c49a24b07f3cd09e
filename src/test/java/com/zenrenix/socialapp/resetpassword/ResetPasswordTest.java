/*
 * Tests the forgotten-password flow: the e-mail form, a six-digit OTP check with resend, the new
 * password, then a login with it. The OTP is read from the test server's log, where a handler on
 * the "apiserver" logger copies every message into mails. otp() waits for the nth matching line
 * and parses it. The second test drives each screen's validations and wrong answers separately,
 * building the OTP and new-password screens directly with the e-mail extra they read.
 */
package com.zenrenix.socialapp.resetpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenrenix.socialapp.AppTestBase;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.activate.ActivateDatsmiActivity;
import com.zenrenix.socialapp.login.LoginActivity;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPasswordTest extends AppTestBase {
    /**
     * CopyOnWriteArrayList lets messages be appended by whatever thread logs while the test
     * streams over the list.
     */
    private final List<String> mails = new CopyOnWriteArrayList<>();
    private final Handler mail = new Handler() {
        @Override
        public void publish(LogRecord record) {
            // String.valueOf keeps a null message as the text "null" rather than failing.
            mails.add(String.valueOf(record.getMessage()));
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @Before
    public void readMail() {
        // Attached per test and removed in stopReadingMail so the handler does not keep collecting
        // mail into a finished test's list.
        Logger.getLogger("apiserver").addHandler(mail);
    }

    @After
    public void stopReadingMail() {
        Logger.getLogger("apiserver").removeHandler(mail);
    }

    /** The code of the nth (from 1) OTP mail the server sent to this e-mail. */
    private String otp(String email, int nth) {
        // The e-mail is quoted so characters such as dots match literally. A line must match whole
        // and end in exactly six digits, which group 1 captures.
        Pattern p = Pattern.compile("OTP for " + Pattern.quote(email) + ": (\\d{6})");
        // Waits until at least nth mails to this address exist; for nth = 2 the first code alone
        // is not enough.
        waitFor("OTP mail " + nth, () -> mails.stream().filter(m -> p.matcher(m).matches()).count() >= nth);
        // Skips the first nth - 1 matching mails, so nth = 2 returns the code from the resend.
        Matcher m = p.matcher(mails.stream().filter(s -> p.matcher(s).matches()).skip(nth - 1).findFirst().get());
        // matches() must run before group() can read the captured digits.
        m.matches();
        return m.group(1);
    }

    @Test
    public void resetThePasswordThenLogInWithIt() {
        JsonObject user = newAccount("Reset Me", "password1");
        String email = user.get("email").getAsString();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.reset_password);
        ResetPasswordActivity reset = startedActivity(ResetPasswordActivity.class);
        type(reset, R.id.et_email, email);
        click(reset, R.id.reset_password_btn);
        waitFor("the OTP screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        OTPVerificationActivity verify = startedActivity(OTPVerificationActivity.class);
        String first = otp(email, 1);

        // The first code is typed before resending so that the following wait can check that the
        // resend clears the field.
        type(verify, R.id.otp_view, first);
        click(verify, R.id.resend_otp);
        String otp = otp(email, 2);
        waitFor("the field cleared", () -> ((TextView) verify.findViewById(R.id.otp_view)).getText().length() == 0);
        type(verify, R.id.otp_view, otp);
        click(verify, R.id.verify_otp_button);
        waitFor("the new password screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        SetPasswordActivity set = startedActivity(SetPasswordActivity.class);

        type(set, R.id.et_password, "newpassword9");
        type(set, R.id.et_confirm_password, "newpassword9");
        click(set, R.id.new_password_btn);
        waitFor("the login screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        login = startedActivity(LoginActivity.class);

        type(login, R.id.et_email, email);
        type(login, R.id.et_password, "newpassword9");
        click(login, R.id.login_btn);
        waitFor("the activate screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(ActivateDatsmiActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(user.get("id").getAsString(), SharedData.getString(app, ConstantUtils.USERID, ""));
        // The old password must now be refused, shown by a false status from the login API.
        assertEquals(false, api("auth/login", json("email", email, "password", "password1")).get("status").getAsBoolean());
    }

    @Test
    public void checksAndWrongAnswersAtEachStep() {
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        assertRefused(reset, R.id.reset_password_btn, R.string.enter_email);
        type(reset, R.id.et_email, "nobody@");
        assertRefused(reset, R.id.reset_password_btn, R.string.enter_valid_email);
        type(reset, R.id.et_email, unique("x") + "@example.com");
        click(reset, R.id.reset_password_btn);
        // A well-formed but unregistered address gets the server's refusal and no OTP screen.
        waitForToast("No account found with this email");
        assertNull(shadowOf(app).getNextStartedActivity());

        String email = newAccount("Wrong Code", "password1").get("email").getAsString();
        // Triggered through the API so the OTP screen can be built directly with the e-mail extra
        // it expects.
        api("auth/forgotPassword", json("email", email));
        String otp = otp(email, 1);
        OTPVerificationActivity verify = Robolectric.buildActivity(OTPVerificationActivity.class,
                new android.content.Intent(app, OTPVerificationActivity.class).putExtra("email", email)).setup().get();
        assertRefused(verify, R.id.verify_otp_button, R.string.enter_otp);
        // Five digits are refused as the wrong length, since the code has six.
        type(verify, R.id.otp_view, "12345");
        assertRefused(verify, R.id.verify_otp_button, R.string.otp_length_incorrect);
        // Picks a six-digit code sure to differ from the one mailed: if the real code happens to
        // be 123456, 654321 is used instead.
        String wrong = otp.equals("123456") ? "654321" : "123456";
        type(verify, R.id.otp_view, wrong);
        click(verify, R.id.verify_otp_button);
        waitForToast("Invalid OTP");
        assertNull(shadowOf(app).getNextStartedActivity());

        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class,
                new android.content.Intent(app, SetPasswordActivity.class).putExtra("email", email)).setup().get();
        assertRefused(set, R.id.new_password_btn, R.string.enter_password);
        type(set, R.id.et_password, "short12");
        assertRefused(set, R.id.new_password_btn, R.string.password_minimum_check);
        type(set, R.id.et_password, "newpassword9");
        assertRefused(set, R.id.new_password_btn, R.string.enter_confirm_password);
        type(set, R.id.et_confirm_password, "newpassword8");
        assertRefused(set, R.id.new_password_btn, R.string.confirm_password_mismatch);
    }
}
