/*
 * Checks MainActivity's home screen against the test server. It covers the profile it shows, the
 * link grid and what tapping each kind of link starts, the direct switch, failing profile calls
 * and drag-and-drop reordering. Tests set up the account and its links through api calls and sign
 * in. They then build the activity and wait for the app's progress dialog to close before reading
 * views. The row helper lays the grid out at a large fixed size so that every item has a view
 * holder.
 */
package com.zenrenix.socialapp.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract.Intents.Insert;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.suke.widget.SwitchButton;
import com.zenrenix.socialapp.AppTestBase;
import com.zenrenix.socialapp.MainActivity;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.editprofile.EditProfileFragment;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsTheServersProfileAndLinksOpensOneAndSwitchesDirect() {
        JsonObject user = newAccount("Hana Home", "password1");
        String id = user.get("id").getAsString();
        api("user/updateUser", json("userId", id, "fullname", "Hana Home", "bio", "Hello from Hana"));
        setLink(id, "website", "example.com/hana");
        setLink(id, "insta", "hana.home");
        setLink(id, "twitter", "hanahome");
        // One visit from another user id makes the touch count 1.
        api("user/findAndUpdateViews", json("friendUsername", user.get("username").getAsString(), "userId", "a-visitor"));
        signIn(user);

        MainActivity main = openMain();
        assertEquals("Hello from Hana", text(main, R.id.profile_bio));
        assertEquals("Hana Home", text(main, R.id.profile_name));
        // The expected text is built with getFormattedAmount, so the check does not depend on its
        // number format.
        assertEquals(ConstantUtils.getFormattedAmount(1) + " " + main.getString(R.string.touches), text(main, R.id.touches_views));
        RecyclerView grid = main.findViewById(R.id.show_home_list);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("Twitter", "Website", "Instagram"), names(grid));

        // Position 1 is the website item, following the order just checked.
        item(grid, 1).performClick();
        assertEquals(Intent.ACTION_VIEW + " http://example.com/hana", opened(main));

        SwitchButton direct = main.findViewById(R.id.direct_on_switch_button);
        assertFalse(direct.isChecked());
        // Real touch events are sent instead of performClick, so the switch's own touch handling
        // runs.
        tap(direct);
        // Waits for the request the switch sends, so the server check below sees the change.
        waitForLoading("the direct answer");
        assertTrue(SharedData.getBool(app, ConstantUtils.DIRECT));
        assertTrue(direct.isChecked());
        // The change is checked in three places: the stored flag, the switch and the server's
        // profile.
        assertTrue(profile(user).get("isDirect").getAsBoolean());
    }

    @Test
    public void storedProfileStaysWhenTheServerFailsAndNoLinksShowsTheAddButton() {
        JsonObject user = newAccount("Stored Name", "password1");
        signIn(user);
        // An unknown username makes the profile call fail. The name, bio and views must then come
        // from what is stored locally.
        SharedData.saveString(app, ConstantUtils.USERNAME, unique("gone"));
        // 1234567 is stored so the fallback count can be told apart from the server's count.
        SharedData.saveInt(app, ConstantUtils.PROFILE_VIEWS, 1234567);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForToast("User not found");
        assertEquals("Stored Name", text(main, R.id.profile_name));
        assertEquals(main.getString(R.string.no_bio_added), text(main, R.id.profile_bio));
        assertEquals(ConstantUtils.getFormattedAmount(1234567) + " " + main.getString(R.string.touches), text(main, R.id.touches_views));

        // With the real username back, a new activity loads the profile. With no links yet, the
        // add button shows and the direct row is hidden.
        SharedData.saveString(app, ConstantUtils.USERNAME, user.get("username").getAsString());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitForLoading("the profile");
        main = controller.get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.add_social_btn).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.direct_on_relative).getVisibility());

        setLink(id(user), "website", "example.com/later"); // added while the app was away
        // Pausing and resuming loads the profile again, so the direct row appears once a link
        // exists.
        controller.pause().resume();
        waitForLoading("the profile again");
        assertEquals(View.VISIBLE, main.findViewById(R.id.direct_on_relative).getVisibility());
        click(main, R.id.add_social_btn);
        // The add button puts the edit profile screen into framelayout.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof EditProfileFragment);
    }

    @Test
    public void aProfileCallThatFailsAfterTheUserLeftIsDropped() throws Exception {
        signIn(newAccount("Left Early", "password1"));
        // The controller is kept so the activity can be resumed and then destroyed while a profile
        // call is held.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitForLoading("the profile");
        try (ServerSocket held = holdServer()) {
            controller.pause().resume(); // asks for the profile again
            // The activity is destroyed while the server is still held, before the try block
            // closes the socket.
            controller.pause().stop().destroy();
        }
        idleAWhile(); // the failure arrives after the screen is gone, and must not crash the app
    }

    @Test
    public void linksOpenByTheirKind() {
        JsonObject user = newAccount("Kind Opener", "password1");
        String id = user.get("id").getAsString();
        // Phone values carry a region and a country code. The dialog shows the stored value whole.
        setLink(id, "Phone_number", "US +1 5551234567");
        setLink(id, "email_address", "kind@example.com");
        setLink(id, "imessage", "GB +44 7700900123");
        // The card is stored URL-encoded, so the app must decode it before reading its fields.
        setLink(id, "contact", URLEncoder.encode("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Kind Card\r\n"
                + "TEL:+1 5550104\r\nORG:Kind Works\r\nEND:VCARD\r\n", StandardCharsets.UTF_8)); // no e-mail
        signIn(user);
        MainActivity main = openMain();
        RecyclerView grid = main.findViewById(R.id.show_home_list);
        List<String> names = names(grid);

        // Positions come from the labels read once above, not from the order the links were set.
        item(grid, names.indexOf("Phone Number")).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("US +1 5551234567", text(call.findViewById(R.id.subtitle)));
        call.findViewById(R.id.dialogButtonOK).performClick();
        // The dial intent drops the region: "US +1 5551234567" becomes tel:+1 5551234567.
        assertEquals(Intent.ACTION_DIAL + " tel:+1 5551234567", opened(main));

        item(grid, names.indexOf("Email")).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        // E-mail opens as SENDTO with a bare mailto: and the address in EXTRA_EMAIL.
        assertEquals(Intent.ACTION_SENDTO + " mailto:", mail.getAction() + " " + mail.getDataString());
        assertArrayEquals(new String[]{"kind@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        item(grid, names.indexOf("iMessage")).performClick();
        Uri sms = shadowOf(main).getNextStartedActivity().getData();
        // Scheme and scheme-specific part are joined for the check. GB is dropped and +44
        // 7700900123 is kept.
        assertEquals("sms:+44 7700900123", sms.getScheme() + ":" + sms.getSchemeSpecificPart());

        item(grid, names.indexOf("Contact Card")).performClick();
        Intent insert = shadowOf(main).getNextStartedActivity();
        // From the card, TEL and ORG fill the insert intent's phone and company extras.
        assertEquals("+1 5550104 Kind Works", insert.getStringExtra(Insert.PHONE) + " " + insert.getStringExtra(Insert.COMPANY));
    }

    @Test
    public void droppedLinkSwapsAndTheNewOrderReachesTheServer() {
        JsonObject user = newAccount("Drag Drop", "password1");
        String id = user.get("id").getAsString();
        setLink(id, "website", "example.com/drag");
        setLink(id, "insta", "drag.drop");
        setLink(id, "twitter", "dragdrop");
        signIn(user);
        MainActivity main = openMain();
        RecyclerView grid = main.findViewById(R.id.show_home_list);
        ((HomeListAdapter) grid.getAdapter()).onDrop(0, 2);
        assertEquals(Arrays.asList("Instagram", "Website", "Twitter"), names(grid));
        // A fresh activity then shows the same order, proving the server stored it and not only
        // the adapter.
        waitForLoading("the new order sent");

        main = openMain();
        assertEquals(Arrays.asList("Instagram", "Website", "Twitter"), names(main.findViewById(R.id.show_home_list)));
    }

    // ---- helpers (EditProfileTest uses them too) ----

    public static MainActivity openMain() {
        // Building the activity starts the profile request, and the helper returns only once its
        // loading dialog has closed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForLoading("the profile");
        return main;
    }

    /** Waits until the app's loading dialog is closed, i.e. its call has been answered. */
    public static void waitForLoading(String what) {
        // This is already true when no dialog has shown yet, since null is not a ProgressDialog.
        // It is also true when the latest dialog is of another kind. So call it only after the
        // request has begun.
        waitFor(what, () -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
    }

    public static JsonObject profile(JsonObject user) {
        // Reads the profile the server holds for the username, as the data object.
        return api("user/userByUsername/" + user.get("username").getAsString(), null).getAsJsonObject("data");
    }

    /** The item view at a position, laid out as a tall screen would show it. */
    public static View row(RecyclerView list, int position) {
        // The list is measured and laid out exactly at 1080 by 20000, so every item gets a holder
        // without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String opened(MainActivity main) {
        // This consumes the next started intent, so a second call sees the one after it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent.getAction() + " " + intent.getDataString();
    }

    private static View item(RecyclerView grid, int position) {
        return row(grid, position).findViewById(R.id.item_click);
    }

    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Labels are read from the laid-out views, giving the names the app displays rather
            // than the saved keys.
            names.add(text(item(grid, i).findViewById(R.id.app_link)));
        }
        return names;
    }

    /** A short touch, as a finger tap; then the switch's animation runs out. */
    public static void tap(View v) {
        // Down and up share one time stamp at the centre, so the switch sees a tap with no drag.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
