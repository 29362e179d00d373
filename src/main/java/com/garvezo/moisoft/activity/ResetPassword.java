package com.garvezo.moisoft.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvezo.moisoft.R;

import org.json.JSONException;
import org.json.JSONObject;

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
                String password = newPassword.getText().toString().trim();
                if (password.isEmpty()) {
                    Toast.makeText(ResetPassword.this, "Please fill all fields", Toast.LENGTH_SHORT).show();
                } else if (!password.equals(confirmPassword.getText().toString().trim())) {
                    Toast.makeText(ResetPassword.this, "Passwords do not match", Toast.LENGTH_SHORT).show();
                } else {
                    String mobile = getSharedPreferences("Mobile", MODE_PRIVATE).getString("mobile", "");
                    String url = Config.Base_Url + "mobilewebservice/garvezo_app/reset_password.php?mobile=" + Uri.encode(mobile)
                            + "&password=" + Uri.encode(password);
                    StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject json = new JSONObject(response);
                                Toast.makeText(getApplicationContext(), json.getString("message"), Toast.LENGTH_LONG).show();
                                if (json.getString("status").contains("true")) {
                                    startActivity(new Intent(ResetPassword.this, LoginActivity.class));
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(getApplicationContext(), "Please connect the internet.", Toast.LENGTH_SHORT).show();
                        }
                    });
                    stringRequest.setShouldCache(false);
                    Volley.newRequestQueue(ResetPassword.this).add(stringRequest);
                }
            }
        });
    }
}
