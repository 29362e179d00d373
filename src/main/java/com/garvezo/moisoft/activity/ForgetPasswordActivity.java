/*
 * Starts a password reset from a mobile number. Submit accepts only a trimmed entry of 10
 * characters and posts it to forgot_password.php. On a true status it stores the number in the
 * "Mobile" preferences and opens Verification marked as coming from "forgot", then closes this
 * screen.
 */
package com.garvezo.moisoft.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvezo.moisoft.R;

import org.json.JSONObject;

import java.util.Collections;

/**
 * Has the server send an OTP to a registered mobile, then verifies it for a password reset.
 */
public class ForgetPasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        final EditText edMobile = findViewById(R.id.edMobile);
        Button btnSubmit = findViewById(R.id.btnSubmit);
        ImageButton btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String mobile = edMobile.getText().toString().trim();
                // Only the length is checked here: " 9876543210 " trims to 10 characters and
                // passes, while "987654321" is rejected.
                if (mobile.length() != 10) {
                    Toast.makeText(ForgetPasswordActivity.this, "Enter the Valid Mobile Number", Toast.LENGTH_SHORT).show();
                    return;
                }
                BackendRequest.post(ForgetPasswordActivity.this, "forgot_password.php",
                        Collections.singletonMap("mobile", mobile), new BackendRequest.OnSuccess() {
                            @Override
                            public void onSuccess(JSONObject json) {
                                // The intent carries only "From", so the number reaches the next
                                // step through this preference, written before Verification
                                // starts.
                                getSharedPreferences("Mobile", MODE_PRIVATE).edit().putString("mobile", mobile).apply();
                                Intent intent = new Intent(ForgetPasswordActivity.this, Verification.class);
                                intent.putExtra("From", "forgot");
                                startActivity(intent);
                                // Closing this screen means back from Verification skips the entry
                                // form.
                                finish();
                            }
                        });
            }
        });
    }
}
