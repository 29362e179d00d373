/*
 * Shows the reminders stored in the local database. It opens a DBManager and turns each row of its
 * fetch cursor into a NotificationData. The rows are listed through a RemainderAdapter that gets
 * the same open manager, which stays open until onDestroy closes it.
 */
package com.garvezo.moisoft.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvezo.moisoft.R;
import com.garvezo.moisoft.adapter.RemainderAdapter;
import com.garvezo.moisoft.database.DBManager;
import com.garvezo.moisoft.network.response.NotificationData;

import java.util.ArrayList;

/**
 * The open reminders saved on this device.
 */
public class RemainderActivity extends AppCompatActivity {
    private DBManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remainder);

        ImageButton btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dbManager = new DBManager(this);
        dbManager.open();
        ArrayList<NotificationData> reminders = new ArrayList<>();
        Cursor cursor = dbManager.fetch();
        while (cursor.moveToNext()) {
            // Columns are read by position, 0 to 8 as text and 9 as an int, so this order must
            // match the column order of the fetch query.
            reminders.add(new NotificationData(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getInt(9)));
        }
        // Only the cursor is closed here; the database stays open because the adapter holds the
        // manager.
        cursor.close();

        TextView nodata = findViewById(R.id.nodata);
        nodata.setVisibility(reminders.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RemainderAdapter(this, reminders, dbManager));
    }

    @Override
    protected void onDestroy() {
        // The database is closed before the base teardown, once the adapter no longer needs it.
        dbManager.close();
        super.onDestroy();
    }
}
