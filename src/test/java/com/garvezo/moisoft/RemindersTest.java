/*
 * Robolectric tests of reminders from saving to dismissal. A reminder saved on the relation screen
 * must schedule an alarm that starts AlarmReceiver. Firing it must post a notification that opens
 * RemainderActivity and must set the next alarm. The list must then show the reminder and drop it
 * on delete. The other tests check which reminder the alarm follows, whether the reminder is saved
 * through the screen or inserted through DBManager and rescheduled by BootReceiver. Picasso's
 * provider is set up before each test because the screens load photos.
 */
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
import com.garvezo.moisoft.activity.SpecificPlaceActivity;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    /**
     * The application shared by the helpers below for system services, preferences and the
     * database.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.startPicasso();
    }

    /**
     * Shadow of the app's AlarmManager, used to read what was scheduled without waiting for it.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /** Takes the pending alarm, checks that it starts AlarmReceiver and returns its time. */
    private long alarmTime() {
        // getNextScheduledAlarm removes the alarm it returns, unlike the peek used elsewhere.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        ShadowPendingIntent operation = shadowOf(alarm.operation);
        // The operation must target a service, be immutable and be allowed to fire while the
        // device idles.
        assertTrue(operation.isServiceIntent() && operation.isImmutable() && alarm.allowWhileIdle);
        assertEquals(AlarmReceiver.class.getName(), operation.getSavedIntent().getComponent().getClassName());
        return alarm.triggerAtTime;
    }

    @Test
    public void reminderSetOnTheRelationIsAlarmedNotifiedListedAndDeletedAsSeen() {
        String uid = user("Arul", "9220000001");
        relation(uid, "1", "Bhuvana", "9220000101");
        SpecificPersonActivity person = openRelation(openPlace(uid, "1", "Pudukkottai", null), 0);
        // Tomorrow at 9:30:00.000, so the expected alarm time can be compared to the millisecond.
        Calendar when = daysOn(1, 9, 30);

        // An empty form must toast and schedule nothing; peek leaves any alarm in place.
        person.findViewById(R.id.submit_button).performClick();
        assertEquals("Please fill the required fields", ShadowToast.getTextOfLatestToast());
        assertNull(alarms().peekNextScheduledAlarm());

        save(person, when, "Wedding at Pudukkottai");
        assertEquals(when.getTimeInMillis(), alarmTime());

        // The receiver's handler is called directly on a created service, as if the alarm had
        // fired.
        Robolectric.buildService(AlarmReceiver.class).create().get().onHandleIntent(new Intent(context, AlarmReceiver.class));
        // The receiver must only notify and must not open a screen itself.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        // The channel must exist, as Android requires for notifications from API 26 on.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        ShadowPendingIntent opens = shadowOf(notification.contentIntent);
        assertTrue(opens.isImmutable());
        assertEquals(RemainderActivity.class.getName(), opens.getSavedIntent().getComponent().getClassName());
        // The reminder is still open and ahead, so firing sets the alarm again for the future.
        assertTrue(alarmTime() > System.currentTimeMillis());

        // Opens the list with the same intent the notification holds.
        RemainderActivity reminders = Robolectric.buildActivity(RemainderActivity.class, opens.getSavedIntent()).setup().get();
        RecyclerView list = reminders.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("Wedding at Pudukkottai", ((TextView) row.findViewById(R.id.tv_function)).getText().toString());
        // Months show 1-based, so Calendar month 2 appears as 3; hour and minute are unpadded, as
        // in "9 : 30".
        assertEquals(when.get(Calendar.DATE) + "-" + (when.get(Calendar.MONTH) + 1) + "-" + when.get(Calendar.YEAR) + ", 9 : 30",
                ((TextView) row.findViewById(R.id.date_time)).getText().toString());
        assertEquals("Bhuvana, Pudukkottai", ((TextView) row.findViewById(R.id.relation_name)).getText().toString());
        // Deleting finishes this screen and starts a new list screen, which is built from the
        // started intent and must be empty, with the no-data view shown.
        row.findViewById(R.id.delete_button).performClick();
        assertTrue(reminders.isFinishing());
        RemainderActivity after = Robolectric.buildActivity(RemainderActivity.class,
                shadowOf(reminders).getNextStartedActivity()).setup().get();
        assertEquals(0, ((RecyclerView) after.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, after.findViewById(R.id.nodata).getVisibility());
    }

    /** Picks the date and time on the relation screen, types the message and saves the reminder. */
    private static void save(SpecificPersonActivity person, Calendar when, String message) {
        person.findViewById(R.id.date_button).performClick();
        // The latest dialog is the picker that the button click has just opened.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DATE));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        person.findViewById(R.id.time_button).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the callbacks the pickers posted, so the chosen date and time are set before
        // submitting.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) person.findViewById(R.id.message_text)).setText(message);
        person.findViewById(R.id.submit_button).performClick();
        // Every save must end with this toast, so a failed save stops the calling test here.
        assertEquals("Reminder Added", ShadowToast.getTextOfLatestToast());
    }

    /** That many days on, at that time, to the minute. */
    private static Calendar daysOn(int days, int hour, int minute) {
        // Starts from the current clock, so daysOn(1, 9, 30) is 9:30 on the calendar day after
        // today.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DATE, days);
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        // Zeroing seconds and milliseconds makes two calls with the same arguments equal, as the
        // assertions need.
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        return at;
    }

    @Test
    public void theAlarmIsForTheEarliestOpenReminderAheadWhicheverIsSavedLast() {
        String uid = user("Kala", "9220000002");
        relation(uid, "2", "Devi", "9220000201");
        relation(uid, "2", "Elango", "9220000202");
        SpecificPlaceActivity place = openPlace(uid, "2", "Alangudi", null);
        // Devi's reminder is tomorrow at 7:45.
        save(openRelation(place, 0), daysOn(1, 7, 45), "Devi's housewarming");
        SpecificPersonActivity elango = openRelation(place, 1);
        // Elango's is three days on and later than Devi's, so saving it last must not move the
        // alarm.
        save(elango, daysOn(3, 18, 20), "Elango's wedding");
        assertEquals(daysOn(1, 7, 45).getTimeInMillis(), alarmTime());
        // The message of the alarmed reminder is kept in preferences under PREFERENCE_MESSAGE.
        assertEquals("Devi's housewarming", PreferencesHelper.getPreference(context, PreferencesHelper.PREFERENCE_MESSAGE, null));
        // Tomorrow at 6:30 is earlier than 7:45, so this later save takes the alarm.
        save(elango, daysOn(1, 6, 30), "Elango's engagement");
        assertEquals(daysOn(1, 6, 30).getTimeInMillis(), alarmTime());
    }

    /** Today at that time, or tomorrow when it has passed, to the second, as the receivers set it. */
    private static long todayOrTomorrowAt(int hour, int minute) {
        long time = daysOn(0, hour, minute).getTimeInMillis();
        // At 22:00 the result is today at 23:59; at 23:59:30 that time has passed, so 86,400,000
        // ms are added.
        return (time < System.currentTimeMillis() ? time + 24 * 60 * 60 * 1000 : time) / 1000;
    }

    @Test
    public void aBootAndEachAlarmSetTheAlarmForTheEarliestOpenReminderAhead() {
        Calendar today = Calendar.getInstance();
        // Rows go straight into the table without the relation screen, so no reminder preferences
        // are written.
        DBManager db = new DBManager(context).open();
        // Inserted 59 first, so in a fresh database 23:59 gets id 1 and 23:58 gets id 2.
        for (String minute : new String[]{"59", "58"}) {
            // Month goes in as Calendar.MONTH, 0-based, the same way the expected times below
            // count it.
            db.insert(new NotificationData(null, String.valueOf(today.get(Calendar.DATE)), String.valueOf(today.get(Calendar.MONTH)),
                    String.valueOf(today.get(Calendar.YEAR)), "23", minute, "Function " + minute, "Uma", "Karaikudi", 0));
        }
        // Marking id 2 (23:58) seen leaves 23:59 as the only open reminder.
        db.update(2, 1);
        db.close();

        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // The manifest must register BootReceiver for the boot broadcast sent to this package.
        assertEquals(BootReceiver.class.getName(), context.getPackageManager()
                .queryBroadcastReceivers(boot.setPackage(context.getPackageName()), 0).get(0).activityInfo.name);
        new BootReceiver().onReceive(context, boot);
        // On boot the receiver schedules only and starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The 23:59 reminder is expected to the second, because the earlier 23:58 one is seen.
        assertEquals(todayOrTomorrowAt(23, 59), alarmTime() / 1000);

        // No reminder was saved through the relation screen, so its preferences are unset.
        Robolectric.buildService(AlarmReceiver.class).create().get().onHandleIntent(new Intent(context, AlarmReceiver.class));
        // With no saved message, firing still sets the alarm for the open 23:59 reminder.
        assertEquals(todayOrTomorrowAt(23, 59), alarmTime() / 1000);

        // Other days count too: the earliest open reminder ahead is chosen, not the last one.
        db = new DBManager(context).open();
        // The 23:59 row is now seen as well, so only the two rows inserted next are open.
        db.update(1, 1);
        // Tomorrow at 20:15 is inserted before the day after at 8:00, so the earliest reminder is
        // not the last one inserted.
        for (Calendar at : new Calendar[]{daysOn(1, 20, 15), daysOn(2, 8, 0)}) {
            db.insert(new NotificationData(null, String.valueOf(at.get(Calendar.DATE)), String.valueOf(at.get(Calendar.MONTH)),
                    String.valueOf(at.get(Calendar.YEAR)), String.valueOf(at.get(Calendar.HOUR_OF_DAY)), String.valueOf(at.get(Calendar.MINUTE)), "Function", "Uma", "Karaikudi", 0));
        }
        db.close();
        new BootReceiver().onReceive(context, boot);
        // After boot, the alarm is for tomorrow at 20:15.
        assertEquals(daysOn(1, 20, 15).getTimeInMillis(), alarmTime());
        Robolectric.buildService(AlarmReceiver.class).create().get().onHandleIntent(new Intent(context, AlarmReceiver.class));
        // Firing the alarm keeps tomorrow at 20:15, because that reminder is still open and ahead.
        assertEquals(daysOn(1, 20, 15).getTimeInMillis(), alarmTime());
    }
}
