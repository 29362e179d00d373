/*
 * Shows one person's record (place, old and new amounts, times, mobile, notes) for the user and
 * SpecificPlace passed in the launching intent, lets it be edited and annotated on the server, and
 * stores local reminders about it. onCreate reads the extras, locks every detail field read-only,
 * wires the listeners, then starts getSpecificCategory and getNotifications. The Edit/Update
 * button switches the fields between enableEdit and disableEdit, and editDetails relaunches the
 * screen once the server accepts the change. A reminder is saved through DBManager, its chosen
 * time is written to PreferencesHelper, and one exact AlarmManager alarm is set.
 */
package com.garvezo.moisoft.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.picasso.Picasso;
import com.garvezo.moisoft.AlarmReceiver;
import com.garvezo.moisoft.PreferencesHelper;
import com.garvezo.moisoft.R;
import com.garvezo.moisoft.database.DBManager;
import com.garvezo.moisoft.network.ApiServices;
import com.garvezo.moisoft.network.ServiceGenerator;
import com.garvezo.moisoft.network.response.AddNotes;
import com.garvezo.moisoft.network.response.LoginPlaces;
import com.garvezo.moisoft.network.response.NotificationData;
import com.garvezo.moisoft.network.response.Notifications;
import com.garvezo.moisoft.network.response.SpecificPersons;
import com.garvezo.moisoft.network.response.SpecificPlace;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every server call goes through stationClient with user_id and relation_id from the launching
 * intent, and Retrofit runs each callback on the main thread, so the callbacks update views
 * directly.
 */
public class SpecificPersonActivity extends AppCompatActivity {
    ImageView img_user;
    TextView btn_update, btn_cancel, btn_notesadd, btn_notescancel, moi_seluthuga,moi_seluthuga_nonuser;
    EditText tv_username, tv_placename,ed_notes, ed_mobile, ed_times, ed_moi, ed_new;

    /**
     * name and image start from the intent extras. getSpecificCategory overwrites name, moi,
     * new_moi, times and mobile from the server's first record, and the Update tap overwrites name
     * and place from the edit fields.
     */
    private String name, place, moi, times, mobile, note, image;
    private String new_moi;
    String mNotesedit_button, notes;
    /**
     * oldAmt, newAmt, time and mob_no are a snapshot of the editable fields, taken by the Update
     * tap just before editDetails sends them.
     */
    String time,user_id,relation_id,oldAmt,newAmt, mob_no;
    SpecificPersons specificPersons;
    ApiServices stationClient;
    ProgressDialog progressDialog;
    SwipeRefreshLayout swiperefreshLayout;
    TextView mDatePickText, mTimePickText;
    ImageButton mDatePick, mTimePick;
    EditText mMessageText;
    Button mSetRemainder, btn_noteshistory;
    /**
     * Date and time last chosen in the pickers. mMonth keeps the picker's 0-based month (January
     * is 0) so it can go straight into Calendar.set. mHour and mMinute stay 0 until a time is
     * picked, so the first time dialog opens at midnight.
     */
    private int mDay;
    private int mHour;
    private int mMinute;
    private int mYear;
    private int mMonth;
    /**
     * Set when the activity object is built, so the anonymous listeners below can pass the
     * activity as a Context.
     */
    Context context = this;
    private DBManager dbManager;

    Notifications notifications;
    /**
     * Holds the count from the last notification response. It starts at 0 and keeps its previous
     * value when a response has no body.
     */
    Integer count = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specific_person_details);
        img_user = findViewById(R.id.img_user);
        tv_username = findViewById(R.id.tv_username);
        tv_placename = findViewById(R.id.tv_placename);
        ed_notes = findViewById(R.id.ed_notes);
        mDatePick = findViewById(R.id.date_button);
        mTimePick = findViewById(R.id.time_button);
        moi_seluthuga=findViewById(R.id.moi_seluthuga);
        moi_seluthuga_nonuser=findViewById(R.id.moi_seluthuga_nonuser);

        mDatePickText = findViewById(R.id.date_text);
        mTimePickText = findViewById(R.id.time_text);
        mMessageText = findViewById(R.id.message_text);
        mSetRemainder = findViewById(R.id.submit_button);

        // The notes and detail fields start read-only. Disabling the field, TYPE_NULL (no soft
        // keyboard) and setFocusable(false) are applied together, and enableEdit and disableEdit
        // later switch the same properties.
        ed_notes.setEnabled(false);
        ed_notes.setInputType(InputType.TYPE_NULL);
        ed_notes.setFocusable(false);

        tv_username.setEnabled(false);
        tv_username.setInputType(InputType.TYPE_NULL);
        tv_username.setFocusable(false);

        tv_placename.setEnabled(false);
        tv_placename.setInputType(InputType.TYPE_NULL);
        tv_placename.setFocusable(false);

        ed_moi = findViewById(R.id.tv_moi);
        ed_moi.setEnabled(false);
        ed_moi.setInputType(InputType.TYPE_NULL);
        ed_moi.setFocusable(false);

        ed_new = findViewById(R.id.tv_new);
        ed_new.setEnabled(false);
        ed_new.setInputType(InputType.TYPE_NULL);
        ed_new.setFocusable(false);

        ed_times = findViewById(R.id.tv_times);
        ed_times.setEnabled(false);
        ed_times.setInputType(InputType.TYPE_NULL);
        ed_times.setFocusable(false);

        ed_mobile = findViewById(R.id.tv_mobile);
        ed_mobile.setEnabled(false);
        ed_mobile.setInputType(InputType.TYPE_NULL);
        ed_mobile.setFocusable(false);

        btn_update = findViewById(R.id.btn_update);
        btn_notesadd = findViewById(R.id.btn_addnotes);
        btn_notescancel = findViewById(R.id.btn_notescancel);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_noteshistory = findViewById(R.id.btn_noteshistory);

        // The launching intent must carry a Parcelable "SpecificPlace", an "id" string (the user
        // id) and an "image" string. relation_id is taken from the SpecificPlace's id.
        Bundle bundle = getIntent().getExtras();
        SpecificPlace specificPlace = bundle.getParcelable("SpecificPlace");
        user_id = bundle.getString("id");
        relation_id = specificPlace.getId();

        image = bundle.getString("image");
        name = specificPlace.getName();
        place = specificPlace.getPlace();
        swiperefreshLayout = findViewById(R.id.specific_person_layout);
        swiperefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        stationClient = ServiceGenerator.createService(ApiServices.class);

        ImageButton btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        // setRefreshing(false) runs right after the request is queued, so the spinner stops before
        // the reload answers.
        swiperefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSpecificCategory();
                swiperefreshLayout.setRefreshing(false);
            }
        });


        // checkMoiPeruthal chooses between NonUser and Subscribe from the answer of a fresh login
        // call.
        moi_seluthuga_nonuser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkMoiPeruthal();
            }
        });

        // This button is visible only when the loaded record has a mobile number (see
        // getSpecificCategory).
        moi_seluthuga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SpecificPersonActivity.this, MoiSeluthuga.class);
                intent.putExtra("relative_id", relation_id);
                startActivity(intent);
            }
        });

        mDatePick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The date dialog always opens on today's date. An earlier pick is not reused as
                // its start.
                Calendar c = Calendar.getInstance();
                int Year = c.get(Calendar.YEAR);
                int Month = c.get(Calendar.MONTH);
                int Day = c.get(Calendar.DAY_OF_MONTH);


                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // set day of month , month and year value in the text view
                                mDatePickText.setText(dayOfMonth + "-"
                                        + (monthOfYear+1) + "-" + year);

                                mYear = year;
                                mMonth = monthOfYear;
                                mDay = dayOfMonth;
                            }
                        }, Year, Month, Day);
                datePickerDialog.show();
            }


        });

        mTimePick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Launch Time Picker Dialog
                TimePickerDialog timePickerDialog = new TimePickerDialog(context,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {

                                // The minute is not zero-padded, so hour 9 and minute 5 display as
                                // "9:5". The final false argument asks for a 12-hour dialog,
                                // although the text is written in 24-hour form.
                                mTimePickText.setText(hourOfDay + ":"
                                        + minute);
                                mHour=hourOfDay;
                                mMinute=minute;

                            }
                        }, mHour, mMinute, false);
                timePickerDialog.show();
            }
        });

        mSetRemainder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                // Only the visible texts are checked, not the stored numbers. Whatever the pickers
                // last stored in mDay through mMinute is what gets saved.
                if(!mDatePickText.getText().toString().isEmpty() && !mTimePickText.getText().toString().isEmpty() &&
                        !mMessageText.getText().toString().isEmpty())
                {
                    // A new DBManager is opened on each tap and closed after the scan below.
                    dbManager = new DBManager(context);
                    dbManager.open();
                    String message =mMessageText.getText().toString();
                    NotificationData notificationData = new NotificationData();
                    // Each date part is stored as a decimal string, with the month still 0-based.
                    // The record starts with seen set to 0.
                    notificationData.setDayOfMonth(String.valueOf(mDay));
                    notificationData.setMonth(String.valueOf(mMonth));
                    notificationData.setYear(String.valueOf(mYear));
                    notificationData.setHour(String.valueOf(mHour));
                    notificationData.setMinute(String.valueOf(mMinute));
                    notificationData.setMessage(message);
                    notificationData.setRelationName(tv_username.getText().toString());
                    notificationData.setLocation(tv_placename.getText().toString());
                    notificationData.setSeen(0);
                    dbManager.insert(notificationData);

                    // The alarm is for the earliest open reminder still ahead, or for this one
                    // when none is. AlarmReceiver reads that reminder from these preferences, and
                    // the alarm is set on the same PendingIntent that AlarmReceiver and
                    // BootReceiver set.
                    Calendar now = Calendar.getInstance();
                    // Worked case for the loop: now is 10:00, the new reminder is 12:00, and
                    // stored reminders are at 09:00 and 11:00. 09:00 is not after now and is
                    // skipped. 11:00 is after now and before 12:00, so cal becomes 11:00 and
                    // message becomes its text. If the new reminder were 08:00 instead,
                    // !cal.after(now) lets the first future row replace it. The new row is fetched
                    // too, but it is never strictly before itself.
                    Calendar cal = Calendar.getInstance();
                    cal.set(mYear, mMonth, mDay, mHour, mMinute, 0);
                    cal.set(Calendar.MILLISECOND, 0);
                    Cursor cursor = dbManager.fetch();
                    while (cursor.moveToNext()) {
                        // The column indexes must follow this constructor's parameter order, with
                        // column 9 read as an int. Each date part must be the decimal string
                        // written above for Integer.parseInt to read it back.
                        NotificationData open = new NotificationData(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getInt(9));
                        Calendar at = Calendar.getInstance();
                        at.set(Integer.parseInt(open.getYear()), Integer.parseInt(open.getMonth()), Integer.parseInt(open.getDayOfMonth()), Integer.parseInt(open.getHour()), Integer.parseInt(open.getMinute()), 0);
                        at.set(Calendar.MILLISECOND, 0);
                        if (at.after(now) && (at.before(cal) || !cal.after(now))) {
                            cal = at;
                            message = open.getMessage();
                        }
                    }
                    cursor.close();
                    dbManager.close();
                    // PREFERENCE_MONTH holds the 0-based month and PREFERENCE_DATE the day of the
                    // month. The seconds are written as "0" because cal's seconds were set to 0.
                    PreferencesHelper.setPreference(context, PreferencesHelper.PREFERENCE_HOUR, String.valueOf(cal.get(Calendar.HOUR_OF_DAY)));
                    PreferencesHelper.setPreference(context, PreferencesHelper.PREFERENCE_MINUTE, String.valueOf(cal.get(Calendar.MINUTE)));
                    PreferencesHelper.setPreference(context, PreferencesHelper.PREFERENCE_SECOND, "0");
                    PreferencesHelper.setPreference(context, PreferencesHelper.PREFERENCE_YEAR, String.valueOf(cal.get(Calendar.YEAR)));
                    PreferencesHelper.setPreference(context, PreferencesHelper.PREFERENCE_MONTH, String.valueOf(cal.get(Calendar.MONTH)));
                    PreferencesHelper.setPreference(context, PreferencesHelper.PREFERENCE_DATE, String.valueOf(cal.get(Calendar.DATE)));
                    PreferencesHelper.setPreference(context, PreferencesHelper.PREFERENCE_MESSAGE, message);
                    // Request code 0 with the same Intent gives an equal PendingIntent each time.
                    // AlarmManager replaces an alarm set with an equal PendingIntent, so only one
                    // reminder alarm is pending at a time.
                    PendingIntent pending = PendingIntent.getService(context, 0, new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
                    // setExactAndAllowWhileIdle exists from API 23 and can fire while the device
                    // is idle in Doze. Older versions use setExact. RTC_WAKEUP measures wall-clock
                    // time and wakes the device.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        alarm.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pending);
                    } else {
                        alarm.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pending);
                    }

                    // Clearing the texts means the next reminder needs a new date and time pick
                    // before it passes the check above.
                    mDatePickText.setText("");
                    mTimePickText.setText("");
                    mMessageText.setText("");
                    Toast.makeText(context,"Reminder Added",Toast.LENGTH_LONG).show();
                }

                else
                {
                    Toast.makeText(context,"Please fill the required fields",Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's label holds the edit state. "Edit" means read-only, so the first
                // tap unlocks the fields and shows Cancel, and the second tap sends the update.
                if (btn_update.getText().toString().equals("Edit")) {
                    btn_cancel.setVisibility(View.VISIBLE);
                    enableEdit();
                    btn_update.setText("Update");
                } else {
                    btn_cancel.setVisibility(View.GONE);
                    // The fields are copied into the members first, because editDetails sends
                    // those members rather than reading the views.
                    place = tv_placename.getText().toString();
                    name = tv_username.getText().toString();
                    oldAmt = ed_moi.getText().toString();
                    newAmt = ed_new.getText().toString();
                    time = ed_times.getText().toString();
                    mob_no = ed_mobile.getText().toString();
                    // The activity is finished and relaunched with the same intent once the server
                    // has answered the update (see editDetails()).
                    editDetails();
                    // This runs as soon as the request is queued. If the server refuses, the
                    // edited texts stay on screen read-only until a refresh or Cancel reloads
                    // them.
                    disableEdit();
                    btn_update.setText("Edit");
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel discards edits by reloading the record from the server, not by restoring
                // local copies.
                btn_update.setText("Edit");
                btn_cancel.setVisibility(View.GONE);
                disableEdit();
                getSpecificCategory();
            }

        });

        btn_notesadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The notes field starts read-only. With empty text, a tap unlocks it for typing
                // and the next tap sends it. With text already present, for example loaded from
                // the server, the tap sends it straight away.
                mNotesedit_button = ed_notes.getText().toString();
                if (!mNotesedit_button.isEmpty()) {
                    addNotes();
                } else {
                    enableNotesEdit();
                    Toast.makeText(context, "Please enter the Notes", Toast.LENGTH_SHORT).show();
                }

            }
        });

        btn_notescancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locks the notes field and reloads, which replaces any unsent notes text with the
                // server's notes.
                disableNotesEdit();
                getSpecificCategory();
            }
        });

        btn_noteshistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("userid", user_id);
                bundle.putString("relationid",relation_id);
                Intent intent = new Intent(SpecificPersonActivity.this, HistoryActivity.class);
                // The ids go to HistoryActivity as the "u_id" and "r_id" extras.
                intent.putExtra("u_id", user_id);

                intent.putExtra("r_id", relation_id);
                startActivity(intent);
            }
        });


        // Both loads are queued at once, so their callbacks may arrive in either order.
        getSpecificCategory();
        getNotifications();
    }

    /**
     * Repeats the login call with the values PreferencesHelper returns for "mob_num" and
     * "password", then routes by the moi_peruthal value in the answer. A spinner dialog stays up
     * until the call answers or fails.
     */
    private void checkMoiPeruthal() {

        String mob_data = PreferencesHelper.getPreference(context, "mob_num", "reg_name");
        String pass_data = PreferencesHelper.getPreference(context, "password", "reg_name");
        Call<LoginPlaces> call = stationClient.getLoginDetails(mob_data, pass_data);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMax(100);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        call.enqueue(new Callback<LoginPlaces>() {
            @Override
            public void onResponse(Call<LoginPlaces> call, Response<LoginPlaces> response) {
                LoginPlaces loginPlaces = response.body();

                // The dialog is dismissed before any routing, so it does not stay over the next
                // screen.
                if (progressDialog.isShowing() && progressDialog != null) {
                    progressDialog.dismiss();
                }
                // A refused sign-in (e.g. stale stored credentials) or an error answer carries no
                // user data.
                if (loginPlaces == null || !loginPlaces.getStatus()) {
                    Toast.makeText(getApplicationContext(), loginPlaces != null ? loginPlaces.getMessage() : "Please connect the internet.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The value is matched with contains, so any string holding "true" counts.
                // Config.moiperthal is set before either screen starts, and Subscribe receives
                // only the "id" extra.
                if (loginPlaces.getData().getMoi_peruthal().contains("true")) {
                    Config.moiperthal = true;
                    Intent intent = new Intent(SpecificPersonActivity.this, NonUser.class);
                    intent.putExtra("relative_id", relation_id);
                    intent.putExtra("user_id", user_id);
                    startActivity(intent);
                } else {

                    Config.moiperthal = false;
                    Intent intent = new Intent(SpecificPersonActivity.this, Subscribe.class);
                    intent.putExtra("id", user_id);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<LoginPlaces> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Please connect the internet.", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Sends the notes text captured in mNotesedit_button with the action string "add". The
     * response body is never read.
     */
    private void addNotes() {
        Call<AddNotes> call = stationClient.addNotesCall(user_id, relation_id, mNotesedit_button, "add");
        call.enqueue(new Callback<AddNotes>() {
            @Override
            public void onResponse(Call<AddNotes> call, Response<AddNotes> response) {

                // Only status 200 counts as added.
                if (response.code() == 200) {
                    Toast.makeText(SpecificPersonActivity.this, "Notes Added", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Please connect the internet", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddNotes> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Please connect the internet", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Undoes enableEdit for the six detail fields. setFocusable(false) also clears
     * focusable-in-touch-mode, so that flag needs no separate reset.
     */
    public void disableEdit() {
        tv_username.setEnabled(false);
        tv_username.setInputType(InputType.TYPE_NULL);
        tv_username.setFocusable(false);

        tv_placename.setEnabled(false);
        tv_placename.setInputType(InputType.TYPE_NULL);
        tv_placename.setFocusable(false);

        ed_moi.setEnabled(false);
        ed_moi.setInputType(InputType.TYPE_NULL);
        ed_moi.setFocusable(false);

        ed_new.setEnabled(false);
        ed_new.setInputType(InputType.TYPE_NULL);
        ed_new.setFocusable(false);

        ed_times.setEnabled(false);
        ed_times.setInputType(InputType.TYPE_NULL);
        ed_times.setFocusable(false);

        ed_mobile.setEnabled(false);
        ed_mobile.setInputType(InputType.TYPE_NULL);
        ed_mobile.setFocusable(false);
    }

    /**
     * Name and place get a text keyboard, while the amounts, times and mobile get a number
     * keyboard. setFocusableInTouchMode(true) is what lets a tap focus the field.
     */
    public void enableEdit() {
        tv_username.setEnabled(true);
        tv_username.setInputType(InputType.TYPE_CLASS_TEXT);
        tv_username.setFocusable(true);
        tv_username.setFocusableInTouchMode(true);

        tv_placename.setEnabled(true);
        tv_placename.setInputType(InputType.TYPE_CLASS_TEXT);
        tv_placename.setFocusable(true);
        tv_placename.setFocusableInTouchMode(true);

        ed_moi.setEnabled(true);
        ed_moi.setInputType(InputType.TYPE_CLASS_NUMBER);
        ed_moi.setFocusable(true);
        ed_moi.setFocusableInTouchMode(true);

        ed_new.setEnabled(true);
        ed_new.setInputType(InputType.TYPE_CLASS_NUMBER);
        ed_new.setFocusable(true);
        ed_new.setFocusableInTouchMode(true);

        ed_times.setEnabled(true);
        ed_times.setInputType(InputType.TYPE_CLASS_NUMBER);
        ed_times.setFocusable(true);
        ed_times.setFocusableInTouchMode(true);

        ed_mobile.setEnabled(true);
        ed_mobile.setInputType(InputType.TYPE_CLASS_NUMBER);
        ed_mobile.setFocusable(true);
        ed_mobile.setFocusableInTouchMode(true);
    }

    /**
     * Returns the notes field to the read-only state it has at start.
     */
    public void disableNotesEdit() {

        ed_notes.setEnabled(false);
        ed_notes.setInputType(InputType.TYPE_NULL);
        ed_notes.setFocusable(false);
    }

    /**
     * Lets the notes field take typed text, which the next Add tap sends.
     */
    public void enableNotesEdit() {
        ed_notes.setEnabled(true);
        ed_notes.setInputType(InputType.TYPE_CLASS_TEXT);
        ed_notes.setFocusable(true);
        ed_notes.setFocusableInTouchMode(true);
    }

    /**
     * Sends all edited values. On success the screen is relaunched, which loads them from the
     * server.
     */
    private void editDetails() {

        // Arguments are user id, relation id, place, name, old amount, new amount, times and
        // mobile. The values come from the Update tap's snapshot.
        Call<SpecificPersons> callAPI = stationClient.editDetailsCall(user_id, relation_id, place, name, oldAmt, newAmt, time, mob_no);

        callAPI.enqueue(new Callback<SpecificPersons>() {
            @Override
            public void onResponse(Call<SpecificPersons> call, Response<SpecificPersons> response) {
                SpecificPersons specificPersons = response.body();
                // A null body, from an error code or an unreadable answer, or a false status stops
                // here. The server message is shown when there is one.
                if (specificPersons == null || !specificPersons.getStatus()) {
                    Toast.makeText(getApplicationContext(), specificPersons != null ? specificPersons.getMessage() : "Please connect the internet", Toast.LENGTH_SHORT).show();
                    return;
                }

                Toast.makeText(getApplicationContext(), "Details updated", Toast.LENGTH_SHORT).show();
                // finish and startActivity(getIntent()) restart the screen with the original
                // extras. The new instance's onCreate loads the record again, with name starting
                // from the intent until its own server answer arrives.
                getSpecificCategory();
                finish();
                startActivity(getIntent());


            }

            @Override
            public void onFailure(Call<SpecificPersons> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Please connect the internet", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void editNotesDetails() {

        // Sends the note member as the notes text.
        Call<SpecificPersons> callAPI = stationClient.editNotesDetailsCall(user_id, relation_id, note);

        callAPI.enqueue(new Callback<SpecificPersons>() {
            @Override
            public void onResponse(Call<SpecificPersons> call, Response<SpecificPersons> response) {
                // "Details Updated" appears for any HTTP response, error codes included, because
                // neither the code nor the body is checked.
                Toast.makeText(getApplicationContext(), "Details Updated", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<SpecificPersons> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Please connect the internet", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the record and fills every detail view from the first element of the returned data
     * list. Any further elements are ignored.
     */
    private void getSpecificCategory() {
        Call<SpecificPersons> callAPI = stationClient.getSpecificPersonsCall(user_id, relation_id);
        callAPI.enqueue(new Callback<SpecificPersons>() {
            @Override
            public void onResponse(Call<SpecificPersons> call, Response<SpecificPersons> response) {
                // The photo URL is Config.imageUrl followed by the "image" extra, not by a field
                // from the response.
                String categoryImageUrl = Config.imageUrl + image;

                // This is set before the null check, so the current name still shows when the load
                // brings nothing.
                tv_username.setText(name);
                specificPersons = response.body();
                // An empty data list is treated the same as a missing body.
                if (specificPersons == null || specificPersons.getData().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please connect the internet", Toast.LENGTH_SHORT).show();
                    return;
                }
                tv_placename.setText(specificPersons.getData().get(0).getPlace());
                moi = specificPersons.getData().get(0).getOldAmt();
                new_moi = specificPersons.getData().get(0).getNewAmt();
                times = specificPersons.getData().get(0).getNoTime();
                mobile = specificPersons.getData().get(0).getMobile();
                name = specificPersons.getData().get(0).getName();
                // The moi_seluthuga button appears only for a record with a non-empty mobile
                // number.
                if(mobile.isEmpty())
                    moi_seluthuga.setVisibility(View.GONE);
                else
                    moi_seluthuga.setVisibility(View.VISIBLE);
                notes = specificPersons.getData().get(0).getNotes();
                ed_moi.setText(moi);
                ed_new.setText(new_moi);
                ed_times.setText(times);
                ed_mobile.setText(mobile);
                ed_notes.setText(notes);
                tv_username.setText(name);
                // Picasso shows R.drawable.user while the photo loads and again if the load fails.
                Picasso.get().load(categoryImageUrl).placeholder(R.drawable.user).error(R.drawable.user).into(img_user);

            }

            @Override
            public void onFailure(Call<SpecificPersons> call, Throwable t) {
                // If the request fails, SETTINGS opens the system settings and OK only closes the
                // dialog. Cancelling with back or an outside tap finishes the activity, because
                // dismiss() does not fire the cancel listener.
                AlertDialog.Builder builder5 = new AlertDialog.Builder(SpecificPersonActivity.this);
                builder5.setTitle("Internet disconnected");
                builder5.setMessage("Turn on data or Wi-Fi in Settings.");
                builder5.setCancelable(true);

                builder5.setPositiveButton(
                        "SETTINGS",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                startActivityForResult(new Intent(android.provider.Settings.ACTION_SETTINGS), 0);
                            }
                        });

                builder5.setNegativeButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                builder5.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                });
                AlertDialog alert5 = builder5.create();
                alert5.show();
            }
        });

    }

    private void getNotifications() {

        // A fresh ApiServices is made here, replacing the one built in onCreate.
        stationClient = ServiceGenerator.createService(ApiServices.class);
        Call<Notifications> call = stationClient.getNotificationCall(user_id);

        call.enqueue(new Callback<Notifications>() {
            @Override
            public void onResponse(Call<Notifications> call, Response<Notifications> response) {
                // A null body leaves count unchanged, but the menu is still refreshed below.
                notifications = response.body();

                if (notifications != null) {
                    count = notifications.getCount();
                }

                refreshMenu(SpecificPersonActivity.this);
            }

            @Override
            public void onFailure(Call<Notifications> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Please connect the internet.", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * invalidateOptionsMenu makes the activity rebuild its options menu through its menu
     * callbacks. The method is static, so any Activity can be passed in.
     */
    public static void refreshMenu(Activity activity) {
        activity.invalidateOptionsMenu();
    }

}
