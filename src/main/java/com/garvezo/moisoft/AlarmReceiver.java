/*
 * Runs as a service that, each time it is started, posts a fixed reminder notification and then
 * books its own next start. setAlarm reads every row of the reminder table through DBManager into
 * NotificationData objects, picks the earliest reminder time still ahead of now, and hands
 * AlarmManager a PendingIntent that targets this same class, so each run books the next one. When
 * no reminder lies ahead, the alarm falls 24 hours after the run. The PendingIntent uses the same
 * class and request code as BootReceiver's, so both write to one alarm slot and the later booking
 * replaces the earlier.
 */
package com.garvezo.moisoft;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.garvezo.moisoft.activity.RemainderActivity;
import com.garvezo.moisoft.database.DBManager;
import com.garvezo.moisoft.network.response.NotificationData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * As an IntentService, each start is handled by onHandleIntent on a worker thread, one intent at a
 * time, so the database reads below stay off the main thread.
 */
public class AlarmReceiver extends IntentService {
    /**
     * Holds the service itself, which is the Context used for preferences, the database and system
     * services.
     */
    private Context mContext = this;
    /**
     * Filled first from the stored preference, then replaced by the message of the reminder that
     * setAlarm picks.
     */
    private String message;

    /**
     * The system creates the service through this no-argument constructor; the name passed up
     * labels the worker thread.
     */
    public AlarmReceiver() {
        super("mainservice");
    }

    public AlarmReceiver(String name) {
        super(name);
    }

    /**
     * The notification goes out before the next alarm is booked, so an exception while reading
     * reminders in setAlarm still leaves this run's notification shown.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // Build notification
        showNotification();
        setAlarm();
    }

    /**
     * cal starts as the moment the method begins. It holds the best choice so far and, when no
     * reminder beats it, serves as the base of the next-day fallback.
     */
    private void setAlarm() {
        Calendar cal = Calendar.getInstance();

        // Each stored value must parse as an int. None is stored until a reminder is saved, as
        // after a boot before the first save; the run then goes on to set the alarm.
        try {
            final int hour = Integer.parseInt(PreferencesHelper.getPreference(mContext, PreferencesHelper.PREFERENCE_HOUR, PreferencesHelper.PREFERENCE_REGNAME));
            final int minute = Integer.parseInt(PreferencesHelper.getPreference(mContext, PreferencesHelper.PREFERENCE_MINUTE, PreferencesHelper.PREFERENCE_REGNAME));
            final int second = Integer.parseInt(PreferencesHelper.getPreference(mContext, PreferencesHelper.PREFERENCE_SECOND, PreferencesHelper.PREFERENCE_REGNAME));

            final int year = Integer.parseInt(PreferencesHelper.getPreference(mContext, PreferencesHelper.PREFERENCE_YEAR, PreferencesHelper.PREFERENCE_REGNAME));
            final int month = Integer.parseInt(PreferencesHelper.getPreference(mContext, PreferencesHelper.PREFERENCE_MONTH, PreferencesHelper.PREFERENCE_REGNAME));
            final int date = Integer.parseInt(PreferencesHelper.getPreference(mContext, PreferencesHelper.PREFERENCE_DATE, PreferencesHelper.PREFERENCE_REGNAME));
        } catch (NumberFormatException e) {
        }
        // getPreference yields an empty string when no message was stored.
        message = PreferencesHelper.getPreference(mContext, PreferencesHelper.PREFERENCE_MESSAGE, PreferencesHelper.PREFERENCE_REGNAME);


        // The database is opened, read in full and closed before any time is compared, so no
        // cursor stays open while the alarm is booked.
        DBManager dbManager = new DBManager(mContext);


        List<NotificationData> notificationDataList = new ArrayList<>();

        dbManager.open();
        Cursor cursor = dbManager.fetch();

        if (cursor.moveToFirst()) {
            do {
                // Columns 0 to 8 are read as strings and column 9 as an int, in the order the
                // NotificationData constructor takes them.
                notificationDataList.add(new NotificationData(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getInt(9)));

            } while (cursor.moveToNext());
        }
        cursor.close();
        dbManager.close();
        for (NotificationData notificationData : notificationDataList) {


            // The inner loop runs once per list entry, but every pass tests the same outer
            // reminder against a freshly taken now.
            for (int i = 0; i < notificationDataList.size(); i++) {
                Calendar calendar1 = Calendar.getInstance();

                int monthofnotification = calendar1.get(Calendar.MONTH);
                int dateofnotification = calendar1.get(Calendar.DATE);
                int hourofnotification = calendar1.get(Calendar.HOUR);
                int miniteofnotification = calendar1.get(Calendar.MINUTE);

                // Each field must parse as an int; unlike the preference reads above, a
                // NumberFormatException here is not caught and ends the run before any alarm is
                // booked.
                int hour1 = Integer.parseInt(notificationData.getHour());
                int minute1 = Integer.parseInt(notificationData.getMinute());
                int year1 = Integer.parseInt(notificationData.getYear());
                int month1 = Integer.parseInt(notificationData.getMonth());
                int date1 = Integer.parseInt(notificationData.getDayOfMonth());

                int year2 = calendar1.get(Calendar.YEAR);
                int month2 = calendar1.get(Calendar.MONTH);
                int date2 = calendar1.get(Calendar.DATE);


                // Calendar.MONTH is zero-based, as the stored month is. The earliest open reminder
                // still ahead, on any day, sets both the time and the message, as a save picks it.
                Calendar at = Calendar.getInstance();
                at.set(year1, month1, date1, hour1, minute1, 0);
                at.set(Calendar.MILLISECOND, 0);
                // Example at 10:00 with reminders today at 09:00, 12:00 and 11:00, in that order:
                // 09:00 fails at.after; 12:00 passes because cal, set when the method began, is
                // not after now; 11:00 passes because it is before 12:00, so cal ends at 11:00.
                if (at.after(calendar1) && (at.before(cal) || !cal.after(calendar1))) {
                    cal = at;
                    message = notificationData.getMessage();
                }
            }

        }

        Intent intent = new Intent(mContext, AlarmReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every run, so
        // booking an alarm with it replaces any alarm still pending for this service instead of
        // adding another; from API 31 a mutability flag such as FLAG_IMMUTABLE is required.
        PendingIntent pending = PendingIntent.getService(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarm = (AlarmManager) mContext.getSystemService(ALARM_SERVICE);

        long triggerAt = cal.getTimeInMillis();
        // When no open reminder is ahead, cal still holds the moment it was created, which is
        // already past, so the alarm lands 24 hours later. 24*60*60*1000 = 86,400,000 ms, which
        // fits in an int.
        if (cal.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            triggerAt = cal.getTimeInMillis() + (24 * 60 * 60 * 1000);
            System.out.println("Alarm will go off next day");
        }
        // setExactAndAllowWhileIdle exists from API 23 and lets the alarm fire during Doze; older
        // releases fall back to setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


            PowerManager mgr = (PowerManager)mContext.getSystemService(Context.POWER_SERVICE);

            Intent intent1 = new Intent();

            String packageName = mContext.getPackageName();

            PowerManager pm = (PowerManager) mContext.getSystemService(POWER_SERVICE);
            if (pm.isIgnoringBatteryOptimizations(packageName))
                intent1.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            else {

                intent1.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);

                intent1.setData(Uri.parse("package:" + packageName));

            }
            alarm.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pending);
        } else {
            alarm.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pending);
        }
    }

    /**
     * Posts the same fixed title and text on every run; tapping the notification opens
     * RemainderActivity.
     */
    private void showNotification() {
        Uri alarmSound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.forest);

        Notification notification = new NotificationCompat.Builder(this, "remainders").setContentTitle("Moisoft")
                .setContentText("Please Check Your Remainders")
                .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, RemainderActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setSmallIcon(R.mipmap.ic_launcher).build();

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        // From API 26 a notification is shown only on a channel that exists. Creating the channel
        // again changes nothing.
        notificationManagerCompat.createNotificationChannel(new NotificationChannelCompat.Builder("remainders", NotificationManagerCompat.IMPORTANCE_DEFAULT).setName("Remainders").build());

        // The fixed id 0 makes each run replace the previous notification rather than stack a new
        // one.
        notificationManagerCompat.notify(0, notification);
    }
}
