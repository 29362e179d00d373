/*
 * The home screen links its tiles to other screens and refreshes its header from the server on
 * every resume. Each tile goes through open, which passes the stored user id as "user_id".
 * getDetails calls the login endpoint again with the saved mobile and password, and refreshes the
 * shared Config.places list and the stored expiry date that PlacesActivity reads. It then fills in
 * the name, address, totals and photo. The menu opens notifications, password change, help or
 * about, or signs out and clears the task back to login.
 */
package com.garvezo.moisoft.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvezo.moisoft.PreferencesHelper;
import com.garvezo.moisoft.R;
import com.garvezo.moisoft.databinding.ActivityHomeBinding;
import com.garvezo.moisoft.network.ApiServices;
import com.garvezo.moisoft.network.ServiceGenerator;
import com.garvezo.moisoft.network.response.LoginPlaces;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's home: name, place, photo and the received and given totals, with the ways
 * to the received and given moi, the places, the reminders and the menu.
 */
public class HomeActivity extends AppCompatActivity {
    ActivityHomeBinding binding;
    String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Read once at creation; every tile and menu entry passes this same value on.
        user_id = PreferencesHelper.getPreference(this, PreferencesHelper.PREFERENCE_USERID, PreferencesHelper.PREFERENCE_REGNAME);

        // The received label and its amount share one listener, so a tap on either opens
        // Moi_Peruthal; the given pair below works the same way.
        View.OnClickListener received = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(Moi_Peruthal.class);
            }
        };
        binding.homeIncome.setOnClickListener(received);
        binding.homeIncomeAmnt.setOnClickListener(received);
        View.OnClickListener given = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(Moi_Seithal.class);
            }
        };
        binding.homeSpent.setOnClickListener(given);
        binding.homeSpentAmnt.setOnClickListener(given);
        binding.homeRelationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(PlacesActivity.class);
            }
        });
        binding.remainderIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(RemainderActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running in onResume rather than onCreate refreshes the totals each time the user comes
        // back, for example after recording moi on another screen.
        getDetails();
    }

    private void open(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("user_id", user_id);
        startActivity(intent);
    }

    /**
     * Signs in again with the saved credentials to show the user's current details and totals.
     */
    private void getDetails() {
        String mobile = PreferencesHelper.getPreference(this, PreferencesHelper.PREFERENCE_MOBILE, PreferencesHelper.PREFERENCE_REGNAME);
        String password = PreferencesHelper.getPreference(this, PreferencesHelper.PREFERENCE_PASSWORD, PreferencesHelper.PREFERENCE_REGNAME);
        ApiServices stationClient = ServiceGenerator.createService(ApiServices.class);
        stationClient.getLoginDetails(mobile, password).enqueue(new Callback<LoginPlaces>() {
            @Override
            public void onResponse(Call<LoginPlaces> call, Response<LoginPlaces> response) {
                LoginPlaces loginPlaces = response.body();
                // A null body, which Retrofit gives for a non-2xx reply, or a false status leaves
                // the screen as it was and shows no message.
                if (loginPlaces != null && loginPlaces.getStatus()) {
                    LoginPlaces.Data data = loginPlaces.getData();
                    // This replaces the shared list object, so a PlacesActivity opened after this
                    // point lists the fresh places.
                    Config.places = loginPlaces.getPlaces();
                    PreferencesHelper.setPreference(HomeActivity.this, "expire_date", data.getExpireDate());
                    binding.homeName.setText(data.getRegName());
                    binding.homePlace.setText(data.getAddress());
                    // The totals are shown as the server sends them with a rupee sign in front,
                    // with no number formatting.
                    binding.homeIncomeAmnt.setText("₹ " + data.getTotalReceived());
                    binding.homeSpentAmnt.setText("₹ " + data.getTotalGiven());
                    // The default user image shows while loading and also when the load fails, for
                    // example when the photo name is empty.
                    Picasso.get().load(Config.imageUrl + data.getPhoto()).placeholder(R.drawable.user).error(R.drawable.user).into(binding.homeProfImage);
                }
            }

            @Override
            public void onFailure(Call<LoginPlaces> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Please connect the internet.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_notification) {
            open(NotificationActivity.class);
        } else if (id == R.id.action_change_password) {
            Intent intent = new Intent(this, ChangePasswordActivity.class);
            intent.putExtra("user_id", user_id);
            intent.putExtra("pswd", PreferencesHelper.getPreference(this, PreferencesHelper.PREFERENCE_PASSWORD, PreferencesHelper.PREFERENCE_REGNAME));
            startActivity(intent);
        } else if (id == R.id.action_help || id == R.id.action_aboutus) {
            Intent intent = new Intent(this, ZoomActivity.class);
            // Help and about open the same screen, told apart by type "4" or "5".
            intent.putExtra("type", id == R.id.action_help ? "4" : "5");
            startActivity(intent);
        } else if (id == R.id.action_logout) {
            PreferencesHelper.signOut(this);
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK drops every activity in the task, so back from
            // login cannot reach home after sign-out.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        // Handled items still fall through to the base class, so the returned value is the base
        // class's.
        return super.onOptionsItemSelected(item);
    }
}
