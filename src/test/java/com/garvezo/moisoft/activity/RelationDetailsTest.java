/*
 * Exercises the relation detail screen (SpecificPersonActivity) and its history screen
 * (HistoryActivity) under Robolectric, against the local server reached through Backend.SERVER.
 * Each test first puts users, relations, moi and notes into the server's state through the
 * Relations helpers. It then builds each screen from the intent the previous screen started and
 * clicks its views. Asynchronous answers are awaited with Backend.waitFor on a toast, an adapter
 * or a field's text, and the server's state is read afterwards to confirm what was sent. Failure
 * steps point Config.Base_Url at a "missing/" path and restore it in a finally block.
 */
package com.garvezo.moisoft.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garvezo.moisoft.Backend;
import com.garvezo.moisoft.R;
import com.garvezo.moisoft.network.response.SpecificPlace;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendState;

import static com.garvezo.moisoft.activity.Relations.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RelationDetailsTest {

    /**
     * Picasso is started before every test, ahead of any activity being built, since the screens
     * load data and images as soon as they are set up.
     */
    @Before
    public void setUp() {
        Backend.startPicasso();
    }

    /**
     * Reads the current text of any TextView by id; it also works for the EditText fields, which
     * extend TextView.
     */
    private static String text(SpecificPersonActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Replaces the whole contents of the field at once, as typing would leave it; no key events
     * are sent.
     */
    private static void type(SpecificPersonActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The image of the row asks for confirmation first, so the delete only goes out when the
     * positive button of the newest dialog is clicked; this relies on that click having opened the
     * latest dialog.
     */
    private static void deleteNote(RecyclerView notes, int position) {
        row(notes, position).findViewById(R.id.image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void editUpdatesTheRelationCancelDropsEditsAndANoteIsAdded() {
        String uid = user("Kannan", "9210000001");
        String rid = relation(uid, "2", "Kumar", "9210000101");
        // The place holds only this relation, so row 0 is the one just added.
        SpecificPersonActivity activity = openRelation(openPlace(uid, "2", "Alangudi", null), 0);
        assertEquals("Kumar", text(activity, R.id.tv_username));
        assertEquals("Alangudi", text(activity, R.id.tv_placename));
        // The detail fields load read-only, and nothing can be typed until Edit is pressed.
        assertFalse(activity.findViewById(R.id.tv_moi).isEnabled());

        // The first press switches the screen into edit mode; the second press, after typing,
        // sends the update.
        activity.findViewById(R.id.btn_update).performClick();
        assertTrue(activity.findViewById(R.id.tv_moi).isEnabled());
        type(activity, R.id.tv_username, "Kumaran");
        type(activity, R.id.tv_moi, "500");
        type(activity, R.id.tv_new, "100");
        type(activity, R.id.tv_times, "2");
        activity.findViewById(R.id.btn_update).performClick();
        // The update toast is the signal that the server answered; the screen then finishes and
        // starts a fresh copy of itself.
        Backend.waitFor(() -> "Details updated".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        // The server's record shows that the request carried the edited name and old amount, and
        // not only the screen.
        BackendState.Relation stored = Backend.SERVER.state.relation(rid);
        assertEquals("Kumaran", stored.name);
        assertEquals("500", stored.oldAmt);

        // The reloaded screen is built from the intent the finishing screen started, so it loads
        // its values from the server again.
        SpecificPersonActivity reloaded = Robolectric.buildActivity(SpecificPersonActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The amount is filled only when the load answers, so the test waits for it before reading
        // the other fields.
        Backend.waitFor(() -> "500".equals(text(reloaded, R.id.tv_moi)));
        assertEquals("Kumaran", text(reloaded, R.id.tv_username));
        assertEquals("100", text(reloaded, R.id.tv_new));
        assertEquals("2", text(reloaded, R.id.tv_times));

        reloaded.findViewById(R.id.btn_update).performClick();
        type(reloaded, R.id.tv_moi, "999");
        // Cancel must restore the loaded 500 in place of the typed 999, disable the fields and
        // relabel the button "Edit". It sends nothing, so the server still holds 500.
        reloaded.findViewById(R.id.btn_cancel).performClick();
        Backend.waitFor(() -> "500".equals(text(reloaded, R.id.tv_moi)));
        assertFalse(reloaded.findViewById(R.id.tv_moi).isEnabled());
        assertEquals("Edit", text(reloaded, R.id.btn_update));
        assertEquals("500", stored.oldAmt);

        // With the note field empty, the first press only prompts and enables the field; the
        // second press, with text, sends the note.
        reloaded.findViewById(R.id.btn_addnotes).performClick();
        assertEquals("Please enter the Notes", ShadowToast.getTextOfLatestToast());
        assertTrue(reloaded.findViewById(R.id.ed_notes).isEnabled());
        type(reloaded, R.id.ed_notes, "Bring sweets");
        reloaded.findViewById(R.id.btn_addnotes).performClick();
        Backend.waitFor(() -> "Notes Added".equals(ShadowToast.getTextOfLatestToast()));
        // A new note is appended, so the last entry of the server's list is the one just sent.
        assertEquals("Bring sweets", Backend.SERVER.state.notes.get(Backend.SERVER.state.notes.size() - 1).content);
    }

    @Test
    public void historyListsTheMoiAndTheNotesWhichEditAndDeleteChange() {
        String uid = user("Latha", "9210000002");
        // The relative's mobile also belongs to a registered user.
        user("Murugan", "9210000003");
        String rid = relation(uid, "3", "Murugan", "9210000003");
        // The moi row is written straight through the endpoint, so the history's moi list has
        // exactly one entry to show.
        api("moisezhuthuga", "userid", uid, "relativeid", rid, "old_amount", "250", "new_amount", "50",
                "function", "Wedding", "no_of_times", "1");
        api("notes", "user_id", uid, "relation_id", rid, "check", "add", "content", "First note");
        api("notes", "user_id", uid, "relation_id", rid, "check", "add", "content", "Second note");
        SpecificPersonActivity person = openRelation(openPlace(uid, "3", "Keeramangalam", null), 0);
        // The history button passes the user and relation ids as "u_id" and "r_id"; the intent is
        // checked before the history screen is built from it.
        person.findViewById(R.id.btn_noteshistory).performClick();
        Intent intent = shadowOf(person).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(uid, intent.getStringExtra("u_id"));
        assertEquals(rid, intent.getStringExtra("r_id"));

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        RecyclerView moi = history.findViewById(R.id.history_list);
        RecyclerView notes = history.findViewById(R.id.notescard_recycler_view);
        // Both lists load separately and asynchronously, so the test waits until each has an
        // adapter.
        Backend.waitFor(() -> moi.getAdapter() != null && notes.getAdapter() != null);
        assertEquals(View.GONE, history.findViewById(R.id.nodata).getVisibility());
        assertEquals(1, moi.getAdapter().getItemCount());
        View row = row(moi, 0);
        assertEquals("Wedding", ((TextView) row.findViewById(R.id.func_name)).getText().toString());
        assertEquals("250", ((TextView) row.findViewById(R.id.moi)).getText().toString());
        assertEquals("50", ((TextView) row.findViewById(R.id.puthunadai)).getText().toString());
        assertEquals(2, notes.getAdapter().getItemCount());
        // Notes are listed newest first: the note added second sits at position 0.
        assertEquals("Second note", ((TextView) row(notes, 0).findViewById(R.id.tv_android)).getText().toString());

        // The edit dialog's only input is the first child of its custom panel, reached through the
        // appcompat custom id.
        row(notes, 0).findViewById(R.id.notes_update).performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) edit.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("Second note, changed");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // This toast marks the end of a successful note edit.
        Backend.waitFor(() -> "Press the back button".equals(ShadowToast.getTextOfLatestToast()));

        // Position 1 holds the older "First note", since the list is newest first; after it goes,
        // only the edited note remains, both on screen and on the server.
        deleteNote(notes, 1);
        Backend.waitFor(() -> notes.getAdapter().getItemCount() == 1);
        assertEquals(1, Backend.SERVER.state.notes.stream().filter(n -> n.relationId.equals(rid)).count());
        assertEquals("Second note, changed", Backend.SERVER.state.notes.stream()
                .filter(n -> n.relationId.equals(rid)).findFirst().get().content);
    }

    @Test
    public void historyWithoutMoiShowsNodataAndAnEmptiedNoteIsNotSent() {
        String uid = user("Siva", "9210000004");
        String rid = relation(uid, "5", "Tamil", "9210000401");
        api("notes", "user_id", uid, "relation_id", rid, "check", "add", "content", "Only note");
        // The history screen is opened directly with the extras the detail screen would send.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                new Intent().putExtra("u_id", uid).putExtra("r_id", rid)).setup().get();
        RecyclerView moi = history.findViewById(R.id.history_list);
        RecyclerView notes = history.findViewById(R.id.notescard_recycler_view);
        Backend.waitFor(() -> moi.getAdapter() != null && notes.getAdapter() != null);
        // With no moi rows, the nodata view is shown and the moi list is empty.
        assertEquals(View.VISIBLE, history.findViewById(R.id.nodata).getVisibility());
        assertEquals(0, moi.getAdapter().getItemCount());

        row(notes, 0).findViewById(R.id.notes_update).performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) edit.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the dialog's click work; an emptied note only prompts, and
        // the stored content stays unchanged.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please enter the Notes", ShadowToast.getTextOfLatestToast());
        assertEquals("Only note", Backend.SERVER.state.notes.stream().filter(n -> n.relationId.equals(rid)).findFirst().get().content);
    }

    @Test
    public void anUnknownRelationOrAnErrorAnswerLeavesTheRelationScreenStanding() {
        String uid = user("Vimal", "9210000005");
        String base = Config.Base_Url;
        // An error answer to every request, then a relation the server no longer has (an empty
        // list) with no stored sign-in, whose login check the server refuses.
        for (String url : new String[]{base + "missing/", base}) {
            Config.Base_Url = url;
            // Clearing toasts makes the wait below match a toast raised by this round's screen,
            // not by the round before.
            ShadowToast.reset();
            SpecificPersonActivity activity;
            try {
                activity = Robolectric.buildActivity(SpecificPersonActivity.class, new Intent().putExtra("id", uid)
                        .putExtra("SpecificPlace", new SpecificPlace("999999", "", "Gone", "Alangudi"))).setup().get();
            } finally {
                // The address is restored as soon as the screen is built, even if building throws,
                // so later tests reach the server.
                Config.Base_Url = base;
            }
            Backend.waitFor(() -> "Please connect the internet".equals(ShadowToast.getTextOfLatestToast()));
            // After the failed load, the non-user moi button may only show and close a dialog: no
            // screen is started and the relation screen stays open.
            activity.findViewById(R.id.moi_seluthuga_nonuser).performClick();
            Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void aNoteIsDroppedOnlyWhenTheServerDeletesIt() {
        String uid = user("Tara", "9210000006");
        String rid = relation(uid, "5", "Usha", "9210000601");
        for (String note : new String[]{"One", "Two", "Three"}) {
            api("notes", "user_id", uid, "relation_id", rid, "check", "add", "content", note);
        }
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                new Intent().putExtra("u_id", uid).putExtra("r_id", rid)).setup().get();
        RecyclerView notes = history.findViewById(R.id.notescard_recycler_view);
        Backend.waitFor(() -> notes.getAdapter() != null);
        // Two deletes pressed before either answer arrives.
        deleteNote(notes, 1);
        deleteNote(notes, 2);
        Backend.waitFor(() -> notes.getAdapter().getItemCount() == 1);
        assertEquals("Three", ((TextView) row(notes, 0).findViewById(R.id.tv_android)).getText().toString());

        String base = Config.Base_Url;
        Config.Base_Url = base + "missing/";
        try {
            // Rebinding the rows after the two removals makes row 0 match the single remaining
            // note before it is tapped.
            notes.getAdapter().notifyDataSetChanged();
            deleteNote(notes, 0);
            Backend.waitFor(() -> "failed".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Config.Base_Url = base;
        }
        // When the delete gets an error answer ("failed" toast), the note stays both in the list
        // and on the server.
        assertEquals(1, notes.getAdapter().getItemCount());
        assertEquals(1, Backend.SERVER.state.notes.stream().filter(n -> n.relationId.equals(rid)).count());
    }
}
