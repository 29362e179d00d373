package com.garvezo.moisoft;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvezo.moisoft.activity.RemainderActivity;
import com.garvezo.moisoft.activity.SpecificPersonActivity;
import com.garvezo.moisoft.database.DBManager;
import com.garvezo.moisoft.network.response.NotificationData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.garvezo.moisoft.activity.Relations.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.startPicasso();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /** Takes the pending alarm, checks that it starts AlarmReceiver and returns its time. */
    private long alarmTime() {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        ShadowPendingIntent operation = shadowOf(alarm.operation);
        assertTrue(operation.isServiceIntent() && operation.isImmutable());
        assertEquals(AlarmReceiver.class.getName(), operation.getSavedIntent().getComponent().getClassName());
        return alarm.triggerAtTime;
    }

    @Test
    public void reminderSetOnTheRelationIsAlarmedNotifiedListedAndDeletedAsSeen() {
        String uid = user("Arul", "9220000001");
        relation(uid, "1", "Bhuvana", "9220000101");
        SpecificPersonActivity person = openRelation(openPlace(uid, "1", "Pudukkottai", null), 0);
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DATE, 1);
        when.set(Calendar.HOUR_OF_DAY, 9);
        when.set(Calendar.MINUTE, 30);
        when.set(Calendar.SECOND, 0);
        when.set(Calendar.MILLISECOND, 0);

        person.findViewById(R.id.submit_button).performClick();
        assertEquals("Please fill the required fields", ShadowToast.getTextOfLatestToast());
        assertNull(alarms().peekNextScheduledAlarm());

        person.findViewById(R.id.date_button).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DATE));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        person.findViewById(R.id.time_button).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) person.findViewById(R.id.message_text)).setText("Wedding at Pudukkottai");
        person.findViewById(R.id.submit_button).performClick();
        assertEquals("Reminder Added", ShadowToast.getTextOfLatestToast());
        assertEquals(when.getTimeInMillis(), alarmTime());

        Robolectric.buildService(AlarmReceiver.class).create().get().onHandleIntent(new Intent(context, AlarmReceiver.class));
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(0);
        ShadowPendingIntent opens = shadowOf(notification.contentIntent);
        assertTrue(opens.isImmutable());
        assertEquals(RemainderActivity.class.getName(), opens.getSavedIntent().getComponent().getClassName());
        assertTrue(alarmTime() > System.currentTimeMillis());

        RemainderActivity reminders = Robolectric.buildActivity(RemainderActivity.class, opens.getSavedIntent()).setup().get();
        RecyclerView list = reminders.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("Wedding at Pudukkottai", ((TextView) row.findViewById(R.id.tv_function)).getText().toString());
        assertEquals(when.get(Calendar.DATE) + "-" + (when.get(Calendar.MONTH) + 1) + "-" + when.get(Calendar.YEAR) + ", 9 : 30",
                ((TextView) row.findViewById(R.id.date_time)).getText().toString());
        assertEquals("Bhuvana, Pudukkottai", ((TextView) row.findViewById(R.id.relation_name)).getText().toString());
        row.findViewById(R.id.delete_button).performClick();
        assertTrue(reminders.isFinishing());
        RemainderActivity after = Robolectric.buildActivity(RemainderActivity.class,
                shadowOf(reminders).getNextStartedActivity()).setup().get();
        assertEquals(0, ((RecyclerView) after.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, after.findViewById(R.id.nodata).getVisibility());
    }

    /** Today at that time, or tomorrow when it has passed, to the second, as the receivers set it. */
    private static long todayOrTomorrowAt(int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        long time = at.getTimeInMillis();
        return (time < System.currentTimeMillis() ? time + 24 * 60 * 60 * 1000 : time) / 1000;
    }

    @Test
    public void aBootAndEachAlarmSetTheAlarmFromTodaysOpenReminder() {
        Calendar today = Calendar.getInstance();
        DBManager db = new DBManager(context).open();
        for (String minute : new String[]{"59", "58"}) {
            db.insert(new NotificationData(null, String.valueOf(today.get(Calendar.DATE)), String.valueOf(today.get(Calendar.MONTH)),
                    String.valueOf(today.get(Calendar.YEAR)), "23", minute, "Function " + minute, "Uma", "Karaikudi", 0));
        }
        db.update(2, 1);
        db.close();

        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        assertEquals(BootReceiver.class.getName(), context.getPackageManager()
                .queryBroadcastReceivers(boot.setPackage(context.getPackageName()), 0).get(0).activityInfo.name);
        new BootReceiver().onReceive(context, boot);
        assertEquals(todayOrTomorrowAt(23, 59), alarmTime() / 1000);

        for (String[] saved : new String[][]{{"hour", "23"}, {"minute", "59"}, {"second", "0"}, {"year", "2030"},
                {"month", "0"}, {"date", "1"}, {"message", "Function 59"}}) {
            PreferencesHelper.setPreference(context, saved[0], saved[1]);
        }
        Robolectric.buildService(AlarmReceiver.class).create().get().onHandleIntent(new Intent(context, AlarmReceiver.class));
        assertEquals(todayOrTomorrowAt(23, 59), alarmTime() / 1000);
    }
}
