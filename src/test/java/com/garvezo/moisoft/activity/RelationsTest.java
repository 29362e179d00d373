/*
 * Exercises a place's relations screen (SpecificPlaceActivity) and the AddRelationActivity form it
 * opens, under Robolectric against the local server. The tests cover listing, search, refresh,
 * opening, adding, moving a relation to another place, QR scans, subscription gating and failed
 * loads. Each test seeds users and relations through the Relations helpers and opens the place as
 * the places list does. It then checks list rows, started intents, toasts and the server's state.
 * scan() draws a real QR image with ZXing and hands its path to the scanner activity, so the tests
 * that call it run in native graphics mode.
 */
package com.garvezo.moisoft.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.garvezo.moisoft.Backend;
import com.garvezo.moisoft.R;
import com.garvezo.moisoft.network.response.SpecificPlace;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.imageio.ImageIO;

import static com.garvezo.moisoft.activity.Relations.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RelationsTest {

    /**
     * Picasso is started before each test, ahead of any screen being built.
     */
    @Before
    public void setUp() {
        Backend.startPicasso();
    }

    /**
     * Lays the list out through row() first, so the row at the position exists before its name is
     * read.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_username)).getText().toString();
    }

    @Test
    public void placeListsItsRelationsSearchNarrowsRefreshReloadsAndTapOpens() {
        String uid = user("Velu", "9200000001");
        String arun = relation(uid, "1", "Arun", "9200000101");
        // The relation's mobile is registered as a user only after the relation was added.
        user("Arun", "9200000101");
        // A moi to this relation gives it a transaction, which the parcel check at the end relies
        // on.
        api("moisezhuthuga", "userid", uid, "relativeid", arun, "old_amount", "100", "new_amount", "0");
        relation(uid, "1", "Bala", "9200000102");
        // This relation sits at place 2, so place 1 lists exactly two relations.
        relation(uid, "2", "Chitra", "9200000103");
        SpecificPlaceActivity activity = openPlace(uid, "1", "Pudukkottai", null);
        RecyclerView list = list(activity);
        assertEquals(2, list.getAdapter().getItemCount());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search_menu).getActionView();
        // The lower-case query "bal" still matches "Bala", so the filter ignores case; clearing
        // the query brings back both rows.
        search.setQuery("bal", false);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Bala", name(list, 0));
        search.setQuery("", false);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Added on the server after the list loaded, so it only appears once the list is
        // refreshed.
        relation(uid, "1", "Devi", "9200000104");
        // A pull calls the layout's refresh listener once its spinner animation ends, which
        // Robolectric does not draw: the listener is called as the pull would.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(
                activity.findViewById(R.id.specific_place_layout), "mListener");
        refresh.onRefresh();
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 3);

        // Row 0 is the first relation added, whose id and name the opened screen must receive in
        // its "SpecificPlace" extra.
        row(list, 0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpecificPersonActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(uid, opened.getStringExtra("id"));
        SpecificPlace relation = opened.getParcelableExtra("SpecificPlace");
        assertEquals(arun, relation.getId());
        assertEquals("Arun", relation.getName());
        // Between screens the relation travels as a parcel: its last transaction goes with it.
        Parcel parcel = Parcel.obtain();
        relation.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SpecificPlace copy = SpecificPlace.CREATOR.createFromParcel(parcel);
        assertNotEquals(0, relation.getTrans_id());
        assertEquals(relation.getTrans_id(), copy.getTrans_id());
        assertEquals("to", copy.getTransaction_type());
    }

    @Test
    public void addIconAddsARelationThatIsAppendedAndOpened() {
        String uid = user("Mani", "9200000002");
        relation(uid, "3", "Ezhil", "9200000201");
        SpecificPlaceActivity activity = openPlace(uid, "3", "Keeramangalam", null);
        // The add icon starts the form for a result, and the form arrives with the place's name
        // already filled in.
        shadowOf(activity).clickMenuItem(R.id.add_icon);
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        AddRelationActivity form = Robolectric.buildActivity(AddRelationActivity.class, add).setup().get();
        assertEquals("Keeramangalam", ((EditText) form.findViewById(R.id.place)).getText().toString());
        ((EditText) form.findViewById(R.id.name)).setText("Fathima");
        ((EditText) form.findViewById(R.id.mobile)).setText("9200000202");
        form.findViewById(R.id.new_relation_submit).performClick();
        // The form finishes only once the server has answered, so the relation can be looked up by
        // mobile afterwards.
        Backend.waitFor(form::isFinishing);

        String id = Backend.SERVER.state.relationByMobile(uid, "9200000202").relationId;
        assertEquals("3", Backend.SERVER.state.relation(id).placeId);
        // The form's result is handed back as the system would deliver it. The place then appends
        // the new relation at position 1 and opens its detail screen.
        shadowOf(activity).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("Fathima", name(list(activity), 1));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpecificPersonActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, ((SpecificPlace) opened.getParcelableExtra("SpecificPlace")).getId());
    }

    @Test
    public void longPressMovesARelationToAnotherPlace() {
        String uid = user("Ravi", "9200000003");
        relation(uid, "4", "Gopi", "9200000301");
        String hari = relation(uid, "4", "Hari", "9200000302");
        // Signs in as the owning user through the login screen, waiting for it to finish, before
        // the place screen is opened.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_mobile)).setText("9200000003");
        ((EditText) login.findViewById(R.id.ed_password)).setText("pw");
        login.findViewById(R.id.btn_login).performClick();
        Backend.waitFor(login::isFinishing);

        SpecificPlaceActivity activity = openPlace(uid, "4", "Aranthangi", null);
        // A long press on row 1 (the second relation) opens the move dialog, which names the
        // current place.
        row(list(activity), 1).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("From : Aranthangi", ((TextView) dialog.findViewById(R.id.from_place)).getText().toString());
        Spinner to = dialog.findViewById(R.id.to_name);
        // The destination spinner offers five places; index 3 is the one with place id "5".
        assertEquals(5, to.getCount());
        assertEquals("Karaikudi", to.getItemAtPosition(3));
        to.setSelection(3);
        // Idling lets the spinner's selection take effect before Move is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.move_btn).performClick();
        // The moved relation leaves this list, its stored place id becomes "5", and it is listed
        // when that place is opened.
        Backend.waitFor(() -> list(activity).getAdapter().getItemCount() == 1);
        assertEquals("Gopi", name(list(activity), 0));
        assertEquals("5", Backend.SERVER.state.relation(hari).placeId);

        SpecificPlaceActivity other = openPlace(uid, "5", "Karaikudi", null);
        assertEquals("Hari", name(list(other), 0));
    }

    /** Shows the scanner a QR code of the text, as the app starts it, and hands its answer back. */
    private static void scan(SpecificPlaceActivity activity, String text) throws Exception {
        // The scan menu item starts the scanner for a result with request code 210.
        shadowOf(activity).clickMenuItem(R.id.search_scan);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(210, started.requestCode);
        // Robolectric also records the scanner in the plain started-activity queue; taking it here
        // keeps callers' later getNextStartedActivity calls for what the scan result starts.
        assertEquals(QrCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        File png = File.createTempFile("qrcode", ".png");
        png.deleteOnExit();
        // The code is drawn at 200 by 200 pixels, black where a module is set and white elsewhere.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
            }
        }
        ImageIO.write(image, "png", png);
        // The scanner built below is given the image's path through this property; it is cleared
        // in the finally block even if the scan throws.
        System.setProperty("qrcodescanner.image", png.getPath());
        try {
            QrCodeActivity scanner = Robolectric.buildActivity(QrCodeActivity.class, started.intent).setup().get();
            // The scanner's result goes back to the place screen as the system would deliver it.
            shadowOf(activity).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        } finally {
            System.clearProperty("qrcodescanner.image");
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedKnownMobileOpensTheRelationAndANewOneOpensAddPrefilled() throws Exception {
        String uid = user("Selvi", "9200000004");
        String kavin = relation(uid, "6", "Kavin", "9200000401");
        // A far-off expiry date keeps the subscription active, so the scan item is shown.
        SpecificPlaceActivity activity = openPlace(uid, "6", "Thanjavur", "2099-12-31");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.search_scan).isVisible());

        // A code has the form place&name&mobile. A mobile already at the place opens that
        // relation's detail screen.
        scan(activity, "Thanjavur&Kavin&9200000401");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpecificPersonActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(kavin, ((SpecificPlace) opened.getParcelableExtra("SpecificPlace")).getId());

        // An unknown mobile opens the add form for a result (request code 100), filled with the
        // scanned name, mobile and place number.
        scan(activity, "Thanjavur&Latha&9200000402");
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddRelationActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(100, add.requestCode);
        assertEquals("Latha", add.intent.getStringExtra("relation_name"));
        assertEquals("9200000402", add.intent.getStringExtra("relation_mobile"));
        assertEquals("6", add.intent.getStringExtra("place_no"));
    }

    @Test
    public void addRelationRefusesAMissingNameAndAMobileNotOfTenDigitsAndStaysOnAnErrorAnswer() {
        String uid = user("Nila", "9200000005");
        AddRelationActivity form = Robolectric.buildActivity(AddRelationActivity.class, new Intent()
                .putExtra("place_name", "Alangudi").putExtra("place_no", "2").putExtra("user_id", uid)
                .putExtra("relation_name", "").putExtra("relation_mobile", "")).setup().get();
        ((EditText) form.findViewById(R.id.mobile)).setText("9200000501");
        // A missing name is refused before the mobile is checked.
        form.findViewById(R.id.new_relation_submit).performClick();
        assertEquals("குறைந்தபட்சம் பெயரை உள்ளிடவும்", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.name)).setText("Oviya");
        // A nine-digit number and an empty one are both refused with the mobile toast.
        for (String mobile : new String[]{"920000050", ""}) {
            ((EditText) form.findViewById(R.id.mobile)).setText(mobile);
            form.findViewById(R.id.new_relation_submit).performClick();
            assertEquals("Enter the Valid Mobile Number", ShadowToast.getTextOfLatestToast());
        }
        String base = Config.Base_Url;
        // With a valid form, an error answer must leave the form open and store no relation for
        // the user.
        Config.Base_Url = base + "missing/";
        try {
            ((EditText) form.findViewById(R.id.mobile)).setText("9200000501");
            form.findViewById(R.id.new_relation_submit).performClick();
            Backend.waitFor(() -> "Please Check internet connectivity".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Config.Base_Url = base;
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(form.isFinishing());
        assertTrue(Backend.SERVER.state.relations.stream().noneMatch(r -> r.userId.equals(uid)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanIsOfferedOnlyToAnActiveSubscriptionAndRefusesAMalformedCode() throws Exception {
        String uid = user("Pandi", "9200000006");
        relation(uid, "2", "Quadir", "9200000601");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Only today's date shows the scan item: null, empty and past dates hide it. Each date is
        // the assertion's message.
        for (String expireDate : new String[]{null, "", "2000-01-01", today}) {
            SpecificPlaceActivity activity = openPlace(uid, "2", "Alangudi", expireDate);
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            assertEquals(expireDate, today.equals(expireDate), toolbar.getMenu().findItem(R.id.search_scan).isVisible());
        }

        SpecificPlaceActivity activity = openPlace(uid, "2", "Alangudi", "2099-12-31");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A code with two parts, four parts, or an empty mobile is refused with a toast, and no
        // screen is started.
        for (String code : new String[]{"Alangudi&Quadir", "Alangudi&Quadir&9200000601&x", "Alangudi&Rani&"}) {
            // Clearing toasts makes each round's assertion see only the toast raised by its own
            // scan.
            ShadowToast.reset();
            scan(activity, code);
            assertEquals(code, "Invalid QRCode Scanned", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPlaceWhoseListFailedToLoadDismissesItsDialogAndStillSearchesScansAndAdds() throws Exception {
        String uid = user("Uma", "9200000007");
        String base = Config.Base_Url;
        SpecificPlaceActivity activity = null;
        // Offline (a closed port), then an error answer: either way the list stays unloaded.
        for (String url : new String[]{"http://127.0.0.1:1/", base + "missing/"}) {
            Config.Base_Url = url;
            try {
                activity = Robolectric.buildActivity(SpecificPlaceActivity.class, new Intent().putExtra("id", uid)
                        .putExtra("category_id", "2").putExtra("category_name", "Alangudi")
                        .putExtra("expire_date", "2099-12-31")).setup().get();
                Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            } finally {
                Config.Base_Url = base;
            }
        }
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search_menu).getActionView();
        // Searching and clearing the search on a list that never loaded must not fail.
        search.setQuery("va", false);
        search.setQuery("", false);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scan(activity, "Alangudi&Vani&9200000701");
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        AddRelationActivity form = Robolectric.buildActivity(AddRelationActivity.class, add.intent).setup().get();
        // The form is submitted untouched: the name and mobile come from the scanned code.
        form.findViewById(R.id.new_relation_submit).performClick();
        Backend.waitFor(form::isFinishing);
        shadowOf(activity).receiveResult(add.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // The list was empty, so the added relation becomes row 0 and its detail screen is opened.
        assertEquals("Vani", name(list(activity), 0));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("Vani", ((SpecificPlace) opened.getParcelableExtra("SpecificPlace")).getName());
    }
}
