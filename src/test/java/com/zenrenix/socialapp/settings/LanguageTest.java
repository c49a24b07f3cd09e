/*
 * Tests switching between English and Spanish from the login, register and settings screens. The
 * chosen code is stored under LANGUAGE, defaulting to "en". Expected Spanish text is read from the
 * app's own resources under a Spanish locale, so the tests follow the translations rather than
 * fixed strings. On login and register each switch starts a fresh login screen. On settings the
 * test stays in the same MainActivity and looks the fragment up again.
 */
package com.zenrenix.socialapp.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrenix.socialapp.AppTestBase;
import com.zenrenix.socialapp.MainActivity;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.login.LoginActivity;
import com.zenrenix.socialapp.register.RegisterActivity;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Locale;

public class LanguageTest extends AppTestBase {

    /** The string as the app's Spanish resources (values-es) have it. */
    private String spanish(int id) {
        // Copies the current configuration so only the locale differs, then reads the string
        // through a context made for it.
        Configuration c = new Configuration(app.getResources().getConfiguration());
        c.setLocale(new Locale("es"));
        return app.createConfigurationContext(c).getString(id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether a text view under root shows the text. */
    private static boolean shows(View root, String s) {
        // Depth-first search: a text view matching exactly ends it at once, and a group checks
        // each child in turn.
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), s)) {
                    return true;
                }
            }
        }
        return false;
    }

    private String language() {
        return SharedData.getString(app, ConstantUtils.LANGUAGE, "en");
    }

    @Test
    public void loginAndRegisterLabelsSwitchTheLanguage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("English", text(login, R.id.selected_language));
        assertEquals("Log in", text(login, R.id.login_btn));
        // Tapping the language label switches to Spanish and starts a fresh login screen that
        // shows the new language.
        click(login, R.id.selected_language);
        assertEquals("es", language());
        login = startedActivity(LoginActivity.class);
        assertEquals(spanish(R.string.spanish), text(login, R.id.selected_language));
        assertEquals(spanish(R.string.login), text(login, R.id.login_btn));

        click(login, R.id.register_click);
        RegisterActivity register = startedActivity(RegisterActivity.class);
        assertEquals(spanish(R.string.spanish), text(register, R.id.selected_language));
        assertEquals(spanish(R.string.register), text(register, R.id.register_btn));
        // From the register screen the switch goes back to English and starts the login screen,
        // not the register screen.
        click(register, R.id.selected_language);
        assertEquals("en", language());
        login = startedActivity(LoginActivity.class);
        assertEquals("English", text(login, R.id.selected_language));
        assertEquals("Log in", text(login, R.id.login_btn));

        click(login, R.id.register_click);
        register = startedActivity(RegisterActivity.class);
        // Switches again from English to check that the register screen toggles in both
        // directions.
        click(register, R.id.selected_language);
        assertEquals("es", language());
        assertEquals(spanish(R.string.login), text(startedActivity(LoginActivity.class), R.id.login_btn));
    }

    @Test
    public void settingsSwitchesTheLanguage() {
        signIn(newAccount("Sam Settings", "password1"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.menu_button);
        click(main, R.id.menu_settings);
        // The settings fragment is found by its class name as tag. Its view is fetched again after
        // each switch because the one read earlier may not be the one shown afterward.
        View settings = main.getSupportFragmentManager().findFragmentByTag(SettingsFragment.class.getName()).requireView();
        assertEquals("English", text(settings, R.id.set_language));
        // The title is looked for anywhere in the fragment's views rather than by id.
        assertTrue(shows(settings, "Settings"));

        click(main, R.id.click_language);
        assertEquals("es", language());
        settings = main.getSupportFragmentManager().findFragmentByTag(SettingsFragment.class.getName()).requireView();
        assertEquals(spanish(R.string.spanish), text(settings, R.id.set_language));
        assertTrue(shows(settings, spanish(R.string.settings)));

        click(main, R.id.click_language);
        assertEquals("en", language());
        settings = main.getSupportFragmentManager().findFragmentByTag(SettingsFragment.class.getName()).requireView();
        assertEquals("English", text(settings, R.id.set_language));
        assertTrue(shows(settings, "Settings"));
    }
}
