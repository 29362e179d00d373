/*
 * Drives the moi-sending screens end to end under Robolectric against a stub server whose state,
 * Backend.SERVER.state, each test seeds and then inspects. Helpers sign a user in by writing their
 * credentials and id into preferences, add relation rows straight into the server state, open the
 * relation screen the way the place list does, and follow started-activity intents to build the
 * next screen. Each test fills fields, clicks send, blocks on background work with
 * Backend.waitFor, then checks both the recorded server entry and what the dialog and fields show.
 * New entries are found as the last list element or by comparing list sizes, not by assuming the
 * store is empty.
 */
package com.garvezo.moisoft.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvezo.moisoft.Backend;
import com.garvezo.moisoft.PreferencesHelper;
import com.garvezo.moisoft.R;
import com.garvezo.moisoft.network.response.SpecificPlace;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoiSendTest {

    /**
     * Runs before each test, ahead of any activity being built.
     */
    @Before
    public void picasso() {
        Backend.startPicasso();
    }

    /**
     * Creates the user on the server with password "pw", then stores that mobile, password and the
     * returned userId in preferences, so screens built afterwards act as this user; the server
     * call comes first because its userId is what gets saved.
     */
    static BackendState.User user(String name, String mobile, String place) {
        BackendState.User u = Backend.SERVER.state.createUser(name, mobile, "pw", place);
        PreferencesHelper.setPreference(RuntimeEnvironment.getApplication(), "mob_num", mobile);
        PreferencesHelper.setPreference(RuntimeEnvironment.getApplication(), "password", "pw");
        PreferencesHelper.setPreference(RuntimeEnvironment.getApplication(), "userid", u.userId);
        return u;
    }

    /**
     * Builds a relation owned by the given user, fixed to place id "2" named Alangudi, and appends
     * it to the server's relation list.
     */
    static BackendState.Relation relation(BackendState.User of, String id, String name, String mobile) {
        BackendState.Relation r = new BackendState.Relation();
        r.relationId = id;
        r.userId = of.userId;
        r.placeId = "2";
        r.place = "Alangudi";
        r.name = name;
        r.mobile = mobile;
        // The add happens under the state object's monitor so it cannot interleave with other code
        // that locks the same object.
        synchronized (Backend.SERVER.state) {
            Backend.SERVER.state.relations.add(r);
        }
        return r;
    }

    /** The relation screen as the place list opens it, its details loaded. */
    static SpecificPersonActivity openRelation(BackendState.User of, BackendState.Relation r) {
        // The extras mirror what the place list passes: "id" is the owner's user id, and the
        // SpecificPlace carries the relation id, an empty image, the name, the place and the
        // mobile.
        SpecificPlace place = new SpecificPlace(r.relationId, "", r.name, r.place);
        place.setMobile(r.mobile);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecificPersonActivity.class)
                .putExtra("id", of.userId).putExtra("image", "").putExtra("SpecificPlace", place);
        SpecificPersonActivity activity = Robolectric.buildActivity(SpecificPersonActivity.class, intent).setup().get();
        // The place-name view fills only after the relation details load, so non-empty text means
        // the screen is ready to use.
        Backend.waitFor(() -> ((TextView) activity.findViewById(R.id.tv_placename)).getText().length() > 0);
        return activity;
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each started activity
     * can be followed only once; the assert fails fast if the previous screen opened a different
     * class.
     */
    static <T extends android.app.Activity> T follow(android.app.Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Volley's network threads now alive; a request queue has four. */
    private static long volleyThreads() {
        // Comparing this count before and after a send shows when the send's request queue has
        // stopped: it drops back to the earlier count.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof com.android.volley.NetworkDispatcher).count();
    }

    @Test
    public void sendMoiShowsTheServersNumbersAndKeepsTheCounter() {
        // The receiver is created on the server only, not through user(), so the preferences stay
        // signed in as the sender.
        BackendState.User bala = Backend.SERVER.state.createUser("Bala", "9300000002", "pw", "Pudukkottai");
        BackendState.User arun = user("Arun", "9300000001", "Alangudi");
        // The relation's mobile equals the receiver's registered mobile, which is why the send
        // button below is visible.
        BackendState.Relation toBala = relation(arun, "93001", "Bala", "9300000002");

        SpecificPersonActivity person = openRelation(arun, toBala);
        assertEquals(View.VISIBLE, person.findViewById(R.id.moi_seluthuga).getVisibility());
        person.findViewById(R.id.moi_seluthuga).performClick();
        MoiSeluthuga send = follow(person, MoiSeluthuga.class);
        ((Spinner) send.findViewById(R.id.func_name)).setSelection(1);
        type(send, R.id.time_txt, "2");
        type(send, R.id.moi_txt, "500");
        type(send, R.id.out_txt, "101");
        type(send, R.id.notes, "for the wedding");
        type(send, R.id.counter, "7");
        // Taken just before the click so the wait below can tell when this send's dispatcher
        // threads are gone.
        long threads = volleyThreads();
        send.findViewById(R.id.send_moi).performClick();
        // Waiting for a dialog that contains transaction_no singles out the success dialog; the
        // error dialog lacks that view.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.transaction_no) != null);
        // The send's request queue stops once the answer is in.
        Backend.waitFor(() -> volleyThreads() <= threads);

        // The newest entry on the server is the one this send just recorded.
        BackendState.Moi moi = Backend.SERVER.state.mois.get(Backend.SERVER.state.mois.size() - 1);
        assertEquals(arun.userId, moi.fromId);
        assertEquals(bala.userId, moi.toId);
        assertEquals("திருமண விழா", moi.function);
        assertEquals("2", moi.noOfTimes);
        assertEquals("500", moi.oldAmount);
        assertEquals("101", moi.newAmount);
        assertEquals("for the wedding", moi.notes);
        assertEquals("7", moi.counter);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals(moi.transactionId, text(done, R.id.transaction_no));
        assertEquals(moi.serialNo, text(done, R.id.serial_no));
        // After a success the amount and notes fields are cleared, but the counter keeps "7", so
        // the next entry reuses it.
        assertEquals("", ((EditText) send.findViewById(R.id.moi_txt)).getText().toString());
        assertEquals("", ((EditText) send.findViewById(R.id.out_txt)).getText().toString());
        assertEquals("", ((EditText) send.findViewById(R.id.notes)).getText().toString());
        assertEquals("7", ((EditText) send.findViewById(R.id.counter)).getText().toString());
        assertEquals(View.GONE, done.findViewById(R.id.send_sms).getVisibility());

        // The moi shows in the sender's given list and in the receiver's received list.
        assertNotNull(MoiListTest.row(MoiListTest.open(Moi_Seithal.class, arun), moi.transactionId));
        assertNotNull(MoiListTest.row(MoiListTest.open(Moi_Peruthal.class, bala), moi.transactionId));
    }

    @Test
    public void sendMoiChecksItsFieldsAndShowsTheServersRefusal() {
        BackendState.User ravi = user("Ravi", "9300000003", "Alangudi");
        // The relation's mobile belongs to no registered user, which later makes the server
        // refuse.
        BackendState.Relation stranger = relation(ravi, "93002", "Selvi", "9300000004");
        // Opens the send screen directly with only relative_id, skipping the relation screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoiSeluthuga.class).putExtra("relative_id", stranger.relationId);
        MoiSeluthuga send = Robolectric.buildActivity(MoiSeluthuga.class, intent).setup().get();
        int before = Backend.SERVER.state.mois.size();

        // Counter filled but both amounts empty, so the amount check fires first.
        type(send, R.id.counter, "3");
        send.findViewById(R.id.send_moi).performClick();
        assertEquals("Enter மொய் (or) புதுநடை", ShadowToast.getTextOfLatestToast());
        type(send, R.id.moi_txt, "200");
        // With an amount filled and the counter blanked, only the counter check fails.
        type(send, R.id.counter, "");
        send.findViewById(R.id.send_moi).performClick();
        assertEquals("Enter the counter number", ShadowToast.getTextOfLatestToast());
        // Neither validation failure opened a dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // Selvi is not a registered user: the server refuses and the error dialog shows.
        type(send, R.id.counter, "3");
        send.findViewById(R.id.send_moi).performClick();
        // The error dialog is recognised by its done button; the next assert separates it from the
        // success dialog.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.done) != null);
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.transaction_no));
        // The refusal recorded nothing on the server.
        assertEquals(before, Backend.SERVER.state.mois.size());
        Dialog error = ShadowDialog.getLatestDialog();
        error.findViewById(R.id.done).performClick();
        assertFalse(error.isShowing());
    }

    @Test
    public void nonUserMoiOpensSubscribeUnlessPaidThenRecordsIt() {
        BackendState.User mala = user("Mala", "9300000005", "Alangudi");
        // An empty relation mobile puts the relation on the non-user path, where the normal send
        // button is hidden.
        BackendState.Relation kannan = relation(mala, "93003", "Kannan", "");

        SpecificPersonActivity person = openRelation(mala, kannan);
        assertEquals(View.GONE, person.findViewById(R.id.moi_seluthuga).getVisibility());
        person.findViewById(R.id.moi_seluthuga_nonuser).performClick();
        // peekNextStartedActivity leaves the intent queued so follow can still take it; the wait
        // is needed because the screen is started only after a background check.
        Backend.waitFor(() -> shadowOf(person).peekNextStartedActivity() != null);
        Subscribe subscribe = follow(person, Subscribe.class);
        assertEquals("No active subscription", ((TextView) subscribe.findViewById(R.id.message_text)).getText().toString());
        // The refused attempt recorded no entry for this user.
        assertEquals(0, Backend.SERVER.state.mois.stream().filter(m -> m.toId.equals(mala.userId)).count());

        // Editing the server's user object directly turns on the subscription, so the same click
        // now opens the non-user form.
        mala.moiPeruthal = "true";
        mala.expireDate = "2099-12-31";
        person.findViewById(R.id.moi_seluthuga_nonuser).performClick();
        Backend.waitFor(() -> shadowOf(person).peekNextStartedActivity() != null);
        NonUser nonUser = follow(person, NonUser.class);
        type(nonUser, R.id.moi_txt, "300");
        type(nonUser, R.id.out_txt, "50");
        type(nonUser, R.id.counter, "4");
        nonUser.findViewById(R.id.send_moi).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.transaction_no) != null);

        BackendState.Moi moi = Backend.SERVER.state.mois.get(Backend.SERVER.state.mois.size() - 1);
        // A non-user send records "0" as the sender, and the giving relation is kept in
        // relativeFromId instead.
        assertEquals("0", moi.fromId);
        assertEquals(mala.userId, moi.toId);
        assertEquals(kannan.relationId, moi.relativeFromId);
        assertEquals("direct", moi.transactionType);
        assertEquals("300", moi.oldAmount);
        assertEquals("50", moi.newAmount);
        assertEquals("4", moi.counter);
        assertEquals(moi.transactionId, text(ShadowDialog.getLatestDialog(), R.id.transaction_no));
    }
}
