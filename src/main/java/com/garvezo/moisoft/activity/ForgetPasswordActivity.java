package com.garvezo.moisoft.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
                if (mobile.length() != 10) {
                    Toast.makeText(ForgetPasswordActivity.this, "Enter the Valid Mobile Number", Toast.LENGTH_SHORT).show();
                    return;
                }
                String url = Config.Base_Url + "mobilewebservice/garvezo_app/forgot_password.php?mobile=" + Uri.encode(mobile);
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            Toast.makeText(getApplicationContext(), json.getString("message"), Toast.LENGTH_LONG).show();
                            if (json.getString("status").contains("true")) {
                                getSharedPreferences("Mobile", MODE_PRIVATE).edit().putString("mobile", mobile).apply();
                                Intent intent = new Intent(ForgetPasswordActivity.this, Verification.class);
                                intent.putExtra("From", "forgot");
                                startActivity(intent);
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
                Volley.newRequestQueue(ForgetPasswordActivity.this).add(stringRequest);
            }
        });
    }
}
