/*
 * Checks the home screen that a signed-in user lands on: its name, place, totals and photo, the
 * screens its controls open, and the help and about pages reached from its menu, including
 * pinch-zoom and drag on the help image. Test data is seeded through the server's own PHP
 * endpoints over HTTP, so relations and moi are stored the same way the app stores them. Image
 * loads are waited for with the main looper's clock moving forward, and touch gestures are built
 * as raw multi-pointer MotionEvents and dispatched straight to the image view.
 */
package com.garvezo.moisoft.activity;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.garvezo.moisoft.Backend;
import com.garvezo.moisoft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static com.garvezo.moisoft.activity.AccountTest.signedInHome;
import static com.garvezo.moisoft.activity.AccountTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home and its menu's help and about; mobiles 9110000xxx. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Test set-up through the server's own endpoints: the giver adds the receiver as a relation and records moi. */
    static void moi(String giverId, String receiverName, String receiverMobile, String amount) {
        // place_id is fixed at 2 for every seeded relation.
        String relation = call("add_relation", "userid=" + giverId + "&place_id=2&name=" + receiverName + "&mobile=" + receiverMobile);
        // Pulls the digits of relation_id out of the JSON reply with a regex; if the key is
        // missing, the whole reply is kept unchanged and is sent on as the id.
        String relationId = relation.replaceAll(".*\"relation_id\":\"(\\d+)\".*", "$1");
        String sent = call("moisezhuthuga", "userid=" + giverId + "&relativeid=" + relationId + "&old_amount=" + amount
                + "&function=Wedding&counter=1");
        // The reply is used as the failure message, so a refusal shows what the server said.
        assertTrue(sent, sent.contains("\"status\":\"true\""));
    }

    static String call(String endpoint, String query) {
        // Values go into the query without URL-encoding, so seeded names and amounts must already
        // be URL-safe.
        try (InputStream in = new URL(Config.Base_Url + "mobilewebservice/garvezo_app/" + endpoint + ".php?" + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // Turns an I/O failure into a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Waits with the clock running, as Picasso's dispatcher batches its results after a delay. */
    static void waitForImage(BooleanSupplier shown) {
        Backend.waitFor(() -> {
            // Moves the paused main looper's clock forward 100 ms on each poll, so that delayed
            // posts get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shown.getAsBoolean();
        });
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheUsersDetailsAndTotalsAndOpensItsScreens() {
        String userId = Backend.SERVER.state.createUser("Lakshmi", "9110000001", "pw", "Pudukkottai").userId;
        String friendId = Backend.SERVER.state.createUser("Murugan", "9110000002", "pw", "Alangudi").userId;
        Backend.SERVER.state.userById(userId).photo = "appimages/lakshmi.jpg";
        // Murugan gives Lakshmi 600 and she gives him 250, so her income is 600 and her spending
        // is 250.
        moi(friendId, "Lakshmi", "9110000001", "600");
        moi(userId, "Murugan", "9110000002", "250");

        HomeActivity home = signedInHome("9110000001", "pw");
        Backend.waitFor(() -> text(home, R.id.home_name).equals("Lakshmi"));
        assertEquals("Pudukkottai", text(home, R.id.home_place));
        assertEquals("₹ 600", text(home, R.id.home_income_amnt));
        assertEquals("₹ 250", text(home, R.id.home_spent_amnt));
        ImageView photo = home.findViewById(R.id.home_prof_image);
        waitForImage(() -> photo.getDrawable() instanceof BitmapDrawable);

        // Pairs each control with the screen it must start, and each screen must be given the user
        // id.
        int[] controls = {R.id.home_income, R.id.home_spent_amnt, R.id.home_relation_button, R.id.remainder_icon};
        Class<?>[] screens = {Moi_Peruthal.class, Moi_Seithal.class, PlacesActivity.class, RemainderActivity.class};
        for (int i = 0; i < controls.length; i++) {
            home.findViewById(controls[i]).performClick();
            assertEquals(userId, started(home, screens[i]).getStringExtra("user_id"));
        }
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_notification));
        started(home, NotificationActivity.class);
    }

    @Test
    public void aUserWithoutPhotoOrMoiGetsThePlaceholderAndZeroTotals() {
        Backend.SERVER.state.createUser("Ponni", "9110000003", "pw", "Aranthangi");
        HomeActivity home = signedInHome("9110000003", "pw");
        Backend.waitFor(() -> text(home, R.id.home_name).equals("Ponni"));
        assertEquals("₹ 0", text(home, R.id.home_income_amnt));
        assertEquals("₹ 0", text(home, R.id.home_spent_amnt));
        ImageView photo = home.findViewById(R.id.home_prof_image);
        // With no photo on the server, the placeholder drawable is shown straight away, without a
        // wait.
        assertEquals(R.drawable.user, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }

    /**
     * Builds an event from x,y pairs: n pairs give n pointers with ids 0 to n-1, so
     * (100,300,300,300) gives two pointers. Down time and event time are both now.
     */
    private static MotionEvent event(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // The x and y precision are 1; meta state, button state, device, edge flags, source and
        // flags are all 0.
        return MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static ZoomActivity zoomFromMenu(String mobile, int item, String type) {
        Backend.SERVER.state.createUser("Devi", mobile, "pw", "");
        HomeActivity home = signedInHome(mobile, "pw");
        home.onOptionsItemSelected(new RoboMenuItem(item));
        Intent intent = started(home, ZoomActivity.class);
        assertEquals(type, intent.getStringExtra("type"));
        ZoomActivity zoom = Robolectric.buildActivity(ZoomActivity.class, intent).setup().get();
        // The progress bar disappearing marks the image load as finished.
        waitForImage(() -> zoom.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertTrue(((ImageView) zoom.findViewById(R.id.imageView)).getDrawable() instanceof BitmapDrawable);
        return zoom;
    }

    @Test
    public void helpFromHomesMenuShowsItsImageZoomedByPinchAndMovedByDrag() {
        ZoomActivity zoom = zoomFromMenu("9110000011", R.id.action_help, "4");
        assertEquals("விவரங்கள்", text(zoom, R.id.txtTitle));
        ImageView image = zoom.findViewById(R.id.imageView);
        assertTrue(shadowOf(image).getOnTouchListener() instanceof ImageMatrixTouchHandler);

        float[] start = new float[9];
        image.getImageMatrix().getValues(start);
        image.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 300));
        // The second finger goes down as pointer index 1, 200 px to the right of the first.
        image.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 300, 300, 300));
        // The fingers move 20 px apart on each side per step, so after five steps they are at 0
        // and 400 and the gap has grown from 200 to 400.
        for (int step = 1; step <= 5; step++) {
            image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 100 - 20 * step, 300, 300 + 20 * step, 300));
        }
        image.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 300, 400, 300));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 0, 300));
        float[] zoomed = new float[9];
        image.getImageMatrix().getValues(zoomed);
        // Requires a scale more than 1.2 times the starting one after the finger gap doubled.
        assertTrue("pinched scale " + zoomed[Matrix.MSCALE_X], zoomed[Matrix.MSCALE_X] > start[Matrix.MSCALE_X] * 1.2f);

        image.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 200, 200));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 240, 230));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 240, 230));
        float[] dragged = new float[9];
        image.getImageMatrix().getValues(dragged);
        // A one-finger drag of (+40, +30) must move the translation by the same amount, to within
        // half a pixel, at the zoomed scale.
        assertEquals(zoomed[Matrix.MTRANS_X] + 40, dragged[Matrix.MTRANS_X], 0.5f);
        assertEquals(zoomed[Matrix.MTRANS_Y] + 30, dragged[Matrix.MTRANS_Y], 0.5f);
    }

    @Test
    public void aboutFromHomesMenuShowsTheAboutPage() {
        ZoomActivity zoom = zoomFromMenu("9110000012", R.id.action_aboutus, "5");
        assertEquals(zoom.getString(R.string.about_us), text(zoom, R.id.txtTitle));
        // The about page keeps its link hidden.
        assertNotEquals(View.VISIBLE, zoom.findViewById(R.id.txtLink).getVisibility());
    }
}
