/*
 * Background service started from the scheduled alarm receiver. It posts the word-of-the-day
 * notification only when the feature is enabled and today's puzzle id is higher than the last
 * played one. The notification opens LoadWjod when tapped and broadcasts to NotificationCleared
 * when dismissed. After posting, the service records the posting in the database and, when online,
 * starts GetWordJumbleOfDay. Preferences and database values are read again for each intent.
 */
package com.bradenor.games.vocabul.jumble.wjod;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.jumble.R;
import com.bradenor.games.vocabul.jumble.SelectWorld;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

public class NotifyWjod extends IntentService
{
  private NotificationManager mNotificationManager;
  /**
   * A fixed id, so each new post replaces the previous notification instead of adding another.
   */
  public static final int NOTIFICATION_ID = 1;
  private static final String TAG = "NotifyWjod";
  /**
   * Set to the service itself at construction.
   */
  Context serviceContext = this;
  private SharedPreferences.Editor editor = null;
  private SharedPreferences preferences = null;

  public NotifyWjod() {
    super("Notify Word Jumble of the Day");
  }

  /**
   * From Lollipop on, tints the builder green and returns the separate icon; earlier versions get
   * the regular icon with no colour set.
   */
  private int getNotificationIcon(NotificationCompat.Builder notificationBuilder) 
  {
    boolean useWhiteIcon = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP);
    if (useWhiteIcon) 
    {
      notificationBuilder.setColor(0xFF008000);
      return R.drawable.voc_icon_lollipop_above;
    }
    return R.drawable.voc_icon;
  }
  
  // Post a notification notifying on WJOD.
  private void sendNotification( Intent I) 
  {
    mNotificationManager = (NotificationManager) this
        .getSystemService(Context.NOTIFICATION_SERVICE);

    // Back action supplied by whoever started the service; it is forwarded only when non-empty.
    String msg = I.getStringExtra( "BackPressAction" );

    Intent I1 = new Intent( getApplicationContext(), LoadWjod.class );
    
    // Back from LoadWjod leads to SelectWorld, and the caller's own action, if any, goes one step
    // further as BackBackPressAction.
    I1.putExtra( "BackPressAction", SelectWorld.class.getName() );
    
    if( msg != null && msg.length() > 0 )
    {
      I1.putExtra( "BackBackPressAction", msg );
    }
    
    // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and overwrites its
    // extras, so the latest back actions apply.
    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, I1, PendingIntent.FLAG_UPDATE_CURRENT);
    // Fires on a swipe-away dismissal; because auto-cancel is set, a tap removes the notification
    // without sending this broadcast.
    PendingIntent deleteIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, NotificationCleared.class), PendingIntent.FLAG_UPDATE_CURRENT);
    

    Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/"+R.raw.complete);
    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
      this);

    mBuilder.setSmallIcon( getNotificationIcon(mBuilder) );
    
    mBuilder.setContentTitle("Word Jumble of the Day");
    mBuilder.setContentText("Solve the Jumbled Word and get 50 Coins Instantly");
    mBuilder.setSound(soundUri);
    mBuilder.setAutoCancel(true);
    
    mBuilder.setContentIntent(contentIntent);
    
    mBuilder.setDeleteIntent(deleteIntent);

    mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    
    DatabaseHandler db = new DatabaseHandler(this);
    
    // The posting is recorded only after the notification has been shown.
    db.insertWjodDetails();
    
    db.close();
    
    if( AndroidUtil.isOnline(serviceContext) )
    {
      // Built only for its side effects; the reference is not kept.
      new GetWordJumbleOfDay( serviceContext );
    }
  }

  @Override protected void onHandleIntent(Intent intent)
  {
    int todaysWJODID = AndroidUtil.getTodaysWjodId();
    
    DatabaseHandler db = new DatabaseHandler( this.serviceContext );
    
    int lastPlayedWJODID = db.getLastPlayedWjodId();
    
    db.close();
    
    preferences = PreferenceManager.getDefaultSharedPreferences(this);
    
    boolean isWjodEnabled = preferences.getBoolean("isWjodEnabled", false);
    
    Log.e(TAG, "isWjodEnabled :: " + isWjodEnabled);
    
    Log.e(TAG, "WJODID :: " + todaysWJODID + " :: Last Played WJOD :: " + lastPlayedWJODID );
    
    if(isWjodEnabled)
    {
      // Strictly greater: when today's puzzle has already been played, the ids are equal and
      // nothing is posted.
      if(todaysWJODID > lastPlayedWJODID)
        sendNotification(intent);
    }
  }
}
