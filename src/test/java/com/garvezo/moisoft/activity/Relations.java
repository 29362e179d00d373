package com.garvezo.moisoft.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garvezo.moisoft.Backend;
import com.garvezo.moisoft.R;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/**
 * Set-up for the relation tests: users made in the server's state, relations and moi made through
 * the server's own endpoints, and the relations screen of a place opened as the places list does.
 */
public final class Relations {
    private Relations() {
    }

    public static String user(String name, String mobile) {
        return Backend.SERVER.state.createUser(name, mobile, "pw", "Alangudi").userId;
    }

    /** Adds a relation at the place through add_relation.php and returns its id. */
    public static String relation(String userId, String placeId, String name, String mobile) {
        api("add_relation", "userid", userId, "place_id", placeId, "name", name, "mobile", mobile);
        return Backend.SERVER.state.relationByMobile(userId, mobile).relationId;
    }

    /** Calls an endpoint of the stand-in server with the given parameter names and values. */
    public static String api(String endpoint, String... params) {
        StringBuilder url = new StringBuilder("http://127.0.0.1:" + Backend.SERVER.port()
                + "/mobilewebservice/garvezo_app/" + endpoint + ".php?");
        for (int i = 0; i < params.length; i += 2) {
            url.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8)).append('&');
        }
        try (InputStream in = new URL(url.toString()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The relations screen of a place, as PlaceAdapter starts it, with its list loaded. */
    public static SpecificPlaceActivity openPlace(String userId, String placeId, String placeName, String expireDate) {
        Intent intent = new Intent().putExtra("id", userId).putExtra("category_id", placeId)
                .putExtra("category_name", placeName);
        if (expireDate != null) {
            intent.putExtra("expire_date", expireDate);
        }
        SpecificPlaceActivity activity = Robolectric.buildActivity(SpecificPlaceActivity.class, intent).setup().get();
        Backend.waitFor(() -> list(activity).getAdapter() != null);
        return activity;
    }

    public static RecyclerView list(SpecificPlaceActivity activity) {
        return activity.findViewById(R.id.card_recycler_view);
    }

    /** A row of a list, laid out as on a phone's screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    /** Taps the row of the place's list and opens the relation screen it starts, loaded. */
    public static SpecificPersonActivity openRelation(SpecificPlaceActivity place, int position) {
        row(list(place), position).performClick();
        SpecificPersonActivity activity = Robolectric.buildActivity(SpecificPersonActivity.class,
                shadowOf(place).getNextStartedActivity()).setup().get();
        EditText mobile = activity.findViewById(R.id.tv_mobile);
        Backend.waitFor(() -> mobile.length() > 0);
        return activity;
    }
}
