/*
 * Lists the signed-in user's notifications. It reads the stored user id, asks the notifications
 * endpoint for them, and shows them through a NotificationAdapter. The no-data text shows instead
 * when the body, its data or the list is empty.
 */
package com.garvezo.moisoft.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvezo.moisoft.PreferencesHelper;
import com.garvezo.moisoft.R;
import com.garvezo.moisoft.adapter.NotificationAdapter;
import com.garvezo.moisoft.network.ApiServices;
import com.garvezo.moisoft.network.ServiceGenerator;
import com.garvezo.moisoft.network.response.Notifications;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's notifications from the server.
 */
public class NotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        ImageButton btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final TextView nodata = findViewById(R.id.nodata);
        final RecyclerView recyclerView = findViewById(R.id.notify_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        String user_id = PreferencesHelper.getPreference(this, PreferencesHelper.PREFERENCE_USERID, PreferencesHelper.PREFERENCE_REGNAME);
        ApiServices stationClient = ServiceGenerator.createService(ApiServices.class);
        stationClient.getNotificationCall(user_id).enqueue(new Callback<Notifications>() {
            @Override
            public void onResponse(Call<Notifications> call, Response<Notifications> response) {
                Notifications notifications = response.body();
                // One test covers a null body (a non-2xx reply), a missing data field and an empty
                // list.
                if (notifications != null && notifications.getData() != null && !notifications.getData().isEmpty()) {
                    recyclerView.setAdapter(new NotificationAdapter(NotificationActivity.this, notifications.getData()));
                } else {
                    nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<Notifications> call, Throwable t) {
                // A failure only toasts, so the list stays empty and the no-data text is not
                // shown.
                Toast.makeText(getApplicationContext(), "Please connect the internet.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
