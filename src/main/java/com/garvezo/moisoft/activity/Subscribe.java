/*
 * Shows the subscription state. The back button only finishes the screen, and the message is
 * chosen from the "expire_date" value kept in the registration preferences.
 */
package com.garvezo.moisoft.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvezo.moisoft.PreferencesHelper;
import com.garvezo.moisoft.R;

/**
 * Shown to a user without an active subscription: tells the state of the subscription.
 */
public class Subscribe extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);

        ImageButton btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String expireDate = PreferencesHelper.getPreference(this, "expire_date", PreferencesHelper.PREFERENCE_REGNAME);
        TextView message = findViewById(R.id.message_text);
        // A blank or whitespace-only date is shown as no subscription; otherwise the stored date
        // is appended, unchanged, after the expiry string resource.
        if (expireDate.trim().isEmpty()) {
            message.setText("No active subscription");
        } else {
            message.setText(getString(R.string.subscription_expired_on) + " " + expireDate);
        }
    }
}
