/*
 * Books the reminder alarm again after the device starts, since alarms held by AlarmManager are
 * cleared on reboot. On BOOT_COMPLETED it reads every reminder row through DBManager and picks the
 * earliest time still ahead of now, using the same test AlarmReceiver uses. It then books an exact
 * wake-up alarm that starts AlarmReceiver. That PendingIntent matches AlarmReceiver's own, so this
 * booking and the one each AlarmReceiver run makes share one slot. Unlike AlarmReceiver, it shows
 * no notification and reads no preferences.
 */
package com.garvezo.moisoft;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.garvezo.moisoft.database.DBManager;
import com.garvezo.moisoft.network.response.NotificationData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * To set the daily alarm after a reboot
 */
public class BootReceiver extends BroadcastReceiver {

    /**
     * The system builds receivers through this public no-argument constructor.
     */
    public BootReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The receiver acts only on the boot broadcast; any other action falls through and books
        // nothing.
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            Calendar cal = Calendar.getInstance();

            DBManager dbManager = new DBManager(context);


            List<NotificationData> notificationDataList = new ArrayList<>();

            // Rows are copied into a list, and the cursor and database are closed before any
            // comparison is made.
            dbManager.open();
            Cursor cursor = dbManager.fetch();

            if (cursor.moveToFirst()) {
                do {
                    // Columns 0 to 8 are read as strings and column 9 as an int, matching the
                    // NotificationData constructor's order.
                    notificationDataList.add(new NotificationData(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getInt(9)));

                } while (cursor.moveToNext());
            }
            cursor.close();
            dbManager.close();


            for (NotificationData notificationData : notificationDataList) {


                for (int i = 0; i < notificationDataList.size(); i++) {
                    Calendar calendar1 = Calendar.getInstance();

                    int monthofnotification = calendar1.get(Calendar.MONTH);
                    int dateofnotification = calendar1.get(Calendar.DATE);
                    int hourofnotification = calendar1.get(Calendar.HOUR);
                    int miniteofnotification = calendar1.get(Calendar.MINUTE);

                    // A field that fails to parse throws out of onReceive, and then no alarm is
                    // booked after this boot.
                    int hour1 = Integer.parseInt(notificationData.getHour());
                    int minute1 = Integer.parseInt(notificationData.getMinute());
                    int year1 = Integer.parseInt(notificationData.getYear());
                    int month1 = Integer.parseInt(notificationData.getMonth());
                    int date1 = Integer.parseInt(notificationData.getDayOfMonth());

                    int year2 = calendar1.get(Calendar.YEAR);
                    int month2 = calendar1.get(Calendar.MONTH);
                    int date2 = calendar1.get(Calendar.DATE);


                    // The stored month is zero-based, as Calendar.MONTH is. The earliest open
                    // reminder still ahead, on any day, decides the time, as a save picks it.
                    Calendar at = Calendar.getInstance();
                    at.set(year1, month1, date1, hour1, minute1, 0);
                    at.set(Calendar.MILLISECOND, 0);
                    // Example at 18:00 with reminders tomorrow at 08:00 and today at 20:00:
                    // whichever comes first in the list is taken, because cal still holds the
                    // start time. 20:00 ends up chosen either way, since it is ahead of now and
                    // earlier than tomorrow 08:00.
                    if (at.after(calendar1) && (at.before(cal) || !cal.after(calendar1))) {
                        cal = at;
                    }
                }

            }

            // Same target class, request code and flags as in AlarmReceiver, so this booking
            // replaces any alarm already pending there.
            Intent notificationIntent = new Intent(context, AlarmReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getService(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // When a reminder was picked this is its exact time; the fallback below applies only
            // when cal kept its start time.
            long triggerAt = cal.getTimeInMillis();
            // Without an open reminder ahead, cal is the moment of its creation, so the alarm
            // fires 24 hours (86,400,000 ms) from now.
            if (cal.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
                triggerAt = cal.getTimeInMillis() + (24 * 60 * 60 * 1000);
                System.out.println("Alarm will go off next day");
            }


            // setExactAndAllowWhileIdle exists from API 23 and fires even in Doze; older releases
            // use setExact.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                final Intent intent1 = new Intent();

                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                String packageName = context.getPackageName();

                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (pm.isIgnoringBatteryOptimizations(packageName))
                    intent1.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                else {

                    intent1.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);

                    intent1.setData(Uri.parse("package:" + packageName));

                }
                // RTC_WAKEUP reads triggerAt as wall-clock milliseconds and wakes the device when
                // it fires.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
            }
        }
    }
}
