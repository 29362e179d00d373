/*
 * Lets the user set a new password after OTP verification. The click handler trims the new
 * password and checks it before anything is sent: it must not be empty, and it must equal the
 * trimmed confirmation. Only then is the stored mobile read and posted with the password to
 * reset_password.php through BackendRequest. On success the login screen is started and this one
 * is finished, so Back does not return here.
 */
package com.garvezo.moisoft.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvezo.moisoft.R;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets a new password for the mobile whose OTP Verification has just checked.
 */
public class ResetPassword extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        final EditText newPassword = findViewById(R.id.new_password);
        final EditText confirmPassword = findViewById(R.id.confirm_password);
        Button submit = findViewById(R.id.password_submit);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the new password is tested for emptiness; an empty confirmation is caught
                // by the match test instead.
                String password = newPassword.getText().toString().trim();
                if (password.isEmpty()) {
                    Toast.makeText(ResetPassword.this, "Please fill all fields", Toast.LENGTH_SHORT).show();
                } else if (!password.equals(confirmPassword.getText().toString().trim())) {
                    Toast.makeText(ResetPassword.this, "Passwords do not match", Toast.LENGTH_SHORT).show();
                } else {
                    // The sign-up screen stores the mobile under the same preference file and key;
                    // if nothing is stored, an empty string is sent.
                    String mobile = getSharedPreferences("Mobile", MODE_PRIVATE).getString("mobile", "");
                    Map<String, String> para = new HashMap<>();
                    para.put("mobile", mobile);
                    para.put("password", password);
                    BackendRequest.post(ResetPassword.this, "reset_password.php", para, new BackendRequest.OnSuccess() {
                        @Override
                        public void onSuccess(JSONObject json) {
                            startActivity(new Intent(ResetPassword.this, LoginActivity.class));
                            finish();
                        }
                    });
                }
            }
        });
    }
}
