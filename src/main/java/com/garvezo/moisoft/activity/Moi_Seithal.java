/*
 * Loads a user's moi transaction records for a date range, or for one transaction number, from a
 * web service and shows them in a list with three totals. It can also write the loaded records to
 * a CSV file. Every fetch builds the shared url field and then starts GetList, whose Volley
 * callback refills the shared moi_seithals list that the adapter and ExportFile both read. The
 * query dates come from the text of the two date buttons. getCategory signs in again with stored
 * credentials and shows or hides the export button depending on a flag in the reply.
 */
package com.garvezo.moisoft.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.bytecode.opencsv.CSVWriter;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.garvezo.moisoft.Model.MoiPeruthal_Model;
import com.garvezo.moisoft.PreferencesHelper;
import com.garvezo.moisoft.R;
import com.garvezo.moisoft.Utils.RuntimePermissionsActivity;
import com.garvezo.moisoft.adapter.MoiPeruthalAdapter;
import com.garvezo.moisoft.network.ApiServices;
import com.garvezo.moisoft.network.ServiceGenerator;
import com.garvezo.moisoft.network.response.LoginPlaces;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Moi_Seithal extends RuntimePermissionsActivity implements MediaScannerConnection.MediaScannerConnectionClient{
    ImageView back;
    ImageButton get_list,get_tran_list,export;
    EditText tran_num;
    Button from,to;
    RecyclerView moi_list_view;
    TextView nodata,moi_total,pudhunadai_total,person_count;
   String date_format = null;
    /**
     * Last date chosen in either picker; both buttons share this one field.
     */
    String  Selecteddate = "";
    /**
     * Set just before each GetList is started and read later inside doInBackground, so it must be
     * assigned before execute().
     */
    String url, From_date,To_date;
    /**
     * This one list instance is handed to the adapter. GetList clears and refills it in place, and
     * ExportFile writes whatever it holds at that moment.
     */
    List<MoiPeruthal_Model> moi_seithals = new ArrayList<>();
    MoiPeruthalAdapter moiPeruthalAdapter;
    String user_id;
   /**
    * yer, monthh and dd hold the picker's starting date, parsed from the button text. no is the
    * running row number used by ExportFile.
    */
   int monthh = 0, dd = 0 ,yer = 0,no;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moi__seithal);
        swipeRefreshLayout = findViewById(R.id.specific_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The launching intent must carry extras with user_id. getExtras() returns null when there
        // are none, and this line would then throw.
        user_id = getIntent().getExtras().getString("user_id");
        String pattern = "yyyy-MM-dd";
        // This yields year-month-day joined by '-', which is the shape datePicker later splits and
        // parses from the button text.
        SimpleDateFormat  simpleDateFormat = new SimpleDateFormat(pattern);
        String today_date = simpleDateFormat.format(new Date());

        get_list= findViewById(R.id.get_list);
        get_tran_list = findViewById(R.id.get_tran_list);
        back= findViewById(R.id.back);
        export = findViewById(R.id.export);
        tran_num = findViewById(R.id.tran_num);
        from = findViewById(R.id.from_date);
        to = findViewById(R.id.to_date);
        moi_list_view = findViewById(R.id.moi_list);
        nodata = findViewById(R.id.nodata);
        person_count = findViewById(R.id.person_count);
        moi_total = findViewById (R.id.total_moi);
        pudhunadai_total = findViewById(R.id.total_pudhunadai);


       final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        moi_list_view.setLayoutManager(mLayoutManager);
        moi_list_view.setItemAnimator(new DefaultItemAnimator());
        // The adapter is built once over moi_seithals but is only attached to the RecyclerView
        // after a successful response.
        moiPeruthalAdapter = new MoiPeruthalAdapter(Moi_Seithal.this, moi_seithals,user_id,null, false);

        from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URLs read the button text rather than From_date, so the text set by the
                // picker callback is what actually filters the query.
                From_date = datePicker(from,from.getText().toString());
            }
        });
        to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                To_date = datePicker(to,to.getText().toString());
            }
        });

        // Both buttons start at today because datePicker parses their text; empty text would make
        // parseInt throw.
        From_date = today_date;
        To_date = today_date;
        from.setText(today_date);
        to.setText(today_date);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Initial load for today's range, run only when Config.isNetworkConnected passes.
        if(Config.isNetworkConnected(Moi_Seithal.this)) {
            url = Config.Base_Url+"mobilewebservice/garvezo_app/moiseithal.php?userid=" + user_id + "&moiseithal=true&fromdate=" + from.getText().toString() + "&todate=" + to.getText().toString();
            new GetList().execute();
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(Config.isNetworkConnected(Moi_Seithal.this)) {
                    url = Config.Base_Url+"mobilewebservice/garvezo_app/moiseithal.php?userid=" + user_id + "&moiseithal=true&fromdate=" + from.getText().toString() + "&todate=" + to.getText().toString();
                    new GetList().execute();
                }
                // The spinner is stopped at once; GetList shows its own progress dialog while the
                // request runs.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        get_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Config.isNetworkConnected(Moi_Seithal.this)) {
                    // Same query as the initial load; the empty string adds nothing to the URL.
                    url = Config.Base_Url+"mobilewebservice/garvezo_app/moiseithal.php?userid=" + user_id + ""+"&moiseithal=true&fromdate="+from.getText().toString()+"&todate="+to.getText().toString();
                    new GetList().execute();
                }
            }
        });
        get_tran_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Config.isNetworkConnected(Moi_Seithal.this)) {
                    if (!tran_num.getText().toString().isEmpty()) {
                        // Only the typed transaction number passes through Uri.encode, so
                        // characters such as spaces or '&' cannot split the query string.
                        url = Config.Base_Url + "mobilewebservice/garvezo_app/moiseithal.php?userid=" + user_id + "&moiseithal=true&fromdate=" + from.getText().toString() + "&todate=" + to.getText().toString() + "&transaction_id=" +  Uri.encode(tran_num.getText().toString());
                        new GetList().execute();
                        // Clearing the box is harmless here because url has already been built
                        // from its text.
                        tran_num.setText("");
                    } else {
                        Toast.makeText(Moi_Seithal.this, "Please Enter the Transaction Number", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirmation dialog; choosing YES runs ExportFile directly, and any exception it
                // throws becomes a "File not Exported" toast.
                AlertDialog.Builder builder1 = new AlertDialog.Builder(Moi_Seithal.this);
                builder1.setTitle("Moisoft");
                builder1.setMessage("Do you want to export records?");
                builder1.setCancelable(true);
                builder1.setPositiveButton(
                        "YES",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                try {
                                    ExportFile();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(getApplicationContext(),"File not Exported",Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                builder1.setNeutralButton(
                        "CANCEL",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                builder1.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });

                AlertDialog alert11 = builder1.create();
                alert11.show();
            }
        });
        getCategory();
    }

    /**
     * Asks Dexter for both storage permissions and tries the export once Dexter reports the check
     * result; any exception is logged and shown as a toast.
     */
    public void runtimPermission() {
        Dexter.withContext(this).withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                try {
                    ExportFile();
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                    Toast.makeText(getApplicationContext(),"File not Exported",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continuing the token lets the system permission dialog appear without a custom
                // rationale screen.
                token.continuePermissionRequest();
            }
        }).check();
    }

    @Override
    public void onPermissionsGranted(int requestCode) {

    }

    /**
     * Writes one header row plus one row per loaded record. With an empty list it only shows "No
     * Data Found" and creates no file.
     */
    private void ExportFile() throws Exception {
        if (moi_seithals.size()!= 0) {

            String currentDateTimeString = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.getDefault()).format(new Date());
            // The folder "Garvezo" sits under the app's own documents directory returned by
            // getExternalFilesDir.
            File folder = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Garvezo");
            if (!folder.exists()) {
                // If the folder cannot be created, the FileWriter below throws and the caller's
                // catch shows the failure toast.
                folder.mkdirs();
            }
            // The name carries a timestamp to the second, so two exports within the same second
            // target the same file name.
            String filename = folder.toString() + "/Uravu_" + currentDateTimeString + ".csv";
            CSVWriter csvWrite = new CSVWriter(new FileWriter(filename),',');
            CharSequence contentTitle = getString(R.string.app_name);
            // The dialog is shown and dismissed within this same call, because the writing happens
            // synchronously on the calling thread.
            final ProgressDialog progDailog = ProgressDialog.show(this,contentTitle, "Exporting...", true);
            progDailog.show();

            // Twelve header columns match ss[0] to ss[11] below; any change to one order must be
            // mirrored in the other.
            String arrStr1[] ={"வஎண்","Transaction No","ஊர்","பெயர்","Mobile Number","தடவை/தவணை","மொய்/பற்று","புதுநடை/வரவு","Date and Time","Kuripu","Mobile/Direct","Counter"};
            csvWrite.writeNext(arrStr1);

                // Rows are numbered from 1, so the record at index i gets number i + 1.
                no=1;
                for(int i =0;  i<moi_seithals.size();i++){
                    String ss[]=new String[12];
                    MoiPeruthal_Model moi_seithalss = moi_seithals.get(i);
                    ss[0]=String.valueOf(no);
                    ss[1]=moi_seithalss.getTransaction_Id();
                    ss[2]=moi_seithalss.getAddress();
                    ss[3]=moi_seithalss.getNamee();
                    ss[4]=moi_seithalss.getMobile();
                    ss[5]=moi_seithalss.getTimes();
                    ss[6]=moi_seithalss.getOld_amt();
                    ss[7]=moi_seithalss.getNew_amt();
                    ss[8]=moi_seithalss.getDate();
                    ss[9]=moi_seithalss.getNote();
                    ss[10]=moi_seithalss.getType();
                    ss[11]=moi_seithalss.getCounter();

                    csvWrite.writeNext(ss);
                    no++;
                }
                // Flushing and closing push the buffered rows to the file; the "File Exported"
                // toast only follows a successful close.
                csvWrite.flush();
            csvWrite.close();
            progDailog.dismiss();
            Toast.makeText(getApplicationContext(),"File Exported",Toast.LENGTH_LONG).show();

        } else {
            Toast.makeText(getApplicationContext(),"No Data Found",Toast.LENGTH_LONG).show();
        }
    }

    // The picker result arrives asynchronously; the returned value is the previous selection.
    private String datePicker( final Button editText, String default_date) {
        // default_date must have three '-' separated numeric parts, for example year, month and
        // day. Fewer parts throw ArrayIndexOutOfBoundsException, and non-numeric parts throw
        // NumberFormatException.
        String[] out = default_date.split("-");
        yer = Integer.parseInt(out[0]);
        monthh = Integer.parseInt(out[1]);
        dd = Integer.parseInt(out[2]);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                // The Calendar starts at the current time; the time of day is kept, but the
                // formatter below prints only the date.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, monthOfYear);
                cal.set(Calendar.DATE, dayOfMonth);

                String dateFormat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());

                Selecteddate = sdf.format(cal.getTime());
                // Writing to the button is what makes the new date reach the next URL, since every
                // query reads the button text.
                editText.setText(Selecteddate);

            }
        }, yer, monthh-1, dd);
        // Future dates cannot be chosen; nothing stops a from-date that is later than the to-date.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
        return Selecteddate;
    }



    /**
     * The background step only enqueues a Volley request and returns. Parsing and all view updates
     * happen in Volley's callbacks, which Volley delivers on the main thread, so the progress
     * dialog is closed there rather than in onPostExecute.
     */
    private class GetList extends AsyncTask {
        /**
         * Each GetList run creates its own progress dialog, so overlapping runs each show their
         * own dialog.
         */
        ProgressDialog pd = new ProgressDialog(Moi_Seithal.this);
        String person_no, total_moi,total_pudhunadai;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.setMessage("Please Wait..");
            pd.setCancelable(true);
            pd.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {

            // A new request queue is made for every fetch, and both callbacks stop it once the
            // single request is done.
            RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    queue.stop();
                    // The list is cleared before parsing, so a malformed reply leaves it empty or
                    // only partly filled instead of showing stale rows.
                    moi_seithals.clear();
                    try {
                        JSONObject json = new JSONObject(response);
                        // The status is checked with contains, so any status string holding "true"
                        // counts as success.
                        if (json.getString("status").contains("true")) {

                            JSONArray data = json.getJSONArray("Data");
                            nodata.setVisibility(View.GONE);
                            moi_list_view.setVisibility(View.VISIBLE);

                                // A missing Total object or key throws JSONException and ends up
                                // in the catch branch with the "Connection Error" toast.
                                JSONObject total = json.getJSONObject("Total");
                                person_no = total.getString("total_transaction_count");
                                total_moi = total.getString("total_old");
                                total_pudhunadai = total.getString("total_new");

                            for (int i = 0; i < data.length(); i++) {
                                JSONObject obj = data.getJSONObject(i);
                                // A record missing any of these keys throws and stops the loop.
                                // Records already added stay in the list, and the catch branch
                                // notifies the adapter so those rows are shown.
                                moi_seithals.add(new MoiPeruthal_Model(obj.getString("Id"), obj.getString("from_id"), obj.getString("to_id"), obj.getString("relative_from_id"), obj.getString("relative_to_id"), obj.getString("transaction_id"), obj.getString("function"), obj.getString("no_of_times"),obj.getString("old_amount"),obj.getString("new_amount"),obj.getString("notes"),obj.getString("status"),obj.getString("created_at"),obj.getString("from_name"),obj.getString("address"),obj.getString("mobile"),obj.getString("transaction_type"),obj.getString("counter"),""));

                            }
                            person_count.setText(" "+person_no);
                            moi_total.setText(" "+total_moi);
                            pudhunadai_total.setText(" "+total_pudhunadai);
                            // Setting the adapter on each success both attaches it the first time
                            // and redraws the refilled list.
                            moi_list_view.setAdapter(moiPeruthalAdapter);


                        } else if (json.getString("status").contains("false")) {
                            // With a "false" status the list is hidden, the "no data" view is
                            // shown, and all three totals are reset to "0".
                            nodata.setVisibility(View.VISIBLE);
                            moi_list_view.setVisibility(View.GONE);
                            person_count.setText("0");
                            moi_total.setText("0");
                            pudhunadai_total.setText("0");
                        }
                        if (pd.isShowing()) {
                            pd.dismiss();
                        }
                    } catch (JSONException e) {
                        Log.e("getMessage", e.getMessage());
                        // Notifying here makes the cleared or partly filled list visible when
                        // parsing fails.
                        moiPeruthalAdapter.notifyDataSetChanged();
                        if (pd.isShowing()) {
                            pd.dismiss();
                        }
                        Toast.makeText(getApplicationContext(),"Connection Error!..",Toast.LENGTH_SHORT).show();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    queue.stop();
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    Toast.makeText(getApplicationContext(),"Connection Error!..",Toast.LENGTH_SHORT).show();
                }
            });
            // Each attempt waits up to 20000 ms, with Volley's default retry count and backoff.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Caching is off, so every refresh goes to the server.
            stringRequest.setShouldCache(false);
            queue.add(stringRequest);
            return null;
        }
    }

    @Override
    public void onMediaScannerConnected() {

    }

    @Override
    public void onScanCompleted(String s, Uri uri) {

    }

    /**
     * Signs in again with the mobile number and password stored in preferences, and uses the
     * moi_peruthal flag in the reply to decide whether export is offered. It also resets the
     * "count" preference to "0".
     */
    private void getCategory() {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please Wait..");
        // The dialog cannot be cancelled, so the screen stays blocked until Retrofit reports a
        // response or a failure.
        pd.setCancelable(false);
        pd.show();
        PreferencesHelper.setPreference(this, "count", String.valueOf(0));
        String mob_data = PreferencesHelper.getPreference(this, "mob_num", "reg_name");
        String pass_data = PreferencesHelper.getPreference(this, "password", "reg_name");
        ApiServices stationClient = ServiceGenerator.createService(ApiServices.class);
        Call<LoginPlaces> call = stationClient.getLoginDetails(mob_data,pass_data);
        call.enqueue(new Callback<LoginPlaces>() {
            @Override
            public void onResponse(Call<LoginPlaces> call, Response<LoginPlaces> response) {
                pd.dismiss();
                LoginPlaces loginPlaces = response.body();
                // A refused sign-in or an error answer carries no user data; export stays hidden.
                if (loginPlaces == null || !loginPlaces.getStatus()) {
                    return;
                }
                // The flag is matched with contains, so any value holding "true" shows the export
                // button and anything else hides it.
                if (loginPlaces.getData().getMoi_peruthal().contains("true")) {
                    export.setVisibility(View.VISIBLE);
                }else
                {
                    export.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<LoginPlaces> call, Throwable t) {
                // On failure only the dialog closes, and the export button keeps whatever
                // visibility it already had.
                pd.dismiss();
            }
        });
    }
}
