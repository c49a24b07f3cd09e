/*
 * Runs MainActivity under Robolectric against the test server to check the friends list and one
 * friend's details screen. Each test first sets up accounts, links and contacts through api calls,
 * then signs in, builds the activity and drives its views with clicks or hand-made touch events.
 * Before asserting, it waits on the adapter's data, a toast or the latest dialog. Results are
 * checked both on screen and in what the server now lists. Deletions always pass through the
 * confirmation dialog, which answer reads and presses.
 */
package com.zenrenix.socialapp.friends;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrenix.socialapp.AppTestBase;
import com.zenrenix.socialapp.MainActivity;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.friends.model.FriendsListData;
import com.zenrenix.socialapp.qrcode.ShowQRCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** Jobs 12 and 13: the friends list (paging, empty state, delete) and a friend's details and links. */
public class FriendsTest extends AppTestBase {

    @Config(qualifiers = "w320dp-h320dp") // 4 rows on screen: page 2 waits for a scroll
    @Test
    public void drawerFriendsListPagesOnScrollAndDeletesAfterYes() {
        // Contacts are added Friend 1 first and the first row is Friend 12, so the list is newest
        // first. With ten rows in the first page, Friend 1 and Friend 2 only arrive with page two.
        JsonObject me = user("Pager");
        for (int i = 1; i <= 12; i++) {
            addContact(me, user("Friend " + i));
        }
        MainActivity main = start(me);
        RecyclerView list = friends(main, 10); // the first page
        assertEquals("Friend 12", names(list).get(0));

        // Scrolling far past the end shows the last loaded row. On this small screen, that scroll
        // is what the test expects to bring page two.
        list.scrollBy(0, 10000);
        waitFor("the second page", () -> names(list).size() == 12);
        // Position 11 is the last row, Friend 1, the oldest contact. Clicking its delete view asks
        // for confirmation without any swipe.
        row(list, 11).findViewById(R.id.delete_view).performClick();
        // answer returns the subtitle before pressing OK, so this checks that the prompt names the
        // right friend.
        assertEquals(main.getString(R.string.delete_friend_text, "Friend 1"), answer(R.id.dialogButtonOK));
        waitFor("the row to go", () -> names(list).size() == 11);
        // Both the adapter and the server are checked. serverFriends reads pages 1 and 2, which is
        // enough for the 11 contacts left.
        assertFalse(names(list).contains("Friend 1") || serverFriends(me).contains("Friend 1"));
    }

    @Test
    public void emptyTextWithNoFriendsAndAfterTheLastOneIsSwipedAway() {
        JsonObject me = user("Lonely");
        MainActivity empty = start(me);
        // Opens the list from the bottom bar, not from the drawer item that friends() uses.
        click(empty, R.id.bottom_friends);
        waitFor("the empty text", () -> empty.findViewById(R.id.no_contact_added).isShown());
        assertEquals(View.GONE, empty.findViewById(R.id.friends_recycler_view).getVisibility());

        addContact(me, user("Only Friend"));
        // A second activity is built so the list loads with the newly added contact.
        MainActivity main = start(me);
        RecyclerView list = friends(main, 1);
        assertTrue(list.isShown() && !main.findViewById(R.id.no_contact_added).isShown());

        // The latest dialog is kept so that an unchanged reference proves the partial swipe asked
        // nothing.
        Dialog before = ShadowDialog.getLatestDialog();
        View row = row(list, 0);
        swipe(row, row.getWidth() * 0.6f); // part way: the row stays open on its delete view, nothing asked
        assertSame(before, ShadowDialog.getLatestDialog());
        // The drag view sits left by exactly the delete view's width, with half a pixel of slack
        // for float rounding.
        assertEquals(-row.findViewById(R.id.delete_view).getWidth(), row.findViewById(R.id.drag_view).getTranslationX(), 0.5f);
        swipe(row, 0); // across the row: asks
        // Answering NO keeps the friend, so the row and the server's entry both stay.
        assertEquals(main.getString(R.string.delete_friend_text, "Only Friend"), answer(R.id.dialogButtonNO));
        assertTrue(names(list).size() == 1 && serverFriends(me).size() == 1);

        // A second full swipe confirmed with OK removes the last friend, which must bring the
        // empty text back.
        swipe(row, 0);
        answer(R.id.dialogButtonOK);
        waitFor("the empty text", () -> main.findViewById(R.id.no_contact_added).isShown());
        assertTrue(names(list).isEmpty() && serverFriends(me).isEmpty());
    }

    @Test
    public void aDeletionTheServerRefusesKeepsTheRow() {
        JsonObject me = user("Keeper");
        addContact(me, user("Gone Elsewhere"));
        RecyclerView list = friends(start(me), 1);
        // friendsListDataList holds the server's contact id, which is used here to delete the
        // contact behind the app's back.
        api("contact/deleteContact", json("contactId", adapter(list).friendsListDataList.get(0).getId())); // from another device

        // The app still shows the row, so it now asks the server to delete a contact that no
        // longer exists.
        row(list, 0).findViewById(R.id.delete_view).performClick();
        answer(R.id.dialogButtonOK);
        // The refusal shows as a toast, and the row must still be listed afterwards.
        waitForToast("Contact not found");
        assertTrue(names(list).size() == 1 && list.isShown());
    }

    @Test
    public void tappingAFriendShowsTheDetailsAndOpensItsLinks() {
        JsonObject me = user("Viewer");
        JsonObject friend = user("Jo Details");
        // The friend gets a name, a bio, three links and one recorded view, so the touch count
        // reads 1.
        api("user/updateUser", json("userId", id(friend), "fullname", "Jo Details", "bio", "Likes maps"));
        setLink(id(friend), "website", "example.org/jo");
        setLink(id(friend), "twitter", "jodoe");
        setLink(id(friend), "Phone_number", "5551234567"); // saved without a country code
        // One view of the friend's profile is recorded with me as the viewer.
        api("user/findAndUpdateViews", json("friendUsername", friend.get("username").getAsString(), "userId", id(me)));
        addContact(me, friend);
        MainActivity main = openDetails(me);

        assertEquals("Jo Details", text(main, R.id.profile_name));
        assertEquals("Likes maps", text(main, R.id.profile_bio));
        assertEquals("1 " + main.getString(R.string.touches), text(main, R.id.touches_views));
        String publicUrl = friend.get("publicUrl").getAsString();
        assertEquals(publicUrl, text(main, R.id.qr_tv_profile_link));
        RecyclerView grid = main.findViewById(R.id.home_list);
        // Three links in three columns fill exactly one grid row.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        Intent web = openLink(main, "Website");
        // The website was saved without a scheme and opens as an http URL.
        assertEquals(Intent.ACTION_VIEW + " http://example.org/jo", web.getAction() + " " + web.getDataString());
        // Only the handle was saved; the opened URL is the full profile address.
        assertEquals("https://twitter.com/jodoe", openLink(main, "Twitter").getDataString());
        // A phone link starts nothing at once. A dialog shows the number first, and only OK starts
        // the call.
        assertNull("the call is asked first", openLink(main, "Phone Number"));
        assertEquals("5551234567", answer(R.id.dialogButtonOK));
        // With no country code saved, the number is used exactly as stored.
        assertEquals("tel:5551234567", shadowOf(main).getNextStartedActivity().getDataString());
        click(main, R.id.qr_tv_profile_link);
        // The profile link is read from the application's shadow, not main's, because that is
        // where this test finds the started tab.
        Intent tab = shadowOf(app).getNextStartedActivity();
        assertEquals(publicUrl, tab.getDataString());
        // The session extra marks the intent as a custom tabs launch rather than a plain view
        // intent.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));

        click(main, R.id.qrcode_button); // the QR screen shows, opens and copies the friend's link
        ShowQRCodeActivity qr = startedActivity(ShowQRCodeActivity.class);
        assertEquals(publicUrl, text(qr, R.id.qr_tv_profile_link));
        click(qr, R.id.qr_tv_profile_link);
        assertEquals(publicUrl, shadowOf(app).getNextStartedActivity().getDataString());
        click(qr, R.id.copy_to_clipboard);
        // Copying puts the link as the first item of the primary clip.
        assertEquals(publicUrl, app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void detailsThatFailAfterTheUserLeftAreDropped() throws Exception {
        JsonObject me = user("Leaver");
        addContact(me, user("Slow Friend"));
        signIn(me);
        // The controller is kept so the activity can be destroyed while its request is still open.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = friends(controller.get(), 1);
        // The details are requested and the activity is destroyed while the server is held. The
        // try block closes the socket only after that.
        try (ServerSocket held = holdServer()) {
            row(list, 0).findViewById(R.id.drag_view).performClick();
            idle(); // the details are asked for
            // The lifecycle runs all the way down to destroy, so any later callback finds the
            // screen gone.
            controller.pause().stop().destroy();
        }
        idleAWhile(); // the failure arrives after the screen is gone, and must not crash the app
    }

    // ---- helpers (the public ones serve ScanTest too) ----

    public static JsonObject user(String name) {
        // Every account made here shares the password password1.
        return newAccount(name, "password1");
    }

    private MainActivity start(JsonObject me) {
        // Sign-in comes before the activity is built, so it starts as that user.
        signIn(me);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** As the scanning app adds one: with the friend's active links. */
    private static void addContact(JsonObject me, JsonObject friend) {
        // The friend's active links are looked up by username and sent along. A false status fails
        // the test at once.
        JsonObject body = json("userId", id(me), "friendUserId", id(friend));
        body.add("friendSocialLinks", api("user/userByUsername/" + friend.get("username").getAsString(), null)
                .getAsJsonObject("data").getAsJsonObject("socialLinks").getAsJsonArray("activelinks"));
        assertTrue(api("contact/addContact", body).get("status").getAsBoolean());
    }

    /**
     * Only pages 1 and 2 are read, which covers the at most 12 contacts these tests create. Each
     * entry's friend fullname is collected.
     */
    private static List<String> serverFriends(JsonObject me) {
        List<String> names = new ArrayList<>();
        for (int page = 1; page <= 2; page++) {
            for (JsonElement e : api("contact/contacts/" + id(me) + "?page=" + page, null).getAsJsonArray("data")) {
                names.add(e.getAsJsonObject().getAsJsonObject("friend").get("fullname").getAsString());
            }
        }
        return names;
    }

    /** The drawer's friends, once that many are listed. */
    private static RecyclerView friends(MainActivity main, int count) {
        // Opens the list from the drawer, then waits for the adapter, not the screen, to hold
        // exactly count items.
        click(main, R.id.menu_friends);
        RecyclerView list = main.findViewById(R.id.friends_recycler_view);
        waitFor(count + " friends", () -> names(list).size() == count);
        return list;
    }

    private static FriendsAdapter adapter(RecyclerView list) {
        return (FriendsAdapter) list.getAdapter();
    }

    /**
     * Names come from the adapter's data, so rows not yet laid out still count. An adapter not yet
     * set gives an empty list.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        if (adapter(list) != null) {
            for (FriendsListData d : adapter(list).friendsListDataList) {
                names.add(d.getFriendUserId().getFullname());
            }
        }
        return names;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first makes the holder exist. findViewHolderForAdapterPosition returns null
        // for rows that are not laid out, and the next line would then throw.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private MainActivity openDetails(JsonObject me) {
        MainActivity main = start(me);
        row(friends(main, 1), 0).findViewById(R.id.drag_view).performClick();
        // Waits until the details grid is present and the name has been filled in.
        waitFor("the details", () -> main.findViewById(R.id.home_list) != null && !text(main, R.id.profile_name).isEmpty());
        return main;
    }

    /** Taps the named link of the grid; returns the activity it started. */
    public static Intent openLink(Activity activity, String name) {
        RecyclerView grid = activity.findViewById(R.id.home_list);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View item = row(grid, i);
            // Items are matched by their label text, not by their position.
            if (name.contentEquals(((TextView) item.findViewById(R.id.app_link)).getText())) {
                item.findViewById(R.id.item_click).performClick();
                idle();
                // Returns null when the tap started nothing, as for a phone link that asks first.
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        // Reaching this line means no item carries that label.
        throw new AssertionError("no link " + name);
    }

    /** Presses a button of the latest iOS dialog; returns its subtitle. */
    public static String answer(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The subtitle is read before the click, while the dialog is still the one on screen.
        String subtitle = ((TextView) dialog.findViewById(R.id.subtitle)).getText().toString();
        dialog.findViewById(button).performClick();
        idle();
        return subtitle;
    }

    /** A finger from the row's right end leftward to x, then up. */
    private static void swipe(View row, float toX) {
        // The touch starts 4 px inside the right edge at mid height. For a 400 px row fromX is
        // 396.
        float fromX = row.getWidth() - 4f;
        float y = row.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // Four moves, 10 ms apart, each a quarter of the way. With fromX 396 and toX 0, x goes
        // 297, 198, 99, 0.
        for (int i = 1; i <= 4; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, fromX - (fromX - toX) * i / 4, y, 0));
        }
        // Release happens at toX, and idling lets the row settle and any dialog show.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, toX, y, 0));
        idle();
    }

}
