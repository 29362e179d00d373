/*
 * Exercises the received-moi (Moi_Peruthal) and given-moi (Moi_Seithal) list screens. Moi records
 * are put straight into the server's shared state, a screen is opened for a user id, and the test
 * waits for the person-count field to be filled before it reads totals and rows. Rows are found by
 * laying out the RecyclerView at a fixed size and matching the transaction number shown in each
 * one. The tests cover the row actions (marking cash received, sending an SMS, sharing an
 * acknowledgement card as a JPEG or as WhatsApp text), CSV export into the app's documents folder,
 * failed server answers, and the paid-user condition on the given list's export.
 */
package com.garvezo.moisoft.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garvezo.moisoft.Backend;
import com.garvezo.moisoft.PreferencesHelper;
import com.garvezo.moisoft.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;

import stub.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoiListTest {

    @Before
    public void picasso() {
        // Started before each test because these screens are opened directly rather than through
        // signedInHome, which otherwise starts it.
        Backend.startPicasso();
    }

    /** A moi in the server's state, given by from (null: a non-user relation) to to, today. */
    static BackendState.Moi moi(String tid, BackendState.User from, BackendState.User to, String status,
                                String oldAmt, String newAmt, String counter) {
        // tid serves as the record id, the transaction id and the transaction number shown in the
        // row. createdAt is not set here; tests change it afterwards to move a moi off today.
        BackendState.Moi m = new BackendState.Moi();
        m.id = tid;
        m.transactionId = tid;
        // A giver id of "0" with transaction type direct marks a relation outside the app; a real
        // giver makes the transaction type mobile.
        m.fromId = from == null ? "0" : from.userId;
        m.toId = to.userId;
        m.relativeFromId = "0";
        m.relativeToId = "0";
        m.function = "திருமண விழா";
        m.noOfTimes = "1";
        m.oldAmount = oldAmt;
        m.newAmount = newAmt;
        m.status = status;
        m.transactionType = from == null ? "direct" : "mobile";
        m.counter = counter;
        m.serialNo = "1";
        // Locked on the state object, as are the other direct changes to the state in this class.
        synchronized (Backend.SERVER.state) {
            Backend.SERVER.state.mois.add(m);
        }
        return m;
    }

    static <T extends Activity> T open(Class<T> screen, BackendState.User user) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("user_id", user.userId);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Returns only after the first list answer has been shown.
        waitForList(activity);
        return activity;
    }

    /** Clicks the button and waits for the list it asks for. */
    private static void reload(Activity a, int button) {
        ((TextView) a.findViewById(R.id.person_count)).setText("");
        // The count was cleared just before this, so the wait ends only on the new answer and not
        // on the old count.
        a.findViewById(button).performClick();
        waitForList(a);
    }

    private static void waitForList(Activity a) {
        // Any non-empty count, even "0", means the answer has been shown.
        Backend.waitFor(() -> text(a, R.id.person_count).length() > 0);
    }

    static String text(Activity a, int id) {
        // Trimmed before it is compared.
        return ((TextView) a.findViewById(id)).getText().toString().trim();
    }

    /** The shown row of that transaction, or null. */
    static View row(Activity a, String tid) {
        // Measured and laid out by hand at 1080x4000 so that the adapter's rows are bound as
        // children before the search; rows that fall below that height are not found.
        RecyclerView list = a.findViewById(R.id.moi_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            // Rows show the number in brackets, so tid 930101 matches "(930101)".
            if (("(" + tid + ")").equals(((TextView) v.findViewById(R.id.transcation_no)).getText().toString())) {
                return v;
            }
        }
        return null;
    }

    /** Clicks the latest dialog's positive button; the dialog hands the click on through the main looper. */
    private static void clickYes() {
        // Handles both the AndroidX and the platform AlertDialog, since the screens' dialogs may
        // be either kind.
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String exported(Activity a, int lines) {
        // Exports go to a Garvezo folder inside Documents under the app's external files
        // directory.
        File folder = new File(a.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Garvezo");
        // A one-element array lets the lambda hand back the text it read.
        String[] csv = new String[1];
        Backend.waitFor(() -> {
            File[] files = folder.listFiles();
            // Waits for exactly one file; null means the folder is missing or is not a directory.
            if (files == null || files.length != 1) {
                return false;
            }
            try {
                csv[0] = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                return false;
            }
            // The line count includes the header, so 3 lines means a header and two moi. A file
            // still being written fails the count and is read again on the next poll.
            return csv[0].split("\n").length == lines;
        });
        return csv[0];
    }

    /** Puts a plain file where the exports' folder goes, so that no export can be written. */
    private static void blockExports(Activity a) throws IOException {
        File folder = new File(a.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Garvezo");
        // Empties the folder first, because a directory that is not empty cannot be deleted.
        for (File f : folder.listFiles()) {
            f.delete();
        }
        // Replacing the directory with a plain file of the same name makes any later write inside
        // it fail.
        assertTrue(folder.delete() && folder.createNewFile());
        // Clears earlier toasts so the next check sees only the failed export's toast.
        ShadowToast.reset();
    }

    @Test
    public void receivedMoiListsTodayAndByTransactionNumber() {
        BackendState.User priya = MoiSendTest.user("Priya", "9300000021", "Alangudi");
        BackendState.User arjun = Backend.SERVER.state.createUser("Arjun", "9300000022", "pw", "Karaikudi");
        // Priya's moi: 930101 pending, 500 plus a new amount of 100; 930102 received, 1,000 from a
        // non-user; 930103 received, moved three days back below.
        moi("930101", arjun, priya, "pending", "500", "100", "1");
        moi("930102", null, priya, "received", "1,000", "0", "2");
        BackendState.Moi old = moi("930103", arjun, priya, "received", "700", "0", "1");
        old.createdAt = LocalDateTime.now().minusDays(3);

        Moi_Peruthal received = open(Moi_Peruthal.class, priya);
        // Only today's two moi count; "1,000" is summed as 1000, so 500 + 1000 = 1500, and the
        // new-amount total is 100 + 0.
        assertEquals("2", text(received, R.id.person_count));
        assertEquals("1500", text(received, R.id.total_moi));
        assertEquals("100", text(received, R.id.total_pudhunadai));
        assertNotNull(row(received, "930101"));
        assertEquals("Arjun", ((TextView) row(received, "930101").findViewById(R.id.name)).getText().toString());
        // The three-day-old moi stays out of today's list.
        assertNull(row(received, "930103"));

        ((EditText) received.findViewById(R.id.tran_num)).setText("930103");
        // Searching by transaction number finds the moi whatever its date.
        reload(received, R.id.get_tran_list);
        assertEquals("1", text(received, R.id.person_count));
        assertEquals("700", text(received, R.id.total_moi));
        assertNotNull(row(received, "930103"));
        assertNull(row(received, "930101"));
    }

    @Test
    public void counterFilterKeepsCountersStartingWithTheTextAndSumsThem() {
        BackendState.User devi = MoiSendTest.user("Devi", "9300000031", "Alangudi");
        // Counters 1, 12 and 21, with amounts 100, 1,200 and 300 and new amounts 10, 20 and 30.
        moi("930201", null, devi, "received", "100", "10", "1");
        moi("930202", null, devi, "received", "1,200", "20", "12");
        moi("930203", null, devi, "received", "300", "30", "21");
        Moi_Peruthal received = open(Moi_Peruthal.class, devi);
        assertEquals("3", text(received, R.id.person_count));

        EditText counter = received.findViewById(R.id.counterNum);
        // Typing filters at once, with no reload: counters starting with 1 are 1 and 12, giving 2
        // rows, 100 + 1200 = 1300 and 10 + 20 = 30.
        counter.setText("1");
        assertEquals("2", text(received, R.id.person_count));
        assertEquals("1300", text(received, R.id.total_moi));
        assertEquals("30", text(received, R.id.total_pudhunadai));
        assertNull(row(received, "930203"));
        // The prefix 12 leaves only counter 12.
        counter.setText("12");
        assertEquals("1", text(received, R.id.person_count));
        assertEquals("1200", text(received, R.id.total_moi));

        // A reload keeps applying the typed counter.
        counter.setText("2");
        reload(received, R.id.get_list);
        assertEquals("1", text(received, R.id.person_count));
        assertEquals("300", text(received, R.id.total_moi));
        assertNotNull(row(received, "930203"));
        // Clearing the text brings all three back: 1600 and 60.
        counter.setText("");
        assertEquals("3", text(received, R.id.person_count));
        assertEquals("1600", text(received, R.id.total_moi));
        assertEquals("60", text(received, R.id.total_pudhunadai));
    }

    @Test
    public void cashHandMarksAPendingMoiReceivedAndSendsTheSmsOfAReceivedOne() {
        BackendState.User geetha = MoiSendTest.user("Geetha", "9300000041", "Alangudi");
        BackendState.User hari = Backend.SERVER.state.createUser("Hari", "9300000042", "pw", "Thanjavur");
        BackendState.Moi pending = moi("930301", hari, geetha, "pending", "250", "0", "1");
        moi("930302", hari, geetha, "received", "400", "0", "1");
        Moi_Peruthal received = open(Moi_Peruthal.class, geetha);

        View pendingRow = row(received, "930301");
        // A pending row shows the cash-hand button (print_img) and hides share; a received row
        // does the reverse.
        assertEquals(View.VISIBLE, pendingRow.findViewById(R.id.print_img).getVisibility());
        assertEquals(View.GONE, pendingRow.findViewById(R.id.btn_share).getVisibility());
        View receivedRow = row(received, "930302");
        assertEquals(View.GONE, receivedRow.findViewById(R.id.print_img).getVisibility());
        assertEquals(View.VISIBLE, receivedRow.findViewById(R.id.btn_share).getVisibility());

        // The click must switch the icons on this same row view once the server has answered.
        pendingRow.findViewById(R.id.print_img).performClick();
        // status is read from the server's own record, which the request changes.
        Backend.waitFor(() -> "received".equals(pending.status) && " Moi marked as received".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, pendingRow.findViewById(R.id.print_img).getVisibility());
        assertEquals(View.VISIBLE, pendingRow.findViewById(R.id.btn_share).getVisibility());

        int sent = Backend.SERVER.state.sentSms.size();
        // On a received row the same button sends an SMS instead; the server logs it as the
        // giver's number, a colon, then the text.
        receivedRow.findViewById(R.id.print_img).performClick();
        Backend.waitFor(() -> " SMS sent".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(sent + 1, Backend.SERVER.state.sentSms.size());
        String sms = Backend.SERVER.state.sentSms.get(sent);
        assertTrue(sms, sms.startsWith("9300000042: ") && sms.contains("930302"));
    }

    @Test
    public void exportWritesOnlyTheReceivedMoiAndAnEmptyListExportsNothing() throws IOException {
        BackendState.User indra = MoiSendTest.user("Indra", "9300000051", "Alangudi");
        moi("930401", null, indra, "received", "150", "0", "5");
        moi("930402", null, indra, "pending", "999", "0", "5");
        moi("930403", null, indra, "received", "250", "25", "6");
        Moi_Peruthal received = open(Moi_Peruthal.class, indra);
        // Granted before the first export.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        received.findViewById(R.id.export).performClick();
        // Export asks for confirmation first.
        clickYes();
        // The header plus the two received moi; the pending 930402 is left out.
        String csv = exported(received, 3);
        assertTrue(csv, csv.startsWith("வஎண்,Transaction No,ஊர்,பெயர்,"));
        // Received rows are numbered from 1, with 930403 before 930401, and amounts are written in
        // quotes.
        assertTrue(csv, csv.contains("\n1,930403,") && csv.contains("\n2,930401,"));
        assertTrue(csv, csv.contains("\"250\",\"25\"") && !csv.contains("930402"));

        BackendState.User jaya = MoiSendTest.user("Jaya", "9300000052", "Alangudi");
        Moi_Peruthal empty = open(Moi_Peruthal.class, jaya);
        assertEquals("0", text(empty, R.id.person_count));
        // A user with no moi gets a count of 0 and the no-data view.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.nodata).getVisibility());
        empty.findViewById(R.id.export).performClick();
        clickYes();
        assertEquals("No Received Transactions", ShadowToast.getTextOfLatestToast());
        File folder = new File(empty.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Garvezo");
        // The folder still holds only the first export's file, so the empty list wrote nothing.
        assertEquals(1, folder.list().length);

        // blockExports deletes that file and puts a plain file where the folder was.
        blockExports(received);
        received.findViewById(R.id.export).performClick();
        clickYes();
        // The failure toast must come with no success toast shown before it.
        Backend.waitFor(() -> "File not Exported".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowToast.showedToast("File Exported"));
    }

    @Test
    public void aFailedOrUnreadableListAnswerClosesTheDialogAndSaysSo() {
        BackendState.User uma = MoiSendTest.user("Uma", "9300000081", "Alangudi");
        synchronized (Backend.SERVER.state) {
            // A stored HTML page is served in place of the list's JSON under the bad/ prefix.
            Backend.SERVER.state.uploads.put("bad/mobilewebservice/garvezo_app/moiperudhal.php", "<html>".getBytes());
        }
        String base = Config.Base_Url;
        // Two failures in turn, an unserved path and then a reply that is not JSON; both must end
        // in the same toast with no dialog left showing.
        for (String to : new String[]{"gone/", "uploads/bad/"}) {
            ShadowToast.reset();
            Config.Base_Url = base + to;
            try {
                Robolectric.buildActivity(Moi_Peruthal.class, new Intent(RuntimeEnvironment.getApplication(), Moi_Peruthal.class)
                        .putExtra("user_id", uma.userId)).setup();
                Backend.waitFor(() -> "Connection Error!..".equals(ShadowToast.getTextOfLatestToast())
                        && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
            } finally {
                // Restored even if the wait fails, so that later tests reach the server.
                Config.Base_Url = base;
            }
        }
    }

    @Test
    public void cashHandOnTwoRowsMarksEachItsOwnMoiAndTheCardWaitsForTheSendersDetails() {
        BackendState.User vani = MoiSendTest.user("Vani", "9300000091", "Alangudi");
        BackendState.User siva = Backend.SERVER.state.createUser("Siva", "9300000092", "pw", "Thanjavur");
        moi("930701", siva, vani, "pending", "100", "0", "1");
        moi("930702", siva, vani, "pending", "200", "0", "1");
        moi("930703", siva, vani, "received", "300", "0", "1");
        // Makes the stored password differ from the server's before the screen opens; with that,
        // the share click below ends in the Connection Error toast.
        PreferencesHelper.setPreference(RuntimeEnvironment.getApplication(), "password", "changed elsewhere");
        Moi_Peruthal received = open(Moi_Peruthal.class, vani);

        // Both clicks are made before either answer arrives, and each one must mark its own moi.
        row(received, "930701").findViewById(R.id.print_img).performClick();
        row(received, "930702").findViewById(R.id.print_img).performClick();
        // Checks the screen's own list, so both rows' statuses were updated on the screen as well.
        Backend.waitFor(() -> received.moi_peruthals.stream().allMatch(m -> "received".equals(m.getStatus())));

        // Waits for loginPlaces to be set before trying to share.
        Backend.waitFor(() -> received.loginPlaces != null);
        row(received, "930703").findViewById(R.id.btn_share).performClick();
        assertEquals("Connection Error!..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void acknowledgementCardSharesAJpegThroughTheFileProviderOrWhatsAppText() throws IOException {
        BackendState.User kala = MoiSendTest.user("Kala", "9300000061", "Alangudi");
        BackendState.User mani = Backend.SERVER.state.createUser("Mani", "9300000062", "pw", "Aranthangi");
        moi("930501", mani, kala, "received", "600", "100", "1").notes = "thanks";
        Moi_Peruthal received = open(Moi_Peruthal.class, kala);
        // The card is shared only after loginPlaces has been set.
        Backend.waitFor(() -> received.loginPlaces != null);

        row(received, "930501").findViewById(R.id.btn_share).performClick();
        // Lets the card dialog show.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("T.No : 930501", ((TextView) card.findViewById(R.id.txtTNo)).getText().toString());
        assertEquals("மொய் விபரம்", ((TextView) card.findViewById(R.id.textTitle)).getText().toString());
        // The card shows the receiver, Kala, as the From name and the giver, Mani, as the To name.
        assertEquals("Kala", ((TextView) card.findViewById(R.id.txtFromName)).getText().toString());
        assertEquals("Mani", ((TextView) card.findViewById(R.id.txtToName)).getText().toString());
        assertEquals("600", ((TextView) card.findViewById(R.id.txtMoi)).getText().toString());
        // The card's share button must save a JPEG and start an ACTION_SEND carrying a
        // FileProvider content URI.
        card.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(received).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI points to Moisoft/930501.jpg under the app's external Pictures directory,
        // exposed through the provider's pictures path.
        assertEquals("content://com.garvezo.moisoft.fileprovider/pictures/Moisoft/930501.jpg", image.toString());
        File jpeg = new File(new File(received.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Moisoft"), "930501.jpg");
        byte[] bytes = Files.readAllBytes(jpeg.toPath());
        // The saved file must start with the JPEG marker bytes FF D8.
        assertTrue(bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8);
        // After sharing, a reload shows the green WhatsApp icon on that row.
        reload(received, R.id.get_list);
        ImageView shared = row(received, "930501").findViewById(R.id.btn_share);
        assertEquals(R.drawable.ic_whatsapp_green, shadowOf(shared.getDrawable()).getCreatedFromResId());

        row(received, "930501").findViewById(R.id.btn_share).performClick();
        // The card's WhatsApp button opens a wa.me link to the giver's number with 91 put in
        // front.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnWhatsapp).performClick();
        Intent whatsapp = shadowOf(received).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
        String link = whatsapp.getData().toString();
        assertTrue(link, link.startsWith("https://wa.me/919300000062?text="));
        String message = whatsapp.getData().getQueryParameter("text");
        // The message carries the transaction number, the amount and the moi's notes.
        assertTrue(message, message.contains("T.No : 930501") && message.contains("மொய்   : 600") && message.contains("குறிப்பு   : thanks"));
    }

    @Test
    public void givenMoiListsByDateAndTransactionAndPaidUsersExportIt() throws IOException {
        BackendState.User lata = MoiSendTest.user("Lata", "9300000071", "Alangudi");
        BackendState.User nila = Backend.SERVER.state.createUser("Nila", "9300000072", "pw", "Keeramangalam");
        // Lata gives Nila three moi: 930601 pending, 500 plus a new amount of 50; 930602 received,
        // 300; and 930603 received, 800, moved two days back.
        BackendState.Moi pending = moi("930601", lata, nila, "pending", "500", "50", "1");
        moi("930602", lata, nila, "received", "300", "0", "2");
        BackendState.Moi old = moi("930603", lata, nila, "received", "800", "0", "3");
        old.createdAt = LocalDateTime.now().minusDays(2);

        Moi_Seithal given = open(Moi_Seithal.class, lata);
        assertEquals("2", text(given, R.id.person_count));
        // Today's two moi give 500 + 300 = 800 and a new-amount total of 50, so the given list
        // counts the pending moi as well.
        assertEquals("800", text(given, R.id.total_moi));
        assertEquals("50", text(given, R.id.total_pudhunadai));
        assertEquals("Nila", ((TextView) row(given, "930601").findViewById(R.id.name)).getText().toString());
        assertNull(row(given, "930603"));
        // An unpaid user's export button stays hidden.
        Backend.waitFor(() -> given.export.getVisibility() == View.GONE);
        // The given list also offers cash hand on a pending row.
        row(given, "930601").findViewById(R.id.print_img).performClick();
        Backend.waitFor(() -> "received".equals(pending.status) && " Moi marked as received".equals(ShadowToast.getTextOfLatestToast()));

        given.findViewById(R.id.from_date).performClick();
        // from_date opens a platform DatePickerDialog whose month is zero-based, hence the minus
        // one.
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        java.time.LocalDate from = java.time.LocalDate.now().minusDays(2);
        picker.updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        clickYes();
        // The picked date is shown in ISO form, yyyy-MM-dd.
        assertEquals(from.toString(), text(given, R.id.from_date));
        reload(given, R.id.get_list);
        // From two days ago all three moi count: 500 + 300 + 800 = 1600.
        assertEquals("3", text(given, R.id.person_count));
        assertEquals("1600", text(given, R.id.total_moi));

        ((EditText) given.findViewById(R.id.tran_num)).setText("930602");
        reload(given, R.id.get_tran_list);
        assertEquals("1", text(given, R.id.person_count));
        assertNotNull(row(given, "930602"));
        assertNull(row(given, "930601"));

        // Makes Lata a paid user with a far expiry date, directly in the server's record.
        lata.moiPeruthal = "true";
        lata.expireDate = "2099-12-31";
        // Built with create only, so no answer can have arrived yet.
        assertEquals("export before the server has answered", View.GONE, Robolectric.buildActivity(Moi_Seithal.class,
                new Intent(RuntimeEnvironment.getApplication(), Moi_Seithal.class).putExtra("user_id", lata.userId)).create().get().export.getVisibility());
        Moi_Seithal paid = open(Moi_Seithal.class, lata);
        // The export button shows once both the paid check and the list have come back.
        Backend.waitFor(() -> paid.export.getVisibility() == View.VISIBLE && paid.findViewById(R.id.moi_list).getVisibility() == View.VISIBLE);
        paid.export.performClick();
        clickYes();
        String csv = exported(paid, 3);
        // This CSV quotes every field, header included, unlike the received list's.
        assertTrue(csv, csv.startsWith("\"வஎண்\",\"Transaction No\","));
        // Rows are numbered from 1: 930602 first, then 930601; 930603 is outside the new screen's
        // date range.
        assertTrue(csv, csv.contains("\"1\",\"930602\",\"Keeramangalam\",\"Nila\",\"9300000072\",\"1\",\"300\",\"0\","));
        assertTrue(csv, csv.contains("\"2\",\"930601\","));

        blockExports(paid);
        paid.export.performClick();
        clickYes();
        // Here the failure toast is asserted without a wait.
        assertEquals("File not Exported", ShadowToast.getTextOfLatestToast());
        // The export's dialog is closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With the stored password changed, the paid check is refused and export stays hidden once
        // every dialog has closed.
        PreferencesHelper.setPreference(RuntimeEnvironment.getApplication(), "password", "changed elsewhere");
        Moi_Seithal refused = open(Moi_Seithal.class, lata);
        Backend.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals(View.GONE, refused.export.getVisibility());
    }
}
