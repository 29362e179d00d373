/*
 * Shows the relations stored under one place for a user in a searchable, pull-to-refresh list, and
 * lets the user add one, move one to another place by long press, or scan a QR code to open or add
 * one. onCreate reads the user and place from the launching intent, creates the API client, then
 * starts the notification and list requests; each list response rebuilds the adapter and its
 * long-press handler. The scanner reports back under request code 210; any other successful
 * result, such as from the add screen started with 100, is read as new data. The options menu is
 * rebuilt when the subscription flag or notification count changes.
 */
package com.garvezo.moisoft.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.garvezo.moisoft.PreferencesHelper;
import com.garvezo.moisoft.R;
import com.garvezo.moisoft.adapter.SpecificPlaceAdapter;
import com.garvezo.moisoft.network.ApiServices;
import com.garvezo.moisoft.network.ServiceGenerator;
import com.garvezo.moisoft.network.response.LoginPlace;
import com.garvezo.moisoft.network.response.Notifications;
import com.garvezo.moisoft.network.response.SpecificPlace;
import com.garvezo.moisoft.network.response.SpecificPlaces;
import com.garvezo.moisoft.network.response.ToPlace;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the search view's query listener, so typing in the menu search filters the loaded
 * list.
 */
public class SpecificPlaceActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    Context context = this;
    /**
     * Notification count from the server, kept at 0 until the notification request returns a body.
     */
    Integer count = 0;
    String place_no, place_name;
    /**
     * Target place and relation for a move; empty until a spinner choice or long press fills them
     * in.
     */
    String to_place_id = "", user_id, relation_id = "";
    String to_place_name;
    List<LoginPlace> loginPlaces;
    /**
     * Built in step with loginPlaces so that spinner position N names the place stored at
     * loginPlaces index N.
     */
    List<String> to_place_list = new ArrayList<>();
    /**
     * Shared by the list load and the move request; each call replaces it with a new dialog, so
     * dismiss calls act on the newest one.
     */
    ProgressDialog progressDialog;
    ApiServices stationClient;
    Notifications notifications;
    SpecificPlaces specificPlaces;
    ToPlace toPlace;
    private RecyclerView specific_place_recyclerview;
    public RecyclerView.LayoutManager specificCategoryLayoutManager;
    private SpecificPlaceAdapter specificPlaceAdapter;
    SwipeRefreshLayout mySwipeRefreshLayout;
    Toolbar toolbar;
    private SearchView searchView;
    private MenuItem searchMenuItem;
    /**
     * Starts false, so the scan menu item stays hidden until checkSubscription has run and rebuilt
     * the menu.
     */
    private boolean isSubscriptionActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared person-details layout is reused; it holds the toolbar, back button, swipe
        // layout and recycler view found below.
        setContentView(R.layout.activity_person_details);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Title and up arrow are hidden because the layout supplies its own back button.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Get subscription info
        String expireDate = getIntent().getStringExtra("expire_date");
        // A missing or blank intent value falls back to the stored preference; if that is also
        // empty, checkSubscription treats the subscription as inactive.
        if (expireDate == null || expireDate.trim().isEmpty()) {
            // Fall back to the stored preference if not in Intent
            expireDate = PreferencesHelper.getPreference(context, "expire_date", "");
        }

        // With no extras the bundle is null, the exception is swallowed, and user_id, place_no and
        // place_name stay null for the requests below.
        try {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            user_id = (String) bundle.get("id");
            place_no = (String) bundle.get("category_id");
            place_name = (String) bundle.get("category_name");
        } catch (Exception e) {
        }

        // Setup back button
        ImageButton btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        specific_place_recyclerview = findViewById(R.id.card_recycler_view);
        mySwipeRefreshLayout = findViewById(R.id.specific_place_layout);
        mySwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        // The client must exist before getNotifications and getSpecificCategory, which both
        // enqueue calls on it.
        stationClient = ServiceGenerator.createService(ApiServices.class);
        getNotifications();

        specific_place_recyclerview.setHasFixedSize(true);
        specificCategoryLayoutManager = new LinearLayoutManager(getApplicationContext());
        specific_place_recyclerview.setLayoutManager(specificCategoryLayoutManager);

        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The swipe spinner is stopped at once; the progress dialog opened by
                        // getSpecificCategory shows the load instead.
                        getSpecificCategory();
                        mySwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );

        getSpecificCategory();
        // Runs after the menu may already exist; the invalidateOptionsMenu inside it makes the
        // scan item's visibility follow the result.
        checkSubscription(expireDate);
    }

    /**
     * Treats expireDate as a yyyy-MM-dd day and marks the subscription active until the last
     * second of that day.
     */
    private void checkSubscription(String expireDate) {
        if (expireDate != null && !expireDate.trim().isEmpty()) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date expiryDate = sdf.parse(expireDate);

                // Set expiryDate to end of day
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(expiryDate);
                // Moving the parsed midnight to 23:59:59 keeps the expiry day itself valid: an
                // expiry of day D is active all of D and inactive from midnight after it.
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                Date finalExpiry = calendar.getTime();

                isSubscriptionActive = new Date().before(finalExpiry) || new Date().equals(finalExpiry);
            } catch (Exception e) {
                e.printStackTrace();
                // Unparseable text counts as expired rather than leaving the previous flag in
                // place.
                isSubscriptionActive = false;
            }
            // Forces onCreateOptionsMenu to run again so the scan item is shown or hidden to match
            // the new flag.
            invalidateOptionsMenu();
        } else {
            isSubscriptionActive = false;
            invalidateOptionsMenu();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 210 is the QR scanner started from the menu or after the camera permission is
        // granted.
        if (requestCode == 210) {
            if (resultCode == Activity.RESULT_OK) {
                String value = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
                // The scan must read name&relation&mobile; for example "A&B&C" splits into three
                // parts, while "A&B&" drops the trailing empty part, gives two, and is rejected as
                // invalid.
                String[] split_value = value.split("&");
                if (split_value.length == 3) {
                    if (specificPlaces != null && specificPlaces.getData() != null) {
                        for (SpecificPlace items : specificPlaces.getData()) {
                            // A scanned mobile that matches an already loaded relation, after
                            // trimming, opens that person instead of adding a duplicate.
                            if (items.getMobile().trim().equals(split_value[2])) {
                                Intent intent = new Intent(context, SpecificPersonActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("id", user_id);
                                intent.putExtra("image", items.getPhoto());
                                // A reduced copy holding id, photo, name and place is passed to
                                // the person screen.
                                intent.putExtra("SpecificPlace", new SpecificPlace(
                                        items.getId(),
                                        items.getPhoto(),
                                        items.getName(),
                                        items.getPlace()
                                ));
                                startActivity(intent);
                                return;
                            }
                        }
                    }

                    // No match: the add screen opens prefilled from the scan, with the place name
                    // taken from the QR text and the place number from this screen.
                    Intent intent = new Intent(SpecificPlaceActivity.this, AddRelationActivity.class);
                    intent.putExtra("place_name", split_value[0]);
                    intent.putExtra("place_no", place_no);
                    intent.putExtra("user_id", user_id);
                    intent.putExtra("relation_name", split_value[1]);
                    intent.putExtra("relation_mobile", split_value[2]);
                    startActivityForResult(intent, 100);
                } else {
                    Toast.makeText(getApplicationContext(), "Invalid QRCode Scanned", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            SpecificPlaces data2 = data.getParcelableExtra("new_data");

            if (specificPlaces != null && specificPlaces.getData() != null) {
                // The new relation is appended so it shows without reloading, then the last list
                // item, the one just added, is opened.
                specificPlaces.getData().add(data2.getData().get(0));
                specificPlaceAdapter.notifyDataSetChanged();

                SpecificPlace data1 = specificPlaces.getData().get(specificPlaces.getData().size() - 1);

                Intent intent = new Intent(SpecificPlaceActivity.this, SpecificPersonActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", user_id);
                intent.putExtra("image", data1.getPhoto());
                intent.putExtra("SpecificPlace", new SpecificPlace(
                        data1.getId(),
                        data1.getPhoto(),
                        data1.getName(),
                        data1.getPlace()
                ));
                startActivity(intent);
            } else {
                // With no list loaded yet, the returned data becomes the list and the adapter is
                // built from it before opening its first entry.
                specificPlaces = data2;
                if (specificPlaces != null) {
                    specificPlaceAdapter = new SpecificPlaceAdapter(context, specificPlaces.getData(), user_id);
                    setLongPress();
                    specific_place_recyclerview.setAdapter(specificPlaceAdapter);
                    progressDialog.dismiss();
                }

                SpecificPlace data1 = specificPlaces.getData().get(0);
                Intent intent = new Intent(SpecificPlaceActivity.this, SpecificPersonActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", user_id);
                intent.putExtra("image", data1.getPhoto());
                intent.putExtra("SpecificPlace", new SpecificPlace(
                        data1.getId(),
                        data1.getPhoto(),
                        data1.getName(),
                        data1.getPlace()
                ));
                startActivity(intent);
            }
        }
    }

    /**
     * Installs a long-press handler that records the pressed relation and offers every place
     * except the current one as a move target.
     */
    private void setLongPress() {
        specificPlaceAdapter.setOnLongClick(new SpecificPlaceAdapter.OnLongClick() {
            @Override
            public void on_long_click(int position) {
                relation_id = specificPlaceAdapter.getRelId(position);
                loginPlaces = new ArrayList<>();
                to_place_list = new ArrayList<>();
                for (int i = 0; i < Config.places.size(); i++) {
                    // Places matching place_no, compared case-insensitively, are skipped so a
                    // relation cannot be moved to the place it is already in.
                    if (!place_no.equalsIgnoreCase(Config.places.get(i).getPlaceId())) {
                        loginPlaces.add(Config.places.get(i));
                        to_place_list.add(Config.places.get(i).getPlace());
                    }
                }
                shw_move_dialog();
            }
        });
    }

    /**
     * Fetches this user's relations for place_no, showing a progress dialog until the call returns
     * or fails.
     */
    private void getSpecificCategory() {
        Call<SpecificPlaces> callAPI = stationClient.getSpecificPlaceCall(user_id, place_no);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMax(100);
        progressDialog.setMessage("Loading");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        callAPI.enqueue(new Callback<SpecificPlaces>() {
            @Override
            public void onResponse(Call<SpecificPlaces> call, Response<SpecificPlaces> response) {
                // A null body, such as from an error response, leaves the existing adapter in
                // place and only closes the dialog.
                specificPlaces = response.body();
                progressDialog.dismiss();
                if (specificPlaces != null) {
                    specificPlaceAdapter = new SpecificPlaceAdapter(context, specificPlaces.getData(), user_id);
                    setLongPress();
                    specific_place_recyclerview.setAdapter(specificPlaceAdapter);

                    // This second handler reads the relation id straight from the loaded list by
                    // position, rather than through the adapter as setLongPress does.
                    specificPlaceAdapter.setOnLongClick(new SpecificPlaceAdapter.OnLongClick() {
                        @Override
                        public void on_long_click(int position) {
                            relation_id = specificPlaces.getData().get(position).getId();
                            loginPlaces = new ArrayList<>();
                            to_place_list = new ArrayList<>();
                            for (int i = 0; i < Config.places.size(); i++) {
                                if (!place_no.equalsIgnoreCase(Config.places.get(i).getPlaceId())) {
                                    loginPlaces.add(Config.places.get(i));
                                    to_place_list.add(Config.places.get(i).getPlace());
                                }
                            }
                            shw_move_dialog();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<SpecificPlaces> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please connect the internet.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the move dialog: the current place as source, the other places in a spinner, and Move
     * and Back buttons.
     */
    private void shw_move_dialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // Clearing these flags and asking for a visible soft input lets the dialog's views take
        // focus and the keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        final Window alertDialogWindow = dialog.getWindow();
        View layout = LayoutInflater.from(SpecificPlaceActivity.this).inflate(R.layout.move_dialog_design, null);
        layout.setFocusable(true);
        layout.setFocusableInTouchMode(true);
        alertDialogWindow.setBackgroundDrawableResource(R.drawable.material_dialog_window);
        // Content is set on the window after show(), so the custom layout replaces the empty
        // AlertDialog's default views.
        alertDialogWindow.setContentView(layout);
        final Button move_btn = alertDialogWindow.findViewById(R.id.move_btn);
        final Button back = alertDialogWindow.findViewById(R.id.back);
        final TextView from_place = alertDialogWindow.findViewById(R.id.from_place);
        final Spinner to_name = alertDialogWindow.findViewById(R.id.to_name);

        from_place.setText("From : " + place_name);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, to_place_list);

        /* Drop down layout style - list view with radio button*/
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        /* attaching data adapter to spinner*/
        to_name.setAdapter(dataAdapter);

        to_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes loginPlaces directly, which is only valid because to_place_list
                // was built from the same filtered entries in the same order.
                to_place_id = loginPlaces.get(position).getPlaceId();
                to_place_name = loginPlaces.get(position).getPlace();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        move_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the place last reported by the spinner; the spinner reports its initial
                // selection as well, so the first listed place is chosen when the user makes no
                // choice.
                move_place();
                dialog.dismiss();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the selected relation, target place id and name to the server, and reloads the list
     * after a successful reply so the moved relation disappears.
     */
    private void move_place() {
        Call<ToPlace> callAPI = stationClient.move_relation(relation_id, to_place_id, to_place_name);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMax(100);
        progressDialog.setMessage("Loading");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        callAPI.enqueue(new Callback<ToPlace>() {
            @Override
            public void onResponse(Call<ToPlace> call, Response<ToPlace> response) {
                progressDialog.dismiss();
                toPlace = response.body();
                if (toPlace != null) {
                    // Both a body and a 2xx status are required before reloading; anything else
                    // only closes the dialog.
                    if (response.isSuccessful()) {
                        getSpecificCategory();
                    }
                }
            }

            @Override
            public void onFailure(Call<ToPlace> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please connect the internet.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the unread count for user_id and rebuilds the menu once the reply arrives.
     */
    private void getNotifications() {
        stationClient = ServiceGenerator.createService(ApiServices.class);

        Call<Notifications> call = stationClient.getNotificationCall(user_id);

        call.enqueue(new Callback<Notifications>() {
            @Override
            public void onResponse(Call<Notifications> call, Response<Notifications> response) {
                notifications = response.body();
                if (notifications != null) {
                    count = notifications.getCount();
                }
                // Called even when the body is null, so the menu is still rebuilt with the
                // previous count.
                refreshMenu(SpecificPlaceActivity.this);
            }

            @Override
            public void onFailure(Call<Notifications> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Please connect the internet.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Static so any activity's menu can be rebuilt; invalidation makes the system call
     * onCreateOptionsMenu again.
     */
    public static void refreshMenu(Activity activity) {
        activity.invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_search, menu);

        MenuItem scanItem = menu.findItem(R.id.search_scan);
        // The scan item follows isSubscriptionActive, which checkSubscription sets before
        // invalidating the menu.
        scanItem.setVisible(isSubscriptionActive);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchMenuItem = menu.findItem(R.id.search_menu);

        // The search action view starts collapsed each time the menu is rebuilt.
        MenuItemCompat.collapseActionView(searchMenuItem);

        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setSubmitButtonEnabled(true);
        // Routes query text events to onQueryTextSubmit and onQueryTextChange below.
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        // Opens the add screen with empty relation fields; its result comes back through the
        // non-210 branch of onActivityResult.
        if (id == R.id.add_icon) {
            Intent intent = new Intent(SpecificPlaceActivity.this, AddRelationActivity.class);
            intent.putExtra("place_name", place_name);
            intent.putExtra("place_no", place_no);
            intent.putExtra("user_id", user_id);
            intent.putExtra("relation_name", "");
            intent.putExtra("relation_mobile", "");
            startActivityForResult(intent, 100);
        } else if (id == R.id.search_scan) {
            // The scanner needs the camera; without permission a request is made and the scanner
            // opens from onRequestPermissionsResult if granted.
            if (checkPermission()) {
                Intent i = new Intent(SpecificPlaceActivity.this, QrCodeActivity.class);
                startActivityForResult(i, 210);
            } else {
                requestPermission();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The search view collapses only when a network is available; returning false leaves the
        // default submit handling to the search view.
        if (isInternetOn()) {
            searchMenuItem.collapseActionView();
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Before a list has loaded there is nothing to search.
        if (specificPlaces == null) {
            return true;
        }

        // Clearing the text restores the full list by building a new adapter on all loaded data.
        if (TextUtils.isEmpty(newText)) {
            if (specificPlaces != null) {
                specificPlaceAdapter = new SpecificPlaceAdapter(context, specificPlaces.getData(), user_id);
            }
            setLongPress();
            specific_place_recyclerview.setAdapter(specificPlaceAdapter);
        } else {
            if (specificPlaceAdapter != null) {
                // A fresh adapter over the full data is made before filtering, so each change
                // filters the whole list rather than the previous result.
                specificPlaceAdapter = new SpecificPlaceAdapter(context, specificPlaces.getData(), user_id);
            }
            setLongPress();
            specific_place_recyclerview.setAdapter(specificPlaceAdapter);
            specificPlaceAdapter.getFilter().filter(newText);
            specificPlaceAdapter.notifyDataSetChanged();
        }
        return true;
    }

    /**
     * Reports true when an active network exists and is connected or connecting, without checking
     * real internet reachability.
     */
    public final boolean isInternetOn() {
        // get Connectivity Manager object to check connection
        ConnectivityManager connec =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Check for network connections
        if (connec.getActiveNetworkInfo() != null && connec.getActiveNetworkInfo().isConnectedOrConnecting()) {
            return true;
        } else {
            //not connected to the internet
            return false;
        }
    }

    /**
     * Shows a spinner progress dialog and stores it in the shared field, replacing any earlier
     * reference.
     */
    private void progressDialogLoading() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMax(30);
        progressDialog.setMessage("Loading");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    /**
     * True only when the camera permission is currently granted to the app.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Request code 111 ties this request to the case handled in onRequestPermissionsResult.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 111);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 111:
                // An empty result array, as when the request is interrupted, is ignored.
                if (grantResults.length > 0) {
                    boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (cameraAccepted) {
                        Intent i = new Intent(SpecificPlaceActivity.this, QrCodeActivity.class);
                        startActivityForResult(i, 210);
                    } else {
                        // When denied, an explanation is shown only if the system says a rationale
                        // is appropriate; after a permanent denial nothing happens and the scan
                        // does not start.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                                showMessageOKCancel("You need to allow camera permission for scanning QRCode", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Pressing OK asks again under the same code, so the
                                        // outcome returns to this method.
                                        requestPermissions(new String[]{Manifest.permission.CAMERA},
                                                111);
                                    }
                                });
                            }
                        }
                    }
                }
        }
    }

    /**
     * Shows a message with an OK button running okListener and a Cancel button that only closes
     * the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(SpecificPlaceActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }
}
