/*
 * Shows a user's moi transactions for a chosen date range, fetched from the server. The list can
 * be narrowed by counter prefix or looked up by transaction number, received entries can be
 * exported to a CSV file, and a single entry can be shared as a card image or as WhatsApp text.
 * Every fetch first writes the shared url field and then runs GetList, whose Volley callback
 * refills moi_peruthals and derives moi_peruthals_filter and the three totals. Each adapter built
 * here is given moi_peruthals_filter, so item positions index that list. The sender details on the
 * share card come from loginPlaces, which getCategory loads once from onCreate, separately from
 * the list fetch.
 */
package com.garvezo.moisoft.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;
import com.garvezo.moisoft.Model.MoiPeruthal_Model;
import com.garvezo.moisoft.PreferencesHelper;
import com.garvezo.moisoft.R;
import com.garvezo.moisoft.Utils.RuntimePermissionsActivity;
import com.garvezo.moisoft.adapter.MoiPeruthalAdapter;
import com.garvezo.moisoft.network.ApiServices;
import com.garvezo.moisoft.network.ServiceGenerator;
import com.garvezo.moisoft.network.response.LoginPlaces;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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

/**
 * Acts as the adapter's share listener through onItemClick, and as the media scanner client for
 * the exported CSV path.
 */
public class Moi_Peruthal extends RuntimePermissionsActivity implements MediaScannerConnection.MediaScannerConnectionClient, MoiPeruthalAdapter.OnItemShareListener {
    /**
     * Taken from the launching intent's "user_id" extra; it is sent as the userid query parameter
     * on every list fetch and passed to each adapter.
     */
    String user_id;
    String date_format = null;
    MoiPeruthalAdapter moiPeruthalAdapter;
    EditText tran_num, counterNum;
    TextView nodata, person_count, moi_total, pudhunadai_total;
    /**
     * url is rebuilt by each fetch trigger just before GetList runs, and GetList reads it when its
     * request is created. Selecteddate holds the last date formatted by a date picker.
     */
    String url, From_date, To_date, Selecteddate = "";
    Button from, to;
    ImageButton get_tran_list, get_list, export;
    RecyclerView moi_list_view;
    /**
     * no is the running serial number for exported rows and is reset to 1 at the start of each
     * export write. share_position is the filtered-list index of the entry being shared.
     */
    int no, share_position;
    /**
     * Sender details returned by the login call in getCategory. It stays null until that call
     * answers with a body.
     */
    LoginPlaces loginPlaces;
    SwipeRefreshLayout swipeRefreshLayout;
    ImageView back;
    /**
     * Full result of the last fetch. It is cleared at the start of every response, so a failed or
     * false-status response leaves it empty for export.
     */
    List<MoiPeruthal_Model> moi_peruthals = new ArrayList<>();
    /**
     * The subset currently shown. It is reassigned to a new list, not cleared in place, whenever
     * the counter filter or a fetch recomputes it.
     */
    List<MoiPeruthal_Model> moi_peruthals_filter = new ArrayList<>();
    /**
     * Year, month (1-based, as in the button text) and day parsed from a date button before its
     * picker opens.
     */
    int monthh = 0, dd = 0, yer = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All findViewById lookups below depend on this layout having been set first.
        setContentView(R.layout.activity_moi__peruthal);

        swipeRefreshLayout = findViewById(R.id.specific_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        // getExtras() is dereferenced directly, so this activity must be started with an extras
        // bundle.
        user_id = getIntent().getExtras().getString("user_id");
        String date_format = "yyyy-MM-dd";
        // Formatted with the default locale and the pattern above. The result seeds both date
        // buttons and both date fields, so the first load covers today only.
        String today_date = new SimpleDateFormat(date_format).format(new Date());

        get_list = findViewById(R.id.get_list);
        get_tran_list = findViewById(R.id.get_tran_list);
        back = findViewById(R.id.back);
        export = findViewById(R.id.export);
        tran_num = findViewById(R.id.tran_num);
        counterNum = findViewById(R.id.counterNum);
        from = findViewById(R.id.from_date);
        to = findViewById(R.id.to_date);
        moi_list_view = findViewById(R.id.moi_list);
        nodata = findViewById(R.id.nodata);
        person_count = findViewById(R.id.person_count);
        moi_total = findViewById(R.id.total_moi);
        pudhunadai_total = findViewById(R.id.total_pudhunadai);

        // A vertical linear layout for the transaction rows; the adapter is attached later, once
        // data exists.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        moi_list_view.setLayoutManager(mLayoutManager);
        moi_list_view.setItemAnimator(new DefaultItemAnimator());

        from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker writes the chosen date into the button's text. Fetch URLs read the
                // button text, not From_date, so a new choice takes effect on the next fetch.
                From_date = datePicker(from, from.getText().toString());
            }
        });

        to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                To_date = datePicker(to, to.getText().toString());
            }
        });
        // Both ends start at the same day; the server query receives them as fromdate and todate.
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

        // The initial load runs only when a network is reported. Without one, the list, totals and
        // nodata view keep their layout defaults.
        if (Config.isNetworkConnected(Moi_Peruthal.this)) {
            // The dates come from the button text in yyyy-MM-dd form and are inserted unencoded;
            // only the transaction number is encoded in the lookup variant below.
            url = Config.Base_Url + "mobilewebservice/garvezo_app/moiperudhal.php?userid=" + user_id + "&moiperudhal=true&fromdate=" + from.getText().toString() + "&todate=" + to.getText().toString();
            new GetList().execute();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull repeats the date-range fetch with the buttons' current dates and without
                // a transaction filter.
                if (Config.isNetworkConnected(Moi_Peruthal.this)) {
                    url = Config.Base_Url + "mobilewebservice/garvezo_app/moiperudhal.php?userid=" + user_id + "&moiperudhal=true&fromdate=" + from.getText().toString() + "&todate=" + to.getText().toString();
                    new GetList().execute();
                }
                // The spinner is stopped at once because GetList shows its own blocking progress
                // dialog while loading.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        get_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Config.isNetworkConnected(Moi_Peruthal.this)) {
                    url = Config.Base_Url + "mobilewebservice/garvezo_app/moiperudhal.php?userid=" + user_id + "&moiperudhal=true&fromdate=" + from.getText().toString() + "&todate=" + to.getText().toString();
                    new GetList().execute();
                }
            }
        });

        get_tran_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Config.isNetworkConnected(Moi_Peruthal.this)) {
                    // An empty transaction number only shows a toast; no request is made.
                    if (!tran_num.getText().toString().isEmpty()) {
                        // Same query as the date-range fetch plus transaction_id. Uri.encode
                        // percent-escapes characters such as spaces or '&' so they cannot split
                        // the query string.
                        url = Config.Base_Url + "mobilewebservice/garvezo_app/moiperudhal.php?userid=" + user_id + "&moiperudhal=true&fromdate=" + from.getText().toString() + "&todate=" + to.getText().toString() + "&transaction_id=" + Uri.encode(tran_num.getText().toString());
                        new GetList().execute();
                        // The field is cleared right after the fetch starts. This is safe because
                        // url already holds the number.
                        tran_num.setText("");
                    } else {
                        Toast.makeText(Moi_Peruthal.this, "Please Enter the Transaction Number", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(Moi_Peruthal.this);
                builder1.setTitle("Moisoft");
                builder1.setMessage("Do you want to export records?");
                builder1.setCancelable(true);

                builder1.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        String[] permissions;

                        // From Android 13 (TIRAMISU) the media-images permission replaces the two
                        // legacy storage permissions.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
                        } else {
                            permissions = new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            };

                        }
                        // Request code 11. The grant result comes back through
                        // onPermissionsGranted, which starts ExportFile.
                        requestAppPermissions(permissions, 11);

                    }
                });

                builder1.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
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


        // Filters the loaded list as the user types a counter number, recomputing the row count
        // and both totals from the matching rows.
        counterNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // A fresh list is built each time, so the adapter created for the previous text
                // keeps its own list object.
                moi_peruthals_filter = new ArrayList<>();
                double total_moi = 0.0;
                double total_pudhunadai = 0.0;
                // A non-empty text keeps rows whose counter starts with it. For example, "1"
                // matches counters "1", "12" and "105", while "12" matches only "12".
                if (s.toString().length() > 0) {
                    for (MoiPeruthal_Model moiPeruthal_model : moi_peruthals) {
                        if (moiPeruthal_model.getCounter().startsWith(s.toString())) {
                            // Thousands separators are removed before parsing. For example,
                            // "1,250" plus "300" sums to 1550.0. Parsing throws
                            // NumberFormatException if an amount is not numeric.
                            total_moi += Double.parseDouble(moiPeruthal_model.getOld_amt().replace(",", ""));
                            total_pudhunadai += Double.parseDouble(moiPeruthal_model.getNew_amt().replace(",", ""));

                            moi_peruthals_filter.add(moiPeruthal_model);
                        }
                    }

                } else {
                    // An empty text shows every loaded row, and the totals cover them all.
                    moi_peruthals_filter.addAll(moi_peruthals);
                    for (MoiPeruthal_Model moiPeruthal_model : moi_peruthals) {
                        total_moi += Double.parseDouble(moiPeruthal_model.getOld_amt().replace(",", ""));
                        total_pudhunadai += Double.parseDouble(moiPeruthal_model.getNew_amt().replace(",", ""));

                    }
                }

                person_count.setText(String.valueOf(moi_peruthals_filter.size()));
                // The cast drops any fraction. For example, 1550.75 is shown as 1550.
                moi_total.setText(String.valueOf((int) total_moi));
                pudhunadai_total.setText(String.valueOf((int) total_pudhunadai));

                // A new adapter is attached on every keystroke, so positions reported later refer
                // to the current moi_peruthals_filter.
                moiPeruthalAdapter = new MoiPeruthalAdapter(Moi_Peruthal.this, moi_peruthals_filter, user_id, Moi_Peruthal.this, true);
                moi_list_view.setAdapter(moiPeruthalAdapter);


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Starts the login call that fills loginPlaces for the share card. Its progress dialog can
        // appear alongside the one from the first GetList.
        getCategory();
    }


    /**
     * Called when the requested permissions are granted. requestCode is not checked, so any grant
     * delivered here starts an export. Exceptions are only logged.
     */
    @Override
    public void onPermissionsGranted(int requestCode) {
        try {
            ExportFile();

        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Writes every loaded entry whose status contains "received" to a new CSV file in the app's
     * documents folder. The write happens on a worker thread behind a blocking progress dialog,
     * and a toast reports the outcome. With nothing loaded, it only shows a toast.
     */
    private void ExportFile() throws Exception {
        if (moi_peruthals.size() != 0) {
            // A fixed pattern, so no locale's date text (such as 2026/12/17) puts a slash in the
            // file name.
            String currentDateTimeString = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.getDefault()).format(new Date());
            // The folder sits under the app-specific external documents directory, so no
            // shared-storage access is needed to write into it.
            File folder = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Garvezo");

            if (!folder.exists()) {
                // mkdir creates only the last level, which suffices because getExternalFilesDir
                // already provides its parent.
                folder.mkdir();
            }

            // The name is "Uravu_" plus the timestamp above. Two exports started within the same
            // second would share a name.
            final String filename = folder.toString() + "/" + "Uravu_" + currentDateTimeString + ".csv";

            String[] paths = {filename};

            MediaScannerConnection.scanFile(getApplicationContext(), paths, null, Moi_Peruthal.this);

            CharSequence contentTitle = getString(R.string.app_name);
            final ProgressDialog progDailog = ProgressDialog.show(this, contentTitle, "Exporting...", true);
            progDailog.show();
            // File writing runs on a plain thread. It reads moi_peruthals while it runs, so a
            // refresh that lands during export changes the list being written.
            new Thread() {
                @Override
                public void run() {
                    String result = "File Exported";
                    try {
                        no = 1;
                        // FileWriter uses the platform default charset, which is UTF-8 on Android,
                        // so the Tamil header text is stored as UTF-8.
                        FileWriter fw = new FileWriter(filename);

                        // Twelve header columns follow, matching the twelve values written for
                        // each row.
                        fw.append("வஎண்");
                        fw.append(',');
                        fw.append("Transaction No");
                        fw.append(',');
                        fw.append("ஊர்");
                        fw.append(',');
                        fw.append("பெயர்");
                        fw.append(',');
                        fw.append("Mobile Number");
                        fw.append(',');
                        fw.append("தடவை/தவணை");
                        fw.append(',');
                        fw.append("மொய்/பற்று");
                        fw.append(',');
                        fw.append("புதுநடை/வரவு");
                        fw.append(',');
                        fw.append("Date and Time");
                        fw.append(',');
                        fw.append("Kuripu");
                        fw.append(',');
                        fw.append("Mobile/Direct");
                        fw.append(',');
                        fw.append("Counter");
                        fw.append('\n');

                        for (int i = 0; i < moi_peruthals.size(); i++) {

                            MoiPeruthal_Model moi_peruthalss = moi_peruthals.get(i);
                            // Only rows whose status contains "received" are written. The serial
                            // number counts written rows only, so it has no gaps.
                            if (moi_peruthalss.getStatus().contains("received")) {

                                // no starts at 1 before the loop. For example, if the 1st and 3rd
                                // entries are received, they get serials 1 and 2.
                                fw.append(String.valueOf(no));
                                fw.append(',');
                                no = no + 1;
                                fw.append(moi_peruthalss.getTransaction_Id());
                                fw.append(',');
                                // Text fields are wrapped in double quotes so that commas inside
                                // them stay in one column; quotes typed in them are doubled. The
                                // serial and transaction number are written bare.
                                fw.append("\"" + moi_peruthalss.getAddress().replace("\"", "\"\"") + "\"");
                                fw.append(',');

                                fw.append("\"" + moi_peruthalss.getNamee().replace("\"", "\"\"") + "\"");
                                fw.append(',');
                                // Mobile, times, amounts, date, type and counter are quoted but
                                // not escaped. Amounts such as "1,250" stay in one column because
                                // of the quotes.
                                fw.append("\"" + moi_peruthalss.getMobile() + "\"");
                                fw.append(',');
                                fw.append("\"" + moi_peruthalss.getTimes() + "\"");
                                fw.append(',');
                                fw.append("\"" + moi_peruthalss.getOld_amt() + "\"");
                                fw.append(',');
                                fw.append("\"" + moi_peruthalss.getNew_amt() + "\"");
                                fw.append(',');
                                fw.append("\"" + moi_peruthalss.getDate() + "\"");
                                fw.append(',');
                                // The note is free text, so embedded quotes are doubled like the
                                // address and name.
                                fw.append("\"" + moi_peruthalss.getNote().replace("\"", "\"\"") + "\"");
                                fw.append(',');
                                fw.append("\"" + moi_peruthalss.getType() + "\"");
                                fw.append(',');
                                fw.append("\"" + moi_peruthalss.getCounter() + "\"");
                                fw.append('\n');
                            }
                        }

                        //finish creating the file
                        fw.close();
                    } catch (Exception e) {
                        // Any exception during writing, including one from a null field, reports
                        // failure. The file may then be left partly written.
                        result = "File not Exported";
                    }
                    // Reached whether writing succeeded or not. Dialog.dismiss may be called from
                    // this worker thread; it posts to the dialog's own handler.
                    progDailog.dismiss();
                    final String message = result;
                    // Toasts must be shown from the UI thread, so the result message is posted
                    // there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        }
                    });

                }

            }.start();
        } else {
            if (no == 1) {
                Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "No Received Transactions", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Opens a date picker on the button's current text and writes the picked date back into the
     * button as yyyy-MM-dd. The text must be three dash-separated integers, or parsing throws.
     */
    private String datePicker(Button editText, String default_date) {
        String[] sel_date = default_date.split("-");
        yer = Integer.parseInt(sel_date[0]);
        monthh = Integer.parseInt(sel_date[1]);
        // The dialog is non-blocking, so the value returned below is the Selecteddate held when
        // the dialog opens, not the one picked in it.
        dd = Integer.parseInt(sel_date[2]);

        DatePickerDialog datePickerDialog = new DatePickerDialog(Moi_Peruthal.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                Selecteddate = sf.format(c.getTime());
                editText.setText(Selecteddate);
            }
        }, yer, monthh - 1, dd);
        // Dates after the current moment cannot be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
        return Selecteddate;

    }

    @Override
    public void onMediaScannerConnected() {

    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
    }


    /**
     * Shows a non-cancellable progress dialog and enqueues a Volley GET for the current url. The
     * response callback parses the JSON, refills the lists, recomputes the totals and attaches a
     * new adapter. The dialog is dismissed in each callback path, since onPostExecute is not used.
     */
    private class GetList extends AsyncTask {
        String person_no, total_moi, total_pudhunadai, counter;
        ProgressDialog pd = new ProgressDialog(Moi_Peruthal.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.setMessage("Please Wait..");
            pd.setCancelable(false);
            pd.show();
            // The counter text is captured before the request starts, so the response is filtered
            // by the value at fetch time even if the field changes meanwhile.
            counter = counterNum.getText().toString().trim();

        }

        @Override
        protected Object doInBackground(Object[] params) {
            // A fresh request queue is created for every load and stopped when its answer arrives.
            RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

            // Request a string response from the provided URL.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Volley delivers this callback on the main thread, which is why views
                            // are updated directly below.
                            queue.stop();
                            moi_peruthals.clear();
                            try {
                                JSONObject json = new JSONObject(response);
                                // The server's status text is matched with contains. When it holds
                                // neither "true" nor "false", the lists are cleared but the views
                                // keep their previous state.
                                if (json.getString("status").contains("true")) {
                                    JSONArray data = json.getJSONArray("Data");
                                    nodata.setVisibility(View.GONE);
                                    moi_list_view.setVisibility(View.VISIBLE);
                                    // The server's Total block is required; a missing key throws
                                    // JSONException, which reaches the catch below.
                                    JSONObject total = json.getJSONObject("Total");
                                    person_no = total.getString("total_transaction_count");
                                    total_moi = total.getString("total_old");
                                    total_pudhunadai = total.getString("total_new");

                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject obj = data.getJSONObject(i);
                                        // Every listed key must exist on each row object, or
                                        // getString throws and the whole response is treated as a
                                        // connection error.
                                        moi_peruthals.add(new MoiPeruthal_Model(obj.getString("Id"), obj.getString("from_id"), obj.getString("to_id"),
                                                obj.getString("relative_from_id"), obj.getString("relative_to_id"), obj.getString("transaction_id"), obj.getString("function"),
                                                obj.getString("no_of_times"), obj.getString("old_amount"), obj.getString("new_amount"), obj.getString("notes"),
                                                obj.getString("status"), obj.getString("created_at"), obj.getString("from_name"), obj.getString("address"),
                                                obj.getString("mobile"), obj.getString("transaction_type"), obj.getString("counter"), obj.getString("photo")));

                                    }

                                    person_count.setText(" " + person_no);
                                    moi_total.setText(" " + total_moi);
                                    pudhunadai_total.setText(" " + total_pudhunadai);

                                    moi_peruthals_filter = new ArrayList<>();
                                    double total_moi = 0.0;
                                    double total_pudhunadai = 0.0;
                                    // Applies the same prefix filter and totals as the counter
                                    // field's text watcher, so a refreshed list keeps the typed
                                    // counter filter.
                                    if (counter.length() > 0) {
                                        for (MoiPeruthal_Model moiPeruthal_model : moi_peruthals) {
                                            if (moiPeruthal_model.getCounter().startsWith(counter)) {
                                                total_moi += Double.parseDouble(moiPeruthal_model.getOld_amt().replace(",", ""));
                                                total_pudhunadai += Double.parseDouble(moiPeruthal_model.getNew_amt().replace(",", ""));
                                                moi_peruthals_filter.add(moiPeruthal_model);
                                            }
                                        }
                                    } else {
                                        moi_peruthals_filter.addAll(moi_peruthals);
                                        for (MoiPeruthal_Model moiPeruthal_model : moi_peruthals) {
                                            total_moi += Double.parseDouble(moiPeruthal_model.getOld_amt().replace(",", ""));
                                            total_pudhunadai += Double.parseDouble(moiPeruthal_model.getNew_amt().replace(",", ""));

                                        }
                                    }

                                    person_count.setText(String.valueOf(moi_peruthals_filter.size()));
                                    moi_total.setText(String.valueOf((int) total_moi));
                                    pudhunadai_total.setText(String.valueOf((int) total_pudhunadai));
                                    moiPeruthalAdapter = new MoiPeruthalAdapter(Moi_Peruthal.this, moi_peruthals_filter, user_id, Moi_Peruthal.this, true);
                                    moi_list_view.setAdapter(moiPeruthalAdapter);
                                } else if (json.getString("status").contains("false")) {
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
                                e.printStackTrace();
                                if (pd.isShowing()) {
                                    pd.dismiss();
                                }
                                // Malformed JSON is reported with the same message as a network
                                // failure.
                                Toast.makeText(Moi_Peruthal.this.getApplicationContext(), "Connection Error!..", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Stops the per-load queue on failure as well, so each fetch's queue ends once
                    // its request finishes.
                    queue.stop();
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    Toast.makeText(Moi_Peruthal.this.getApplicationContext(), "Connection Error!..", Toast.LENGTH_SHORT).show();
                }
            });
            // 20000 ms initial timeout, with Volley's default retry count and backoff multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Disables Volley's response cache, so each fetch goes to the server.
            stringRequest.setShouldCache(false);
            queue.add(stringRequest);

            // The AsyncTask result is unused; loading completes in the Volley callbacks.
            return null;
        }
    }

    /**
     * Called by the adapter with the tapped row's position in moi_peruthals_filter.
     */
    @Override
    public void onItemClick(int position) {
        share_position = position;
        displayMoiDialog();

    }


    /**
     * Builds and shows a card for the selected entry, with the sender from loginPlaces and the
     * recipient from the entry. The card offers a WhatsApp text link, a JPEG image share and a
     * close button.
     */
    public void displayMoiDialog() {
        // loginPlaces is filled asynchronously by getCategory; without the sender's details
        // there is no card to show.
        if (loginPlaces == null || loginPlaces.getData() == null) {
            Toast.makeText(getApplicationContext(), "Connection Error!..", Toast.LENGTH_SHORT).show();
            return;
        }
        // The adapter shows the filtered list, so positions refer to it
        MoiPeruthal_Model moiPeruthal_model = moi_peruthals_filter.get(share_position);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_acknowledgment);

        TextView textTitle = dialog.findViewById(R.id.textTitle);
        TextView textMoi = dialog.findViewById(R.id.textMoi);
        TextView textThadavai = dialog.findViewById(R.id.textThadavai);
        TextView textPuthu = dialog.findViewById(R.id.textPuthu);
        TextView textFooder = dialog.findViewById(R.id.textFooder);
        TextView txtTNo = dialog.findViewById(R.id.txtTNo);
        TextView txtFromName = dialog.findViewById(R.id.txtFromName);
        TextView txtFromPlace = dialog.findViewById(R.id.txtFromPlace);
        TextView txtMoi = dialog.findViewById(R.id.txtMoi);
        TextView txtThadavai = dialog.findViewById(R.id.txtThadavai);
        TextView txtPuthunadai = dialog.findViewById(R.id.txtPuthunadai);
        TextView txtNote = dialog.findViewById(R.id.txtNote);
        TextView txtToName = dialog.findViewById(R.id.txtToName);
        TextView txtToPlace = dialog.findViewById(R.id.txtToPlace);
        TextView txtDate = dialog.findViewById(R.id.txtDate);
        CircleImageView fromImage = dialog.findViewById(R.id.fromImage);
        CircleImageView toImage = dialog.findViewById(R.id.toImage);
        LinearLayout layout = dialog.findViewById(R.id.layout);
        Button btn_share = dialog.findViewById(R.id.btn_share);
        Button btn_close = dialog.findViewById(R.id.btn_close);
        Button btnWhatsapp = dialog.findViewById(R.id.btnWhatsapp);


        // "Others" entries hide the moi, thadavai and puthunadai rows entirely. Other functions
        // keep those rows and choose one of two label sets by the words their name contains.
        if (moiPeruthal_model.getFunction().equals("Others")) {
            textTitle.setText("விபரம்");
            textMoi.setVisibility(View.GONE);
            txtMoi.setVisibility(View.GONE);
            textThadavai.setVisibility(View.GONE);
            txtThadavai.setVisibility(View.GONE);
            textPuthu.setVisibility(View.GONE);
            txtPuthunadai.setVisibility(View.GONE);
            textFooder.setText("தங்கள் அன்புக்கு நன்றி");
        } else {
            if (moiPeruthal_model.getFunction().contains("விழா") || moiPeruthal_model.getFunction().contains("மொய்")) {
                textTitle.setText("மொய் விபரம்");
                textMoi.setText("மொய் :");
                textThadavai.setText("தடவை :");
                textPuthu.setText("புதுநடை :");
                textFooder.setText("இல்ல சுபவிழாவிற்கு வருகைதந்தற்கு நன்றி");
            } else {
                textTitle.setText("விபரம்");
                textMoi.setText("பற்று :");
                textThadavai.setText("தவணை/சீட்டு எண் :");
                textPuthu.setText("வரவு :");
                textFooder.setText("தங்கள் அன்புக்கு நன்றி");
            }
        }

        txtMoi.setText(moiPeruthal_model.getOld_amt());
        txtPuthunadai.setText(moiPeruthal_model.getNew_amt());
        txtThadavai.setText(moiPeruthal_model.getTimes());
        txtNote.setText(moiPeruthal_model.getNote());
        txtTNo.setText(String.format("T.No : %s", moiPeruthal_model.getTransaction_Id()));
        txtToName.setText(moiPeruthal_model.getNamee());
        txtToPlace.setText(moiPeruthal_model.getAddress());
        txtFromPlace.setText(loginPlaces.getData().getAddress());
        txtFromName.setText(loginPlaces.getData().getRegName());
        // Keeps only the first ten characters of a longer timestamp, which is the yyyy-MM-dd part
        // when the server sends a date-time.
        if (moiPeruthal_model.getDate().length() > 10) {
            txtDate.setText(moiPeruthal_model.getDate().substring(0, 10));
        } else {
            txtDate.setText(moiPeruthal_model.getDate());
        }
        // Both photos are loaded by Picasso from Config.imageUrl plus the stored photo name. The
        // user drawable appears while loading and on failure.
        String streamUrl = Config.imageUrl+loginPlaces.getData().getPhoto();
        Picasso.get().load(streamUrl).placeholder(R.drawable.user).error(R.drawable.user).into(fromImage);

        String toImage_Url = Config.imageUrl+moiPeruthal_model.getPhoto();
        Picasso.get().load(toImage_Url).placeholder(R.drawable.user).error(R.drawable.user).into(toImage);



        // Builds a plain-text summary using WhatsApp's *bold* markers, then opens a wa.me chat
        // link for the recipient.
        btnWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                StringBuilder stringBuilder = new StringBuilder();

                stringBuilder.append("*Moisoft*").append("\n");

                stringBuilder.append("T.No : ").append(moiPeruthal_model.getTransaction_Id()).append("\n\n");

                stringBuilder.append("அனுப்புநர் : ").append("\n");
                stringBuilder.append("\t*").append(loginPlaces.getData().getRegName()).append(" , ").append(loginPlaces.getData().getAddress()).append(".*").append("\n\n");

                if (moiPeruthal_model.getFunction().equals("Others")) {

                    stringBuilder.append("*").append("விபரம் :").append("*").append("\n");
                    stringBuilder.append("\t").append("குறிப்பு      : ").append(moiPeruthal_model.getNote()).append("\n\n");
                } else {
                    if (moiPeruthal_model.getFunction().contains("விழா") || moiPeruthal_model.getFunction().contains("மொய்")) {
                        stringBuilder.append("*").append("மொய் விபரம் :").append("*").append("\n");
                        stringBuilder.append("\t").append("மொய்   : ").append(moiPeruthal_model.getOld_amt()).append("\n");
                        stringBuilder.append("\t").append("தடவை  : ").append(moiPeruthal_model.getTimes()).append("\n");
                        stringBuilder.append("\t").append("புதுநடை : ").append(moiPeruthal_model.getNew_amt()).append("\n");
                        stringBuilder.append("\t").append("குறிப்பு   : ").append(moiPeruthal_model.getNote()).append("\n\n");
                    } else {
                        stringBuilder.append("*").append("விபரம் :").append("*").append("\n");
                        stringBuilder.append("\t").append("பற்று : ").append(moiPeruthal_model.getOld_amt()).append("\n");
                        stringBuilder.append("\t").append("தவணை/சீட்டு எண்    : ").append(moiPeruthal_model.getTimes()).append("\n");
                        stringBuilder.append("\t").append("வரவு       : ").append(moiPeruthal_model.getNew_amt()).append("\n");
                        stringBuilder.append("\t").append("குறிப்பு      : ").append(moiPeruthal_model.getNote()).append("\n\n");
                    }
                }
                stringBuilder.append("பெறுநர் : ").append("\n");
                stringBuilder.append("\t*").append(moiPeruthal_model.getNamee()).append(" , ").append(moiPeruthal_model.getAddress()).append(".*").append("\n\n");
                // The closing line checks only the function words, so "Others" entries receive the
                // general thanks line.
                if (moiPeruthal_model.getFunction().contains("விழா") || moiPeruthal_model.getFunction().contains("மொய்")) {
                    stringBuilder.append("*").append("இல்ல சுபவிழாவிற்கு வருகைதந்தற்கு நன்றி").append("*").append("\n");
                } else {
                    stringBuilder.append("*").append("தங்கள் அன்புக்கு நன்றி").append("*").append("\n");
                }
                stringBuilder.append("தேதி : ");
                if (moiPeruthal_model.getDate().length() > 10) {
                    stringBuilder.append(moiPeruthal_model.getDate().substring(0, 10)).append("\n");
                } else {
                    stringBuilder.append(moiPeruthal_model.getDate()).append("\n");
                }


                String encodedText = "";
                try {
                    // URLEncoder produces form encoding, so spaces become "+" and newlines become
                    // %0A in the link's text parameter.
                    encodedText = URLEncoder.encode(stringBuilder.toString(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    Log.e("sdsd", e.getMessage());
                }
                // The country code 91 is prepended to the stored mobile number. startActivity here
                // is not wrapped in a try, unlike the image share below.
                Uri uri = Uri.parse("https://wa.me/91" + moiPeruthal_model.getMobile() + "?text=" + encodedText);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
                dialog.dismiss();
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Renders the dialog's card layout to a JPEG named after the transaction number.
                // That layout must already be measured, which holds once the dialog is visible.
                File file = saveBitMap(layout, moiPeruthal_model.getTransaction_Id());
                // The authority string must match the FileProvider declared for this app. The
                // read-URI flag below lets the receiving app open the image.
                Uri imgUri = FileProvider.getUriForFile(Moi_Peruthal.this, "com.garvezo.moisoft.fileprovider", file);

                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
                whatsappIntent.setType("image/jpeg");
                whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(whatsappIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();

            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        // The dialog is shown before its width is set, because its window attributes are applied
        // after show.
        dialog.show();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // Makes the dialog 95% of the screen width. For example, a 1080 px wide screen gives a
        // 1026 px dialog.
        layoutParams.width = (int) (displaymetrics.widthPixels * 0.95);
        dialog.getWindow().setAttributes(layoutParams);

    }


    /**
     * Fetches the logged-in user's details through Retrofit, using the mobile number and password
     * stored in preferences, and keeps the body in loginPlaces for the share card. It also resets
     * the "count" preference to "0".
     */
    private void getCategory() {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please Wait..");
        pd.setCancelable(false);
        pd.show();
        PreferencesHelper.setPreference(this, "count", String.valueOf(0));

        String mob_data = PreferencesHelper.getPreference(this, "mob_num", "reg_name");
        String pass_data = PreferencesHelper.getPreference(this, "password", "reg_name");

        ApiServices stationClient = ServiceGenerator.createService(ApiServices.class);

        Call<LoginPlaces> call = stationClient.getLoginDetails(mob_data, pass_data);

        call.enqueue(new Callback<LoginPlaces>() {
            @Override
            public void onResponse(Call<LoginPlaces> call, Response<LoginPlaces> response) {
                pd.dismiss();
                // Retrofit gives a null body for a non-2xx response, so loginPlaces can stay null
                // even after this callback; displayMoiDialog then shows no card.
                loginPlaces = response.body();


            }

            @Override
            public void onFailure(Call<LoginPlaces> call, Throwable t) {
                pd.dismiss();

            }
        });
    }

    /**
     * Saves the view as a full-quality JPEG in the app's external pictures folder under "Moisoft",
     * named after fname. It returns null only when the folder cannot be created.
     */
    private File saveBitMap(View drawView, String fname) {

        File pictureFileDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Moisoft");

        if (!pictureFileDir.exists()) {
            boolean isDirectoryCreated = pictureFileDir.mkdirs();
            if (!isDirectoryCreated) {
                return null;
            }

        }
        String filename = pictureFileDir.getPath() + File.separator + fname + ".jpg";
        File pictureFile = new File(filename);
        Bitmap bitmap = getBitmapFromView(drawView);
        try {
            // createNewFile returns false when the file exists, so an existing image for the same
            // transaction is reused as is.
            if (pictureFile.createNewFile()) {
                FileOutputStream oStream = new FileOutputStream(pictureFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, oStream);
                oStream.flush();
                oStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("TAG", "There was an issue saving the image.");
        }
        return pictureFile;

    }

    /**
     * Copies the view's current appearance into a new ARGB bitmap of the view's exact size. The
     * view must have a non-zero width and height, or createBitmap throws.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        // The background is painted first, or white when there is none, so transparent areas don't
        // come out black in the JPEG.
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Reports whether storage access is granted for the running Android version: media images from
     * 13, all-files access on 11 and 12, and legacy read and write below 11.
     */
    private boolean checkPermission() {
        boolean containsPermission;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            containsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                containsPermission = Environment.isExternalStorageManager();

            } else {
                int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                int result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                containsPermission = result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;

            }
        }
        return containsPermission;
    }

    /**
     * Requests the storage access that checkPermission tests. On Android 11 and 12 this opens the
     * all-files-access settings screen, first for this package and, if that fails, the general
     * list.
     */
    private void requestPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 111);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.parse(String.format("package:%s", getPackageName())));
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    startActivity(intent);
                }
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
            }
        }
    }

    /**
     * Shows a message with OK, handled by okListener, and a Cancel button that only closes the
     * dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }
}
