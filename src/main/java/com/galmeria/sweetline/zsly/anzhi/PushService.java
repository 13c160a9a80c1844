package com.galmeria.sweetline.zsly.anzhi;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Local reminders: addNotification sets an alarm, and when it falls due the alarm's broadcast
 * reaches onReceive, which shows the notification. The alarms live in AlarmManager, so they
 * outlast the process that System.exit ends; their count is kept in SharedPreferences
 * "pushService" so that cleanAllNotification can cancel them in a later run too.
 */
public class PushService extends BroadcastReceiver {

	static final String CHANNEL_ID = "reminders";

	private static PendingIntent alarmIntent(Context context, int id, String title, String content) {
		Intent intent = new Intent(context, PushService.class);
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		return PendingIntent.getBroadcast(context, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/** Schedules a reminder delayMillis from now. type is not read: every caller passes "". */
	public static void addNotification(int delayMillis, String type, String title, String content) {
		Context context = Sweetline.s_instance;
		SharedPreferences settings = context.getSharedPreferences("pushService", Context.MODE_PRIVATE);
		int id = settings.getInt("count", 0);
		settings.edit().putInt("count", id + 1).commit();

		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMillis,
				alarmIntent(context, id, title, content));
	}

	/** Cancels every reminder still scheduled and removes those already shown. */
	public static void cleanAllNotification() {
		Context context = Sweetline.s_instance;
		SharedPreferences settings = context.getSharedPreferences("pushService", Context.MODE_PRIVATE);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		for (int id = settings.getInt("count", 0) - 1; id >= 0; id--) {
			alarmManager.cancel(alarmIntent(context, id, null, null));
		}
		settings.edit().putInt("count", 0).commit();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
				context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
		PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, Sweetline.class),
				PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(intent.getStringExtra("title"))
				.setContentText(intent.getStringExtra("content"))
				.setContentIntent(open)
				.setAutoCancel(true)
				.build();
		manager.notify(intent.getIntExtra("id", 0), notification);
	}
}
