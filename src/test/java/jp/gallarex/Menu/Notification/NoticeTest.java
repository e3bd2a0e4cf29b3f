/*
 * Drives the notice screens under Robolectric as two guardians, a teacher and a director, working
 * views, menus and dialogs, then checks both what the screens show and what the server's store
 * holds. Each test logs in, starts an activity and calls settle() before reading any view. After
 * actions whose result dialog must close before the screen updates or finishes, it calls later().
 * The static helpers find what the tests act on: confirm() presses the newest visible confirm
 * button, page() picks a pager fragment by class and category argument, and list() with rows()
 * read a notice list without its footers.
 */
package jp.gallarex.Menu.Notification;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import jp.gallarex.API.BlogModel.BlogTitleModel;
import jp.gallarex.API.GaccomModel.GaccomTitleModel;
import jp.gallarex.AppTest;
import jp.gallarex.Menu.Notification.Gaccom.GaccomSaveListDetailActivity;
import jp.gallarex.Menu.Notification.Gaccom.GaccomSaveListFragment;
import jp.gallarex.R;
import jp.gallarex.utils.BusEvent.BusEventReloadDataNotify;
import jp.gallarex.utils.DeviceInfo;
import schoolserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Notices: reading by category, writing to an audience, who has not read, resend and delete, and
 * the area safety notices, through the app's screens against the server stand-in.
 */
public class NoticeTest extends AppTest {

    /** Runs the 2.5 s result dialogs out, then lets the calls they start finish. */
    private void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
    }

    /**
     * Walks the shown dialogs from newest to oldest, because ShadowDialog keeps every dialog ever
     * shown, dismissed ones included. A dialog qualifies only while it is still showing and has a
     * visible confirm button. The AssertionError stops the test at the step that expected a
     * prompt, not somewhere later.
     */
    private static void confirm() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View button = dialogs.get(i).findViewById(R.id.sweet_alert_confirm_button);
            if (dialogs.get(i).isShowing() && button != null && button.getVisibility() == View.VISIBLE) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no confirm dialog");
    }

    /**
     * Returns the first fragment of the class whose "category" argument equals category; null
     * matches on class alone, which is how the safety list is found. The fragment manager only
     * holds pages the pager has already built, so callers select the tab and settle first.
     */
    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type, String category) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && (category == null || category.equals(f.getArguments().getString("category")))) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + category);
    }

    private static String text(Dialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }

    private static ListView list(Fragment f) {
        return f.getView().findViewById(R.id.informationListView);
    }

    /**
     * A ListView with footers counts them in its adapter, so they are subtracted: one notice plus
     * one footer gives a count of 2 and 1 row. Header views are not subtracted.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void guardianReadsCategoryAndOpensNotice() {
        login("hogosha", "hogosha1234");
        ContactActivity home = start(ContactActivity.class);
        settle();
        ViewPager pager = home.findViewById(R.id.viewPager);
        // The pager holds the すべて tab plus five category tabs.
        assertEquals("All + 5 categories", 6, pager.getAdapter().getCount());
        // Selecting index 2 builds the EMERGENCY page that the next lookup expects.
        pager.setCurrentItem(2);
        settle();

        ListView emergency = list(page(home, BlogNotifyFragment.class, "EMERGENCY"));
        assertEquals(1, rows(emergency));
        assertEquals("false", ((BlogTitleModel) emergency.getAdapter().getItem(0)).getReadStatus());
        // The read flag is a string in the model, and tapping the row turns it to "true" on the
        // adapter item before the detail screen has loaded anything.
        emergency.performItemClick(null, 0, 0);
        assertEquals("true", ((BlogTitleModel) emergency.getAdapter().getItem(0)).getReadStatus());

        Intent open = nextIntent(home);
        assertEquals(BlogNotifyDetailActivity.class.getName(), open.getComponent().getClassName());
        BlogNotifyDetailActivity detail = start(BlogNotifyDetailActivity.class, open);
        settle();
        assertTrue(text(detail, R.id.textViewDesc).contains("台風接近"));
        // The guardian's detail hides the unread-count button, which the director sees in
        // staffSeeUnreadResendAndDelete.
        assertEquals(View.GONE, detail.findViewById(R.id.unreadBtn).getVisibility());
        // The read is also recorded on the server: blog 4 now lists user 3, the guardian logged in
        // here, in readUserIds.
        assertTrue(Store.strings(server.store().byId("blogs", "4"), "readUserIds").contains("3"));
    }

    /** Opening a notice from the すべて tab hands the detail its category and leaves the tab listing every category. */
    @Test
    public void allTabKeepsEveryCategoryAfterOpeningOne() {
        login("hogosha", "hogosha1234");
        ContactActivity home = start(ContactActivity.class);
        settle();
        ListView all = list(page(home, BlogNotifyFragment.class, ""));
        int before = rows(all);
        // The first row's category is captured before the click so that the detail intent's extra
        // can be compared with it.
        String category = ((BlogTitleModel) all.getAdapter().getItem(0)).getCategory();
        all.performItemClick(null, 0, 0);
        assertEquals(category, nextIntent(home).getStringExtra("category"));
        // Posting the reload event stands for returning from the detail. The row count must then
        // equal the earlier one, so reloading the すべて tab must not narrow it to the category just
        // opened.
        EventBus.getDefault().post(new BusEventReloadDataNotify(true));
        settle();
        assertEquals(before, rows(all));
    }

    @Test
    public void classNoticeReachesOnlyThatClass() {
        login("hogosha2", "hogosha5678");
        ContactActivity home = start(ContactActivity.class);
        settle();
        ListView all = list(page(home, BlogNotifyFragment.class, ""));
        // This guardian sees three notices, and none begins with ひよこ組, so a notice addressed to
        // that class does not reach this account.
        assertEquals(3, rows(all));
        // rows(all) is the bound, so getItem never reaches a footer position.
        for (int i = 0; i < rows(all); i++) {
            assertFalse(((BlogTitleModel) all.getAdapter().getItem(i)).getContents().startsWith("ひよこ組"));
        }
    }

    @Test
    public void staffWriteNoticeToClassAndSeeItListed() {
        login("sensei", "sensei1234");
        NotificationViewPagerActivity notices = start(NotificationViewPagerActivity.class);
        settle();
        // Adding a notice takes two screens: the type chooser, then the form for the normal type.
        shadowOf(notices).clickMenuItem(R.id.add_new);
        NotificationCreateTypeActivity type = start(NotificationCreateTypeActivity.class, nextIntent(notices));
        type.findViewById(R.id.rlNormal).performClick();
        AddNewBlogNotifyActivity form = start(AddNewBlogNotifyActivity.class, nextIntent(type));

        form.findViewById(R.id.textViewPostTypeButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.blog_type_class_button).performClick();
        // settle() lets the room list load before the rooms MaterialDialog is taken as the latest
        // dialog.
        settle();
        MaterialDialog rooms = (MaterialDialog) ShadowDialog.getLatestDialog();
        rooms.setSelectedIndices(new Integer[]{0});
        rooms.getActionButton(DialogAction.POSITIVE).performClick();
        // Picking index 0 and confirming writes that room's name into postTypeText.
        assertEquals("ひよこ組", text(form, R.id.postTypeText));

        ((EditText) form.findViewById(R.id.editText)).setText("明日は遠足です。");
        // The next button opens a confirmation dialog whose post_button sends the notice. settle()
        // delivers the post, and later() lets the result dialog close; only then is the form
        // finishing.
        form.findViewById(R.id.btnNext).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.post_button).performClick();
        settle();
        later();
        assertTrue(form.isFinishing());

        List<JsonObject> blogs = server.store().all("blogs");
        // The test treats the last blog in the store as the one just posted.
        JsonObject posted = blogs.get(blogs.size() - 1);
        assertEquals("明日は遠足です。", Store.str(posted, "contents"));
        // The room at index 0 is stored by id, so roomIds holds only "1".
        assertEquals("[1]", Store.strings(posted, "roomIds").toString());
        ListView all = list(page(notices, BlogNotifyFragment.class, ""));
        // The list of the screen opened before the form now shows the new notice in row 0, without
        // the test restarting that screen.
        assertEquals("明日は遠足です。", ((BlogTitleModel) all.getAdapter().getItem(0)).getContents());
    }

    @Test
    public void personalNoticeGoesToChosenGuardianOnly() {
        login("sensei", "sensei1234");
        AddNewBlogNotifyActivity form = start(AddNewBlogNotifyActivity.class,
                AddNewBlogNotifyActivity.createIntent(RuntimeEnvironment.getApplication(), false, "PERSONAL"));
        form.findViewById(R.id.textViewPostTypeButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.blog_type_guardian_button).performClick();
        settle();
        MaterialDialog children = (MaterialDialog) ShadowDialog.getLatestDialog();
        children.setSelectedIndices(new Integer[]{0});
        children.getActionButton(DialogAction.POSITIVE).performClick();
        // Choosing one child fills the grid inside rlArea with one avatar.
        assertEquals("the chosen child's avatar", 1, ((android.widget.GridView) ((android.view.ViewGroup)
                form.findViewById(R.id.rlArea)).getChildAt(0)).getAdapter().getCount());

        ((EditText) form.findViewById(R.id.editText)).setText("お迎えの時間について");
        form.findViewById(R.id.btnNext).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.post_button).performClick();
        settle();
        List<JsonObject> blogs = server.store().all("blogs");
        JsonObject posted = blogs.get(blogs.size() - 1);
        // A personal notice is addressed by user: toUserIds holds only user 3, and exactly one
        // notification record points at the new blog's id.
        assertEquals("[3]", Store.strings(posted, "toUserIds").toString());
        assertEquals(1, server.store().where("notifications", "articleId", Store.str(posted, "id")).size());
    }

    @Test
    public void formRefusesEmptyTextAndMissingAudience() {
        login("sensei", "sensei1234");
        AddNewBlogNotifyActivity form = start(AddNewBlogNotifyActivity.class,
                AddNewBlogNotifyActivity.createIntent(RuntimeEnvironment.getApplication(), false, "NORMAL"));
        // With empty text, the form marks the MaterialEditText with an error instead of sending.
        form.findViewById(R.id.btnNext).performClick();
        assertNotNull(((MaterialEditText) form.findViewById(R.id.editText)).getError());

        ((EditText) form.findViewById(R.id.editText)).setText("本文");
        settle();
        // Text alone is not enough: with no audience chosen, a toast asks for the disclosure
        // scope.
        form.findViewById(R.id.btnNext).performClick();
        assertEquals(form.getString(R.string.scope_disclosure_select), ShadowToast.getTextOfLatestToast());
        settle();
        // The store still holds its four seeded blogs, so neither attempt posted anything.
        assertEquals(4, server.store().all("blogs").size());
        // the unsent text is kept for the recover button
        assertEquals("本文", DeviceInfo.getTextKeyValue("blogNotify"));
    }

    @Test
    public void staffSeeUnreadResendAndDelete() {
        login("enchou", "enchou1234");
        // The director opens blog 4 of the EMERGENCY category straight from createIntent.
        BlogNotifyDetailActivity detail = start(BlogNotifyDetailActivity.class,
                BlogNotifyDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "EMERGENCY", "4"));
        settle();
        // the notice went to everyone of the school but its author, and nobody has read it
        int others = server.store().where("users", "schoolId", "1").size() - 1;
        // The label is the unread string, a full-width colon and the count; with five users in
        // school 1, it would end in 4.
        assertEquals(detail.getString(R.string.unread) + "：" + others, text(detail, R.id.unreadBtn));
        detail.findViewById(R.id.unreadBtn).performClick();
        MaterialDialog readers = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Besides one row per unread user, the recycler holds two header rows, so five users would
        // give 4 + 2 = 6 items.
        assertEquals("two headers and the unread", others + 2, readers.getRecyclerView().getAdapter().getItemCount());
        readers.dismiss();

        // Resend and delete each ask for confirmation first, which confirm() presses.
        shadowOf(detail).clickMenuItem(R.id.action_resend);
        confirm();
        settle();
        // Store.num falls back to 0 when the field is missing, so 1 means the server counted
        // exactly one resend.
        assertEquals(1, Store.num(server.store().byId("blogs", "4"), "resendNumber", 0));
        later();
        // resendDate is checked only after later(), once the result dialog has closed.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.resendDate).getVisibility());

        shadowOf(detail).clickMenuItem(R.id.action_delete);
        confirm();
        settle();
        // byId returns null once the record has been removed.
        assertNull(server.store().byId("blogs", "4"));
        assertEquals(detail.getString(R.string.delete_complete), text(ShadowDialog.getLatestDialog(), R.id.sweet_alert_title_text));
        later();
        // After the delete result dialog closes, the detail screen finishes.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void safetyNoticesOfSavedCityListAndOpen() {
        login("hogosha", "hogosha1234");
        // The saved city and prefecture are set before the home starts, so that its safety tab
        // loads with them.
        DeviceInfo.setGaccomAdd("千代田区", "東京都");
        ContactActivity home = start(ContactActivity.class);
        settle();
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(5);
        settle();
        // Tab 5 holds the safety list; page() gets null because that fragment is found by class
        // only.
        ListView safety = list(page(home, GaccomSaveListFragment.class, null));
        assertEquals(2, rows(safety));
        assertEquals("不審者情報", ((GaccomTitleModel) safety.getAdapter().getItem(0)).getTitle());

        safety.performItemClick(null, 0, 0);
        Intent open = nextIntent(home);
        assertEquals(GaccomSaveListDetailActivity.class.getName(), open.getComponent().getClassName());
        GaccomSaveListDetailActivity detail = start(GaccomSaveListDetailActivity.class, open);
        // The detail is read after the main looper runs for 300 ms, not after settle().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(text(detail, R.id.textViewDesc).contains("不審な人物"));

        // A record is added under its own pref_cd and city_cd. After the saved area changes and a
        // new home starts, the list shows this record alone and neither of the two earlier
        // notices.
        JsonObject takatsuki = new JsonObject();
        takatsuki.addProperty("pref_cd", "27");
        takatsuki.addProperty("city_cd", "207");
        takatsuki.addProperty("title", "道路冠水");
        server.store().insert("safetyNotices", takatsuki);
        DeviceInfo.setGaccomAdd("高槻市", "大阪府");
        // A fresh ContactActivity is started so that the safety tab loads again with the new area.
        home = start(ContactActivity.class);
        settle();
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(5);
        settle();
        safety = list(page(home, GaccomSaveListFragment.class, null));
        assertEquals(1, rows(safety));
        assertEquals("道路冠水", ((GaccomTitleModel) safety.getAdapter().getItem(0)).getTitle());
    }
}
