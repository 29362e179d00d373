/*
 * Tests the places list and the notifications screen by signing in through AccountTest helpers and
 * seeding the stub server with users, relations added through the add_relation call, and moi
 * entries. Because RecyclerView rows exist only after a layout pass, the helpers measure and lay
 * the list out by hand before reading its child views as "place count" strings. Search is driven
 * through the SearchView and waited on until the adapter holds the expected number of items.
 * Tapping a row is checked through the intent extras handed to the place screen.
 */
package com.garvezo.moisoft.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.garvezo.moisoft.Backend;
import com.garvezo.moisoft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import static com.garvezo.moisoft.activity.AccountTest.signedInHome;
import static com.garvezo.moisoft.activity.AccountTest.started;
import static com.garvezo.moisoft.activity.HomeTest.moi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Places and notifications; mobiles 9120000xxx. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    private static PlacesActivity placesOf(String mobile) {
        // Signs in, taps the relation button, and builds the places screen from the intent home
        // started.
        HomeActivity home = signedInHome(mobile, "pw");
        home.findViewById(R.id.home_relation_button).performClick();
        return Robolectric.buildActivity(PlacesActivity.class, started(home, PlacesActivity.class)).setup().get();
    }

    /** Each shown row as "place count_red / count". */
    private static List<String> rows(PlacesActivity places) {
        RecyclerView list = places.findViewById(R.id.card_recycler_view);
        // Laying out with a 4000px height creates child views for the rows; rows falling below
        // that height would not be children and would be missed.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_place)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_total_persons)).getText());
        }
        return rows;
    }

    private static void search(PlacesActivity places, String query, int expectedRows) {
        ((SearchView) places.findViewById(R.id.action_search)).setQuery(query, false);
        RecyclerView list = places.findViewById(R.id.card_recycler_view);
        // Compares the adapter's item count rather than child views, which exist only after a
        // later layout.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == expectedRows);
    }

    /**
     * Searches only rows that are already laid out, so a rows() call must come first; a row whose
     * place text does not match exactly is skipped, and if none match it fails listing what is
     * shown.
     */
    private static View rowOf(PlacesActivity places, String place) {
        RecyclerView list = places.findViewById(R.id.card_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_place)).getText().toString().equals(place)) {
                return row;
            }
        }
        throw new AssertionError(place + " not shown in " + rows(places));
    }

    @Test
    public void placesListsTheUsersPlacesWithCountsAndATapOpensThePlace() {
        String userId = Backend.SERVER.state.createUser("Anbu", "9120000001", "pw", "Alangudi").userId;
        String giver = Backend.SERVER.state.createUser("Saravanan", "9120000002", "pw", "Alangudi").userId;
        // Two relations in place 2, one with a registered mobile and one without, give Alangudi a
        // total of 2.
        HomeTest.call("add_relation", "userid=" + userId + "&place_id=2&name=Saravanan&mobile=9120000002");
        HomeTest.call("add_relation", "userid=" + userId + "&place_id=2&name=Kavi");
        moi(giver, "Anbu", "9120000001", "300");

        PlacesActivity places = placesOf("9120000001");
        List<String> rows = rows(places);
        // One row per server place, so places with no relations still show as "0 / 0".
        assertEquals(Backend.SERVER.state.places.size(), rows.size());
        assertTrue(rows.toString(), rows.contains("Alangudi 1 / 2") && rows.contains("Pudukkottai 0 / 0"));

        rowOf(places, "Alangudi").performClick();
        Intent place = started(places, SpecificPlaceActivity.class);
        assertEquals("2", place.getStringExtra("category_id"));
        assertEquals("Alangudi", place.getStringExtra("category_name"));
        assertEquals(userId, place.getStringExtra("id"));
        // A user without an expiry date passes no expire_date extra.
        assertFalse(place.hasExtra("expire_date"));
    }

    @Test
    public void searchNarrowsThePlacesAndAnEmptyQueryRestoresThemAndADateIsPassedOn() {
        Backend.SERVER.state.createUser("Bala", "9120000021", "pw", "").expireDate = "2099-12-31";
        PlacesActivity places = placesOf("9120000021");
        int all = Backend.SERVER.state.places.size();
        // Upper-case "KARAI" still matches one place, so matching ignores case.
        search(places, "KARAI", 1);
        assertEquals(List.of("Karaikudi 0 / 0"), rows(places));
        search(places, "nowhere", 0);
        // An empty query brings back every place.
        search(places, "", all);
        // "ang" matches three places as a substring anywhere in the name.
        search(places, "ang", 3);
        assertEquals(List.of("Alangudi 0 / 0", "Keeramangalam 0 / 0", "Aranthangi 0 / 0"), rows(places));

        rowOf(places, "Aranthangi").performClick();
        // With an expiry date set on the user, the tap passes it on as expire_date.
        assertEquals("2099-12-31", started(places, SpecificPlaceActivity.class).getStringExtra("expire_date"));
    }

    @Test
    public void notificationsListTheMoiOtherUsersRecordedToTheUser() {
        Backend.SERVER.state.createUser("Nila", "9120000011", "pw", "Thanjavur");
        String giver = Backend.SERVER.state.createUser("Raja", "9120000012", "pw", "Thanjavur").userId;
        moi(giver, "Nila", "9120000011", "450");
        HomeActivity home = signedInHome("9120000011", "pw");
        // The menu item is faked and handed straight to the handler, with no real menu inflated.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_notification));
        NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class,
                started(home, NotificationActivity.class)).setup().get();
        RecyclerView list = notifications.findViewById(R.id.notify_recycler_view);
        // The adapter is set only after the notifications arrive, so its presence marks the load
        // as done.
        Backend.waitFor(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals(1, list.getChildCount());
        assertEquals("Raja sent moi ₹450 for Wedding",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_function)).getText().toString());
        assertEquals(View.GONE, notifications.findViewById(R.id.nodata).getVisibility());
    }

    @Test
    public void aUserWithoutNotificationsSeesNoData() {
        Backend.SERVER.state.createUser("Uma", "9120000013", "pw", "");
        signedInHome("9120000013", "pw");
        // Built without an intent; it relies on the preferences signedInHome just wrote.
        NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        Backend.waitFor(() -> notifications.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        // With no notifications the no-data view shows and the list never gets an adapter.
        assertNull(((RecyclerView) notifications.findViewById(R.id.notify_recycler_view)).getAdapter());
    }
}
