/*
 * Drives the app's entry screens under Robolectric from first start to a signed-in home: each test
 * starts an activity, taps its views, then checks which screen was started next and what the test
 * server's store or DeviceInfo holds afterward. Screens are chained by passing the intent captured
 * from one activity to start the next, so each expect call both asserts the target class and hands
 * on the intent with its extras. Server replies and timed steps only arrive when settle or the
 * main-looper helpers run, so the order of click, settle and advance decides what an assertion
 * sees. DeviceInfo is shared state across steps, and signOut between logins in one test clears it
 * so the launcher routes by the next user.
 */
package jp.gallarex;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;


import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import jp.gallarex.Chat.CreateAccountActivity;
import jp.gallarex.Chat.CreateFacilityActivity;
import jp.gallarex.CreateUser.CheckInviteCodeActivity;
import jp.gallarex.CreateUser.ChooseCreateUserActivity;
import jp.gallarex.CreateUser.CreateUserCheckActivity;
import jp.gallarex.DirectorActivity.DirectorActivity;
import jp.gallarex.TeacherActivity.TeacherActivity;
import jp.gallarex.utils.DeviceInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static schoolserver.Store.str;

/**
 * Getting in: the first-run intro, logging in by role, the server channel switch, the trial and
 * the chat sign-ups, through the app's screens from the launcher against the server stand-in.
 */
public class GettingInTest extends AppTest {

    /** The first start shows the intro; its last page goes on to the launcher, which sends to login. */
    @Test
    public void firstStartShowsIntroThenLogin() {
        // A screen finished in onCreate is not resumed on a device, so the launcher is only created.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).create().get();
        // expect asserts the launcher chose the intro and returns the intent that then starts it.
        IntroActivity intro = start(IntroActivity.class, expect(first, IntroActivity.class));
        // Three taps on Next walk the intro pages; the test relies on the third leaving the last
        // page and starting the launcher again.
        for (int i = 0; i < 3; i++) {
            click(intro.findViewById(R.id.buttonIntroNext));
        }
        // On this second start the intro has been seen, so the launcher forwards to login instead.
        MainActivity again = start(MainActivity.class, expect(intro, MainActivity.class));
        expect(again, LoginActivity.class);
        // Finishing the intro records it in DeviceInfo, which is what makes the second launch skip
        // it.
        assertFalse(DeviceInfo.getIntroView().isEmpty());
    }

    /** Each role lands on its own home after logging in on the login screen. */
    @Test
    public void eachRoleLandsOnItsHome() {
        // Marks the intro as seen so the launcher goes to the signed-in home rather than the
        // intro.
        DeviceInfo.saveIntroView();
        // logIn returns the intent the login screen sent to the launcher; for a guardian the
        // launcher itself is the home, so it must not be finishing.
        MainActivity guardian = start(MainActivity.class, logIn("hogosha", "hogosha1234"));
        assertFalse(guardian.isFinishing());
        // The action bar title carries the child's name fetched for this guardian.
        assertEquals("佐藤 ひなた", guardian.getSupportActionBar().getTitle().toString());

        // Clears the session so the next launcher start routes by the newly logged-in user, not
        // the guardian.
        DeviceInfo.signOut();
        // Nested calls: log in, start the launcher with that intent, assert it forwards to the
        // teacher home, then start that home.
        start(TeacherActivity.class, expect(start(MainActivity.class, logIn("sensei", "sensei1234")), TeacherActivity.class));
        DeviceInfo.signOut();
        start(DirectorActivity.class, expect(start(MainActivity.class, logIn("enchou", "enchou1234")), DirectorActivity.class));
        assertTrue(DeviceInfo.isDirector());
    }

    /** A wrong password is refused with the app's login error and no session is kept. */
    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = start(LoginActivity.class);
        typeAndLogIn(login, "hogosha", "wrong");
        // The error text sits in the title view of the latest sweet-alert dialog.
        assertEquals(login.getString(R.string.failed_login), dialogText(R.id.sweet_alert_title_text));
        // No started intent means the login screen did not move on.
        assertNull(nextIntent(login));
        // An empty token shows no session was stored for the refused login.
        assertTrue(DeviceInfo.getUserToken().isEmpty());
    }

    /** The channel is picked from the list on the switch screen, then the login goes there. */
    @Test
    public void switchServerChannelThenLogIn() {
        // Port 1 is unreachable, so the login can only succeed if choosing the channel replaces
        // this domain with the test server's.
        DeviceInfo.setSeverDomain("http://127.0.0.1:1/");
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.buttonDomain));
        DomainSwitchActivity domain = start(DomainSwitchActivity.class, expect(login, DomainSwitchActivity.class));
        click(domain.findViewById(R.id.buttonLink));
        // Index 0 of the channel list is the entry labelled 標準, expected to point at the test
        // server.
        chooseItem(0);
        assertEquals("標準", text(domain, R.id.textFieldLink));
        // The switch screen carries the same name, password and login ids as the login screen, so
        // typeAndLogIn works on it too.
        typeAndLogIn(domain, "sensei", "sensei1234");
        expect(domain, MainActivity.class);
        // The stored domain has no trailing slash while baseUrl has one, hence the added "/".
        assertEquals(server.baseUrl(), DeviceInfo.getSeverDomain() + "/");
        assertTrue(DeviceInfo.isTeacher());
    }

    /** A guardian signs up with an invitation code in the chat, then logs in with the new account. */
    @Test
    public void guardianSignsUpWithInvitationCode() throws Exception {
        DeviceInfo.saveIntroView();
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.buttonCode));
        ChooseCreateUserActivity choose = start(ChooseCreateUserActivity.class, expect(login, ChooseCreateUserActivity.class));
        // rl1 picks the guardian sign-up, the same tile the trial test uses.
        click(choose.findViewById(R.id.rl1));
        CheckInviteCodeActivity code = start(CheckInviteCodeActivity.class, expect(choose, CheckInviteCodeActivity.class));
        ((EditText) code.findViewById(R.id.textCode)).setText("100001");
        click(code.findViewById(R.id.buttonSubmit));
        // The code is checked on the server, so its reply must be settled before the chat screen
        // is started.
        settle();
        CreateAccountActivity chat = start(CreateAccountActivity.class, expect(code, CreateAccountActivity.class));
        // commonSteps fills the account fields both sign-ups share; the guardian-only steps
        // follow: child name, kana, photo, birth date and class/gender choices.
        commonSteps(chat, "shin");
        send(chat, "新 花");
        send(chat, "しんはな");
        // This action starts a picker; its started intent is answered below with a file Uri, as a
        // gallery would.
        click(chat.findViewById(R.id.action));
        // Three bytes are enough because only the avatar URL the server stores is checked, not the
        // image.
        File photo = File.createTempFile("child", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        settle();
        click(chat.findViewById(R.id.action));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (2022, 0, 2) is stored as 2022-01-02.
        date.updateDate(2022, 0, 2);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        click(chat.findViewById(R.id.action));
        // Item 1 of this choice list is the one stored as gender "female".
        chooseItem(1);
        click(chat.findViewById(R.id.action));
        // submit opens the review and waits for the move home.
        submit(chat);

        // The lookups follow the store's links: the user by login name, then the child by its
        // guardianId.
        JsonObject user = server.store().first("users", "loginName", "shin");
        JsonObject child = server.store().first("children", "guardianId", str(user, "id"));
        assertEquals("新 花", str(child, "name"));
        assertEquals("1", str(child, "roomId"));
        assertEquals("2022-01-02", str(child, "birthDate"));
        assertEquals("female", str(child, "gender"));
        assertTrue(str(child, "avatarUrl").startsWith("/images/"));

        DeviceInfo.signOut();
        // "pass1234" is the password commonSteps typed for every new account.
        MainActivity home = start(MainActivity.class, logIn("shin", "pass1234"));
        assertEquals("新 花", home.getSupportActionBar().getTitle().toString());
    }

    /** A director signs up with a new facility and two classes made through the class dialog. */
    @Test
    public void directorSignsUpWithFacilityAndTwoClasses() {
        LoginActivity login = start(LoginActivity.class);
        // BtnNewUser reaches the same chooser as buttonCode; rl3 picks the director sign-up.
        click(login.findViewById(R.id.BtnNewUser));
        ChooseCreateUserActivity choose = start(ChooseCreateUserActivity.class, expect(login, ChooseCreateUserActivity.class));
        click(choose.findViewById(R.id.rl3));
        CreateAccountActivity chat = start(CreateAccountActivity.class, expect(choose, CreateAccountActivity.class));
        commonSteps(chat, "boss");
        click(chat.findViewById(R.id.action));
        // The intent is kept so the facility's result can be handed back as the answer to that
        // exact request.
        Intent facilityIntent = shadowOf(chat).getNextStartedActivity();
        CreateFacilityActivity facility = start(CreateFacilityActivity.class, facilityIntent);
        ((EditText) facility.findViewById(R.id.facilityName)).setText("さくら園");
        // Each pass opens the class dialog, types a name and confirms, leaving two rooms on the
        // facility.
        for (String room : new String[]{"もも組", "ゆり組"}) {
            click(facility.findViewById(R.id.addClassBtn));
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.classNameInput)).setText(room);
            click(((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        }
        click(facility.findViewById(R.id.doneBtn));
        // Results are not delivered between activities here, so the facility's code and data are
        // passed to the chat by hand.
        shadowOf(chat).receiveResult(facilityIntent, shadowOf(facility).getResultCode(), shadowOf(facility).getResultIntent());
        click(chat.findViewById(R.id.action));
        // The login name is taken meanwhile: Done is refused and the review stays, then it goes through.
        CreateUserCheckActivity check = start(CreateUserCheckActivity.class, expect(chat, CreateUserCheckActivity.class));
        JsonObject other = new JsonObject();
        other.addProperty("loginName", "boss");
        // The clash appears after the chat's earlier name check has passed, so only the final
        // registration can catch it.
        server.store().insert("users", other);
        click(check.findViewById(R.id.btnDone));
        settle();
        assertEquals(check.getString(R.string.error_registration), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(check).getNextStartedActivity());
        // str(other, "id") reads the id the store gave the record on insert, removing the clash.
        server.store().delete("users", str(other, "id"));
        click(check.findViewById(R.id.btnDone));
        settle();
        // Runs the clock past the delay after a successful registration so the review starts the
        // launcher.
        advance(2600);
        expect(check, MainActivity.class);

        JsonObject school = server.store().first("schools", "name", "さくら園");
        List<JsonObject> rooms = server.store().where("rooms", "schoolId", str(school, "id"));
        assertEquals(2, rooms.size());
        // The test expects where to keep insertion order, so the second class typed is at index 1.
        assertEquals("ゆり組", str(rooms.get(1), "name"));
        // The director's user record must link to the school created through the facility screen.
        assertEquals(str(school, "id"), str(server.store().first("users", "loginName", "boss"), "schoolId"));
        assertTrue(DeviceInfo.isDirector());
    }

    /** The trial logins carry placeholder tokens, which the server refuses like any unknown token. */
    @Test
    public void trialIsRefusedByServer() {
        DeviceInfo.saveIntroView();
        LoginActivity login = start(LoginActivity.class);
        // The trial button opens the same chooser; picking the guardian there logs in with a trial
        // account.
        click(login.findViewById(R.id.trialBtn));
        ChooseCreateUserActivity choose = start(ChooseCreateUserActivity.class, expect(login, ChooseCreateUserActivity.class));
        click(choose.findViewById(R.id.rl1));
        // checkIsDummy confirms the session is a trial one before the launcher is reached.
        assertTrue(DeviceInfo.checkIsDummy(choose));
        MainActivity home = start(MainActivity.class, expect(choose, MainActivity.class));
        settle();
        // The server refuses the trial token, and the app answers with its authentication error
        // dialog.
        assertEquals(home.getString(R.string.authentication_error), dialogText(R.id.sweet_alert_title_text));
        // After 3000 ms the app has cleared the user type and sent the user back to login.
        advance(3000);
        assertTrue(DeviceInfo.getUserType().isEmpty());
        expect(home, LoginActivity.class);
    }

    /** Sign-up refuses an unknown invitation code, a bad kana, a taken login name or mail, and a facility without a name. */
    @Test
    public void signUpRefusesUnknownCodeAndTakenNames() {
        // Started with no intent, as the code check screen needs no extras.
        CheckInviteCodeActivity code = start(CheckInviteCodeActivity.class);
        ((EditText) code.findViewById(R.id.textCode)).setText("999999");
        click(code.findViewById(R.id.buttonSubmit));
        settle();
        assertEquals(code.getString(R.string.error_invitation_not_found), dialogText(R.id.sweet_alert_content_text));
        assertNull(nextIntent(code));

        // TYPE carries the enum's ordinal; TEACHER starts the teacher sign-up without passing
        // through the chooser.
        CreateAccountActivity chat = start(CreateAccountActivity.class, new Intent(code, CreateAccountActivity.class)
                .putExtra(CreateAccountActivity.TYPE, CreateAccountActivity.AccountType.TEACHER.ordinal()));
        send(chat, "新 太郎");
        // Latin letters at the kana step are refused and the step repeats, so the next send
        // answers kana again.
        send(chat, "shin");
        assertEquals(chat.getString(R.string.error_kana), ShadowToast.getTextOfLatestToast());
        send(chat, "しんたろう");
        // "sensei" is already a login name on the server, so the checked step refuses it once the
        // reply settles.
        send(chat, "sensei");
        settle();
        assertEquals(chat.getString(R.string.error_login_used), ShadowToast.getTextOfLatestToast());
        // A free name passes the check; settle lets the chat move on to the password step.
        send(chat, "shin");
        settle();
        send(chat, "pass1234");
        // Confirms the password dialog so the chat asks for the mail address.
        click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // This address is already held by an account on the server, so the check refuses it.
        send(chat, "enchou@himawari.example");
        settle();
        assertEquals(chat.getString(R.string.error_email_used), ShadowToast.getTextOfLatestToast());
        // The input still hints for mail, showing the chat stayed on that step after the refusal.
        assertEquals(chat.getString(R.string.chat_mail_hint), ((EditText) chat.findViewById(R.id.input)).getHint().toString());

        CreateFacilityActivity facility = start(CreateFacilityActivity.class);
        // Done with an empty facility name is refused and the screen stays open.
        click(facility.findViewById(R.id.doneBtn));
        assertEquals(facility.getString(R.string.facility_name_required), ShadowToast.getTextOfLatestToast());
        assertFalse(facility.isFinishing());
    }

    // ------------------------------------------------------------------ steps

    /** Name, kana, login name (checked), password (confirmed), mail (checked) and phone. */
    private void commonSteps(CreateAccountActivity chat, String loginName) {
        // The sends must follow the chat's step order; login name and mail are checked on the
        // server, so each is settled before the next answer.
        send(chat, "新 太郎");
        send(chat, "しんたろう");
        send(chat, loginName);
        settle();
        send(chat, "pass1234");
        // After the password the chat shows a confirmation dialog; accepting it moves on to mail.
        click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Deriving the mail from the login name keeps it unique per sign-up.
        send(chat, loginName + "@example.com");
        settle();
        send(chat, "09012345678");
    }

    /** The last chat step opens the review, whose Done posts the sign-up and goes home. */
    private void submit(CreateAccountActivity chat) {
        // The chat's last step must have started the review screen.
        CreateUserCheckActivity check = start(CreateUserCheckActivity.class, expect(chat, CreateUserCheckActivity.class));
        click(check.findViewById(R.id.btnDone));
        settle();
        advance(2600);
        expect(check, MainActivity.class);
    }

    /**
     * Each call answers whichever chat step is current, by filling the input and tapping send.
     */
    private static void send(CreateAccountActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.input)).setText(text);
        click(chat.findViewById(R.id.send));
    }

    /** Types on a login screen and taps its login button; waits for the answer and the 800 ms step. */
    private void typeAndLogIn(Activity screen, String name, String password) {
        ((EditText) screen.findViewById(R.id.textFieldName)).setText(name);
        ((EditText) screen.findViewById(R.id.textFieldPassword)).setText(password);
        click(screen.findViewById(R.id.btnLogin));
        // The clock moves before and after settle so delayed work queued by the tap and the step
        // after the answer both run.
        advance(1000);
        settle();
        advance(800);
    }

    /** Logs in on the login screen; the intent of the screen it opens (the launcher). */
    private Intent logIn(String name, String password) {
        LoginActivity login = start(LoginActivity.class);
        typeAndLogIn(login, name, password);
        // A successful login hands over to the launcher.
        return expect(login, MainActivity.class);
    }

    /**
     * Takes the next started intent of the activity, fails the test if it names another class, and
     * returns it for starting that screen.
     */
    private static Intent expect(Activity from, Class<?> type) {
        Intent intent = nextIntent(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the paused main looper's clock forward, running every task due within that time.
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Reads a text view out of the latest dialog by id, used for the sweet-alert title and
     * content.
     */
    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

}
