/*
 * Collects the registration form, validates it in the click handler and posts it to signup.php
 * through BackendRequest. Validation stops at the first rule that fails, and each rule has its own
 * toast. Name and password must not be empty, the trimmed mobile must be exactly 10 characters,
 * the passwords must match and the terms box must be ticked. Only after the server accepts the
 * sign-up is the mobile stored for the verification screen, which is then opened while this screen
 * finishes.
 */
package com.garvezo.moisoft.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvezo.moisoft.databinding.ActivitySignUp2Binding;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers a new user. The server sends an OTP to the mobile, which is saved where Verification
 * reads it ("Mobile" preferences, key "mobile").
 */
public class SignUpActivity extends AppCompatActivity {
    /**
     * View binding for the sign-up layout, kept in a field because signUp reads the email and
     * address inputs from it.
     */
    ActivitySignUp2Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySignUp2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.cancelSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = binding.inputName.getText().toString().trim();
                final String mobile = binding.inputMobileno.getText().toString().trim();
                final String password = binding.inputPassword.getText().toString().trim();
                if (name.isEmpty() || password.isEmpty()) {
                    Toast.makeText(SignUpActivity.this, "Please fill all fields", Toast.LENGTH_SHORT).show();
                } else if (mobile.length() != 10) {
                    Toast.makeText(SignUpActivity.this, "Enter the Valid Mobile Number", Toast.LENGTH_SHORT).show();
                } else if (!password.equals(binding.inputConpassword.getText().toString().trim())) {
                    Toast.makeText(SignUpActivity.this, "Passwords do not match", Toast.LENGTH_SHORT).show();
                } else if (!binding.termsCheck.isChecked()) {
                    Toast.makeText(SignUpActivity.this, "Please accept the terms", Toast.LENGTH_SHORT).show();
                } else {
                    signUp(name, mobile, password);
                }
            }
        });
    }

    private void signUp(final String name, final String mobile, final String password) {
        Map<String, String> para = new HashMap<>();
        para.put("name", name);
        para.put("mobile", mobile);
        // Email and address are optional: they are trimmed and sent even when empty.
        para.put("email", binding.inputEmail.getText().toString().trim());
        para.put("address", binding.inputAddress.getText().toString().trim());
        para.put("password", password);
        BackendRequest.post(this, "signup.php", para, new BackendRequest.OnSuccess() {
            @Override
            public void onSuccess(JSONObject json) {
                // Written only on success, so a failed sign-up leaves any previously stored mobile
                // in place.
                getSharedPreferences("Mobile", MODE_PRIVATE).edit().putString("mobile", mobile).apply();
                startActivity(new Intent(SignUpActivity.this, Verification.class));
                finish();
            }
        });
    }
}
