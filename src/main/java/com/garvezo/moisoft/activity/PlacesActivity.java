/*
 * Lists the places saved in Config.places at sign-in or at the last home refresh, through a
 * PlaceAdapter that also gets the stored user id and expiry date. Each change in the search box
 * filters the adapter.
 */
package com.garvezo.moisoft.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvezo.moisoft.PreferencesHelper;
import com.garvezo.moisoft.R;
import com.garvezo.moisoft.adapter.PlaceAdapter;

/**
 * The signed-in user's places with their relation counts; the search box narrows the list.
 */
public class PlacesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_places);

        ImageButton btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String user_id = PreferencesHelper.getPreference(this, PreferencesHelper.PREFERENCE_USERID, PreferencesHelper.PREFERENCE_REGNAME);
        String expireDate = PreferencesHelper.getPreference(this, "expire_date", PreferencesHelper.PREFERENCE_REGNAME);
        // The adapter gets the list object Config.places refers to at this moment; a later
        // reassignment of Config.places does not reach this screen.
        final PlaceAdapter placeAdapter = new PlaceAdapter(this, Config.places, user_id, expireDate);
        RecyclerView recyclerView = findViewById(R.id.card_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(placeAdapter);

        SearchView searchView = findViewById(R.id.action_search);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves a submit to SearchView's default handling, since
                // filtering already follows each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every keystroke, including when the text is cleared to an empty string.
                placeAdapter.getFilter().filter(newText);
                return true;
            }
        });
    }
}
