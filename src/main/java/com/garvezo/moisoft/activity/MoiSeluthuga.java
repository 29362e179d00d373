/*
 * Records an entry for one relative and posts it to a server. The form takes a function chosen
 * from a fixed list, a count, two amount fields, notes and a counter number. On a send click the
 * form is checked, the counter number is saved for the next visit, and a Volley POST is queued
 * from an AsyncTask whose background step only enqueues the request. The response callbacks close
 * the progress dialog and show a success dialog with the transaction and serial numbers, or an
 * error dialog. The user id comes from stored preferences, or from intent extras when none are
 * stored.
 */
package com.garvezo.moisoft.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvezo.moisoft.PreferencesHelper;
import com.garvezo.moisoft.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MoiSeluthuga extends AppCompatActivity {
    TextView add_mob_no;
    EditText moi, out,notes,counter;
    Spinner fun_name;
    Button send_moi;
    EditText time;
    ImageButton cancel_moi;
    private String counter_number="";
    private String user_id,mob_data,pass_data,pref_user_id,pref_mob_data,pref_pass_data;
    private String relative_id;
    List<String> function_name = new ArrayList<String>();
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moi_seluthuga);
        add_mob_no = findViewById(R.id.add_mob_no);
        // The relative id arrives as an intent extra and is later sent as the "relativeid"
        // parameter.
        relative_id = getIntent().getExtras().getString("relative_id");
        fun_name = findViewById(R.id.func_name);
        time = findViewById(R.id.time_txt);
        moi = findViewById(R.id.moi_txt);
        out = findViewById(R.id.out_txt);
        notes= findViewById(R.id.notes);
        counter= findViewById(R.id.counter);

        // The counter number saved by the last successful click is restored, so a user entering
        // many records at one counter does not retype it.
        SharedPreferences counter_data=getSharedPreferences("Counter",MODE_PRIVATE);
        counter_number= counter_data.getString("counter_no","");
        if (!counter_number.isEmpty()){
            counter.setText(counter_number);
        }

        // These labels are shown as they stand, and the chosen label's text, not its position, is
        // what gets posted.
        function_name.add("காதணி விழா");
        function_name.add("திருமண விழா");
        function_name.add("மொய் விருந்து");
        function_name.add("பிற விழாக்கள்");
        function_name.add("சிட்பண்ட்ஸ்(Chit Fund)");
        function_name.add("தினவசூல் (Daily Collection)");
        function_name.add("வாரவசூல்(Weekly Collection)");
        function_name.add("மாதவசூல்(Monthly Collection)");
        function_name.add("லோன்வசூல்(Loan Collection)");
        function_name.add("அடகுகடை");
        function_name.add("Others");

        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(MoiSeluthuga.this, android.R.layout.simple_spinner_item, function_name);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        fun_name.setAdapter(dataAdapter2);
        // The stored "count" preference is reset to "0" each time this screen is created.
        PreferencesHelper.setPreference(getApplicationContext(),"count",String.valueOf(0));

        pref_mob_data= PreferencesHelper.getPreference(getApplicationContext(),"mob_num","reg_name");
        pref_pass_data= PreferencesHelper.getPreference(getApplicationContext(),"password","reg_name");
        pref_user_id= PreferencesHelper.getPreference(getApplicationContext(),"userid","reg_name");

        // Intent extras are used only when all three stored values are empty; if, say, only the
        // user id is stored, all three still come from preferences, including the empty ones.
        if (pref_mob_data.isEmpty() && pref_pass_data.isEmpty() && pref_user_id.isEmpty() ) {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            mob_data = bundle.getString("mobile");
            pass_data = bundle.getString("pswd");
            user_id = bundle.getString("id");
        }
        else {
            mob_data=pref_mob_data;
            pass_data=pref_pass_data;
            user_id=pref_user_id;
        }
        cancel_moi = findViewById(R.id.cancel_moi);

        send_moi = findViewById(R.id.send_moi);

        send_moi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no network is reported, the click does nothing and shows no message.
                if (Config.isNetworkConnected(MoiSeluthuga.this)){
                    // An entry is refused only when both amount fields are empty; filling either
                    // one is enough to continue.
                    if (moi.getText().toString().isEmpty() && out.getText().toString().isEmpty() ){
                        Toast.makeText(getApplicationContext(),"Enter மொய் (or) புதுநடை",Toast.LENGTH_LONG).show();
                    }
                    else if(!counter.getText().toString().isEmpty())
                    {
                        // The counter is saved with a synchronous commit before the request
                        // starts, so it is kept even if the send later fails.
                        editor = getSharedPreferences("Counter", MODE_PRIVATE).edit();
                        editor.putString("counter_no", counter.getText().toString().trim());
                        editor.commit();
                        new Send_Moi().execute();
                    }
                    else {
                        Toast.makeText(getApplicationContext(),"Enter the counter number",Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        cancel_moi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Each click builds a new task with its own progress dialog, so two quick clicks send two
     * requests.
     */
    private class Send_Moi extends AsyncTask {
        ProgressDialog pd=new ProgressDialog(MoiSeluthuga.this);
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.setMessage("Please Wait..");
            // The progress dialog can be closed with back while the request keeps running, which
            // is why each callback checks isShowing before dismissing it.
            pd.setCancelable(true);
            pd.show();
        }
        /**
         * Returns at once after queueing; the request runs on Volley's threads and its listeners
         * are delivered on the main thread, so they can touch views directly.
         */
        @Override
        protected Object doInBackground(Object[] objects) {

            // A new request queue is created on every send and stopped when its answer arrives.
            RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
            // The trailing "?" adds no query data; all fields travel in the POST body built by
            // getParams.
            String url=Config.Base_Url+"mobilewebservice/garvezo_app/moisezhuthuga.php?";

            StringRequest stringRequest=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The queue was created for this one request, so it is stopped as soon as any
                    // answer arrives.
                    queue.stop();
                    try {
                        JSONObject json=new JSONObject(response);
                        // The status is matched with contains, so any status string holding "true"
                        // counts as success; a status holding neither word shows no dialog but
                        // still closes the progress dialog.
                        if (json.getString("status").contains("true")){
                            Toast.makeText(getApplicationContext()," "+json.getString("message"),Toast.LENGTH_LONG).show();
                            final Dialog dialog=new Dialog(MoiSeluthuga.this);
                            dialog.setContentView(R.layout.moi_complete_dialog);
                            final TextView transaction_no=dialog.findViewById(R.id.transaction_no);
                            TextView serial_no=dialog.findViewById(R.id.serial_no);
                            // A missing "transactionId" or "serialNo" key throws JSONException and
                            // ends in the connection error toast below.
                            transaction_no.setText(json.getString("transactionId"));
                            serial_no.setText(json.getString("serialNo"));
                            Button done=dialog.findViewById(R.id.done);
                            Button send_sms=dialog.findViewById(R.id.send_sms);
                            // The dialog layout has an SMS button, but it is hidden here.
                            send_sms.setVisibility(View.GONE);
                            // Only the count, amounts and notes are cleared; the counter and the
                            // spinner choice stay for the next entry.
                            time.setText("");
                            moi.setText("");
                            out.setText("");
                            notes.setText("");
                            fun_name.setFocusable(true);
                            done.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();

                        }
                        else if (json.getString("status").contains("false")){
                            final Dialog dialog=new Dialog(MoiSeluthuga.this);
                            dialog.setContentView(R.layout.moi_seluthuga_error);
                            Button done=dialog.findViewById(R.id.done);
                            done.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                        // Runs after either branch, so the progress dialog closes for success, for
                        // failure and for an unknown status.
                        if (pd.isShowing()){
                            pd.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (pd.isShowing()){
                            pd.dismiss();
                        }
                        Toast.makeText(getApplicationContext(),"Connection Error!..",Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The queue is stopped on errors too, including a timeout after the retries
                    // set below.
                    queue.stop();
                    if (pd.isShowing()){
                        pd.dismiss();
                    }
                    Toast.makeText(getApplicationContext(),"Connection Error!..",Toast.LENGTH_SHORT).show();
                }
            }){
                @Override
                protected Map<String, String> getParams() {
                    // Volley calls this when it builds the request body, so the values are read
                    // from the views at that moment rather than at click time.
                    Map<String,String> para=new HashMap<String, String>();
                    para.put("moisezhuthuga","true");
                    para.put("userid",user_id);
                    para.put("relativeid",relative_id);
                    para.put("function",fun_name.getSelectedItem().toString());
                    para.put("no_of_times",time.getText().toString());
                    para.put("old_amount",moi.getText().toString());
                    para.put("new_amount",out.getText().toString());
                    para.put("notes",notes.getText().toString());
                    // The counter is trimmed the same way as the saved copy, so the posted value
                    // matches what is restored next time.
                    para.put("counter",counter.getText().toString().trim());
                    return para;
                }
            };
            // Each attempt waits up to 20000 ms, with Volley's default retry count and backoff
            // multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Caching is off, so a repeated identical POST is always sent to the server and never
            // answered from cache.
            stringRequest.setShouldCache(false);
            queue.add(stringRequest);
            return null;
        }
    }
}
