/*
 * Signs the user in and hands over to HomeActivity. The button checks that neither trimmed field
 * is empty, then signIn shows a progress dialog and calls the login-places endpoint. The dialog is
 * dismissed on every outcome. A true status stores the mobile, password, user id and expiry date
 * in preferences and the places in Config.places, which later screens read, then closes this
 * screen. Otherwise the server's message or a fallback is toasted.
 */
package com.garvezo.moisoft.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvezo.moisoft.PreferencesHelper;
import com.garvezo.moisoft.databinding.ActivityLoginBinding;
import com.garvezo.moisoft.network.ApiServices;
import com.garvezo.moisoft.network.ServiceGenerator;
import com.garvezo.moisoft.network.response.LoginPlaces;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: signs in with mobile and password, saves the login preferences and the user's
 * places, and opens home. Sign-up and forgot password start here too.
 */
public class LoginActivity extends AppCompatActivity {
    ActivityLoginBinding binding;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = binding.edMobile.getText().toString().trim();
                String password = binding.edPassword.getText().toString().trim();
                // Both fields are trimmed first, so input made only of spaces counts as empty.
                if (mobile.isEmpty() || password.isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Please enter mobile number and password", Toast.LENGTH_SHORT).show();
                } else {
                    signIn(mobile, password);
                }
            }
        });

        binding.btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
            }
        });

        binding.txtForgotPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
            }
        });
    }

    private void signIn(final String mobile, final String password) {
        // Each attempt creates a new dialog, and the field keeps the latest one so the callbacks
        // dismiss the right dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        ApiServices stationClient = ServiceGenerator.createService(ApiServices.class);
        stationClient.getLoginPlacesCall(mobile, password).enqueue(new Callback<LoginPlaces>() {
            @Override
            public void onResponse(Call<LoginPlaces> call, Response<LoginPlaces> response) {
                // Dismissed before looking at the body, so the dialog closes whatever the result.
                progressDialog.dismiss();
                LoginPlaces loginPlaces = response.body();
                // A null body, as Retrofit gives for a non-2xx reply, falls to the else branch and
                // shows "Login failed".
                if (loginPlaces != null && loginPlaces.getStatus()) {
                    PreferencesHelper.setPreference(LoginActivity.this, PreferencesHelper.PREFERENCE_MOBILE, mobile);
                    PreferencesHelper.setPreference(LoginActivity.this, PreferencesHelper.PREFERENCE_PASSWORD, password);
                    // This stored user id is what HomeActivity, NotificationActivity and
                    // PlacesActivity read later.
                    PreferencesHelper.setPreference(LoginActivity.this, PreferencesHelper.PREFERENCE_USERID, loginPlaces.getData().getUserId());
                    PreferencesHelper.setPreference(LoginActivity.this, "expire_date", loginPlaces.getData().getExpireDate());
                    Config.places = loginPlaces.getPlaces();
                    startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                    // Finishing here means back from home leaves the app instead of returning to
                    // login.
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, loginPlaces != null ? loginPlaces.getMessage() : "Login failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginPlaces> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(LoginActivity.this, "Please connect the internet.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
