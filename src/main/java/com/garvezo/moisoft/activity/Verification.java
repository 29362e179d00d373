/*
 * Verifies a one-time code for the mobile number saved in the "Mobile" preferences, then sends the
 * user on to the next screen. onCreate wires up the cancel and verify buttons. A tap on verify
 * needs an active network and a non-empty code before it starts OTPVerify. OTPVerify shows a
 * progress dialog and sends one GET through a new Volley queue. Its callbacks close the dialog and
 * open either ResetPassword (when the intent passed From=forgot) or LoginActivity, then finish
 * this screen; the from field is the only state they read back.
 */
package com.garvezo.moisoft.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvezo.moisoft.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Verification extends AppCompatActivity
{

    /**
     * Only the "mobile" key is read from this preferences file, and it falls back to an empty
     * string when that key is absent.
     */
    SharedPreferences mobileno;
    Button verify;
    EditText otp;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);

        ImageButton cancel_signup = findViewById(R.id.cancel_signup);
        cancel_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mobileno = getSharedPreferences("Mobile",MODE_PRIVATE);
        otp = findViewById(R.id.otp);
        verify = findViewById(R.id.verify_otp);

        // Without a From extra the field keeps its initial empty string, so a successful
        // verification goes to the login screen.
        if (getIntent().getStringExtra("From") != null)
        {
            from = getIntent().getStringExtra("From");
        }


        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks run on the main thread before the task starts, so an empty code
                // never reaches the server.
                if (isNetworkConnected()) {
                       if (!otp.getText().toString().isEmpty()) {
                           new OTPVerify().execute();
                       } else {
                           Toast.makeText(getApplicationContext(), "Enter the OTP", Toast.LENGTH_LONG).show();
                       }
                } else {
                    Toast.makeText(getApplicationContext(), "Please check your Internet Connection", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Field initializers run when the object is built, before onCreate, so this is "" even though
     * the declaration sits below onCreate. Only the exact value "forgot" changes where a success
     * leads.
     */
    String from = "";

    /**
     * The background step only queues the request. Volley does the network work on its own threads
     * and delivers the listeners on the main thread, which is why they can touch views and start
     * activities.
     */
    class OTPVerify extends AsyncTask {
        ProgressDialog pd = new ProgressDialog(Verification.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.setMessage("Please Wait..");
            // Back can dismiss the dialog while the request is still in flight, so the callbacks
            // check isShowing before they dismiss it.
            pd.setCancelable(true);
            pd.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // A request queue for this tap, stopped when its answer arrives.
            RequestQueue queue = Volley.newRequestQueue(Verification.this);
            // Uri.encode percent-escapes both values, so a "+" or a space in the number or the
            // code stays inside its query parameter.
            String url = Config.Base_Url+"mobilewebservice/garvezo_app/otp_verification.php?mobile=" + Uri.encode(mobileno.getString("mobile", ""))+"&m_code="+Uri.encode(otp.getText().toString())+"&otpverify=true";
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response)
                {
                    queue.stop();
                    try
                    {
                        JSONObject res = new JSONObject(response);
                        // The check uses contains, so any status text that holds "true" counts as
                        // success. A missing status or message key throws JSONException and lands
                        // in the catch below.
                        if (res.getString("status").contains("true"))
                        {
                            // "forgot" means the user came from password recovery, so the next
                            // step is ResetPassword. Any other value treats this as sign-up
                            // confirmation and sends the user to log in.
                            if (from.equals("forgot"))
                            {
                                Toast.makeText(getApplicationContext(), "OTP Verified", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(Verification.this, ResetPassword.class);
                                startActivity(intent);
                                finish();
                            }
                            else
                            {
                                Toast.makeText(getApplicationContext(), " " + res.getString("message")+ " Login Now", Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(Verification.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                        else 
                        {
                            Toast.makeText(getApplicationContext(), " " + res.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Error verifying OTP", Toast.LENGTH_LONG).show();
                    }
                    // Runs after both the success path and the JSON-failure path, so the dialog
                    // closes whatever the body held.
                    if (pd.isShowing())
                        pd.dismiss();
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    queue.stop();
                    if (pd.isShowing())
                        pd.dismiss();

                    // Every Volley failure, whether a timeout or an HTTP error status, shows this
                    // same message.
                    Toast.makeText(Verification.this, "Please connect to the internet.", Toast.LENGTH_SHORT).show();
                }
            });
            // Uses a 15-second initial timeout with Volley's default retry count and backoff
            // multiplier. Caching is turned off, so each tap goes to the server.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            stringRequest.setShouldCache(false);
            queue.add(stringRequest);
            return null;
        }
    }


    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        // Treats any active network as connected and does not test whether the server can be
        // reached; failures there come back through onErrorResponse.
        return cm.getActiveNetworkInfo() != null;
    }
}
