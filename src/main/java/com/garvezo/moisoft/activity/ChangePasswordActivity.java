/*
 * Lets a user change their password. The user id and current password come from the intent extras,
 * and a single Retrofit client is created up front. On submit it requires all three fields to be
 * filled, and it compares the old password locally before any request is sent. When the server
 * reports success, it saves the new password in preferences and in mPassword, so a later change on
 * the same screen checks against it.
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

import com.garvezo.moisoft.PreferencesHelper;
import com.garvezo.moisoft.R;
import com.garvezo.moisoft.network.ApiServices;
import com.garvezo.moisoft.network.ServiceGenerator;
import com.garvezo.moisoft.network.response.ChangePassword;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity {

    EditText mOldPass, mNewPass, mConfirmPass;
    Button mSubmit;

    private ApiServices stationClient;
    private  String  mPassword, mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        mUserId = bundle.getString("user_id");
        // mPassword is the local reference for the old-password check, and it is replaced after
        // each successful change.
        mPassword = bundle.getString("pswd");

        // Created once here, before any click can reach changePassword, which relies on it.
        stationClient = ServiceGenerator.createService(ApiServices.class);

        mOldPass = findViewById(R.id.old_password);
        mNewPass = findViewById(R.id.new_password);
        mConfirmPass = findViewById(R.id.confirm_password);
        mSubmit = findViewById(R.id.password_submit);

        ImageButton btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String oldpass = mOldPass.getText().toString().trim();
                final String newpass = mNewPass.getText().toString().trim();
                final String confirmpass = mConfirmPass.getText().toString().trim();



               // The three fields are checked only for being non-empty after trimming. New and
               // confirm are not compared here, and both are sent to the server as entered.
               if (!oldpass.isEmpty() && !newpass.isEmpty() && !confirmpass.isEmpty()) {

                    // The comparison is exact and case-sensitive. If the pswd extra was missing,
                    // mPassword is null, equals returns false and the user sees "Incorrect Old
                    // Password".
                    if (oldpass.equals(mPassword)) {
                       changePassword(oldpass, newpass, confirmpass);

                    } else {
                        Toast.makeText(ChangePasswordActivity.this, "Incorrect Old Password", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(ChangePasswordActivity.this, "Please fill all fields", Toast.LENGTH_SHORT).show();
                }



            }
        });





    }

    private void changePassword(String oldpass, final String newpass, String confirmpass) {
        Call<ChangePassword> callAPI = stationClient.setNewPasswordCall(mUserId, oldpass, newpass, confirmpass);
        callAPI.enqueue(new Callback<ChangePassword>() {
            @Override
            public void onResponse(Call<ChangePassword> call, Response<ChangePassword> response) {
                ChangePassword changePassword = response.body();
                // A null body, which Retrofit also gives for an unsuccessful HTTP response, is
                // reported as a connectivity problem.
                if (changePassword == null) {
                    Toast.makeText(ChangePasswordActivity.this, "Please check Internet Connectivity", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The server's message is shown whether or not the change succeeded.
                Toast.makeText(ChangePasswordActivity.this, changePassword.getMessage(), Toast.LENGTH_SHORT ).show();

                // Local state changes only on reported success. After changing A to B, a second
                // change from B to C passes the local check because mPassword is now B.
                if (changePassword.getStatus()) {
                    PreferencesHelper.setPreference(getApplicationContext(), "password", newpass);
                    mPassword = newpass;

                }
            }

            @Override
            public void onFailure(Call<ChangePassword> call, Throwable t) {
                // On a network failure neither the preference nor mPassword changes.
                Toast.makeText(ChangePasswordActivity.this, "Please check Internet Connectivity", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
