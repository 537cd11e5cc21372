package com.welrafen.typesave.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;

import b.g.d.e_2;
import b.g.d.f_2;

import com.welrafen.typesave.R;
import com.welrafen.typesave.activity.SplashscreenActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs as a foreground service with a single ongoing, minimum-priority notification that opens
 * SplashscreenActivity.
 */
public class ForegroundService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients can only start this service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId){

        Intent notificationIntent = new Intent(this, SplashscreenActivity.class);

        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        ArrayList<NotificationCompat.Action> actions = new ArrayList<NotificationCompat.Action>();
        ArrayList<NotificationCompat.Action> invisibleActions = new ArrayList<NotificationCompat.Action>();
        Notification mNotification = new Notification();
        mNotification.when = System.currentTimeMillis();
        mNotification.audioStreamType = Notification.STREAM_DEFAULT;
        ArrayList<String> people = new ArrayList<String>();
        CharSequence contentTitle = e_2.a("Typesave");
        CharSequence contentText = e_2.a("Tap here to open the app");
        mNotification.icon = R.drawable.ic_history;
        // Both flags are read back below through setOngoing and setAutoCancel.
        mNotification.flags |= Notification.FLAG_ONGOING_EVENT;
        mNotification.flags &= ~Notification.FLAG_AUTO_CANCEL;
        List<Bundle> mActionExtrasList = new ArrayList<Bundle>();
        Bundle mExtras = new Bundle();
        Notification.Builder builder;
        // On API 26+ this id must equal the channel created in MainApplication.onCreate(), or the
        // notification has no channel to post to.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(this, "typesaveServiceChannel");
        } else {
            builder = new Notification.Builder(this);
        }

        builder.setWhen(mNotification.when)
                .setSmallIcon(mNotification.icon, mNotification.iconLevel)
                .setContent(mNotification.contentView)
                .setTicker(mNotification.tickerText, null)
                .setVibrate(mNotification.vibrate)
                .setLights(mNotification.ledARGB, mNotification.ledOnMS,
                        mNotification.ledOffMS)
                .setOngoing((mNotification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((mNotification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((mNotification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(mNotification.defaults)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentInfo(null)
                .setContentIntent(pendingIntent)
                .setDeleteIntent(mNotification.deleteIntent)
                .setFullScreenIntent(null, ((mNotification.flags & Notification.FLAG_HIGH_PRIORITY) != 0))
                .setLargeIcon((Bitmap) null)
                .setNumber(0)
                .setProgress(0, 0, false);
        // Below API 21 the sound takes a stream type. From 21 it is set with audio attributes
        // further down.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) builder.setSound(mNotification.sound, mNotification.audioStreamType);
        // PRIORITY_MIN applies below API 26. On 26+ the channel's IMPORTANCE_MIN applies instead.
        builder.setSubText(null)
                .setUsesChronometer(false)
                .setPriority(Notification.PRIORITY_MIN);
        for (NotificationCompat.Action action : actions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                Notification.Action.Builder actionBuilder = new Notification.Action.Builder(action.icon, action.title, action.actionIntent);
                if (action.getRemoteInputs() != null) {
                    RemoteInput[] remoteInputs = new RemoteInput[action.getRemoteInputs().length];
                    if (action.getRemoteInputs().length > 0) {
                        // converting a remote input always fails with a NullPointerException
                        throw null;
                    }
                    for (RemoteInput remoteInput : remoteInputs) {
                        actionBuilder.addRemoteInput(remoteInput);
                    }
                }
                Bundle actionExtras;
                if (action.getExtras() != null) {
                    actionExtras = new Bundle(action.getExtras());
                } else {
                    actionExtras = new Bundle();
                }
                // These values go into the action extras on every level. The builder setters are
                // called only from API 24, 28 and 29, so older levels still carry the values in
                // the extras.
                actionExtras.putBoolean("android.support.allowGeneratedReplies", action.getAllowGeneratedReplies());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    actionBuilder.setAllowGeneratedReplies(action.getAllowGeneratedReplies());
                }
                actionExtras.putInt("android.support.action.semanticAction", action.getSemanticAction());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    actionBuilder.setSemanticAction(action.getSemanticAction());
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    actionBuilder.setContextual(action.isContextual());
                }
                actionExtras.putBoolean("android.support.action.showsUserInterface", action.getShowsUserInterface());
                actionBuilder.addExtras(actionExtras);
                builder.addAction(actionBuilder.build());
            } else {
                mActionExtrasList.add(f_2.a(builder, action));
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            builder.setShowWhen(true);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && !people.isEmpty()) {
                mExtras.putStringArray("android.people",
                        people.toArray(new String[people.size()]));
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) builder.setLocalOnly(false)
                .setGroup(null)
                .setGroupSummary(false)
                .setSortKey(null);
        Bundle publicExtras = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // VISIBILITY_SECRET keeps the notification off the lock screen.
            builder.setCategory(Notification.CATEGORY_SERVICE)
                    .setColor(Notification.COLOR_DEFAULT)
                    .setVisibility(Notification.VISIBILITY_SECRET)
                    .setPublicVersion(null)
                    .setSound(mNotification.sound, mNotification.audioAttributes);
            for (String person : people) {
                builder.addPerson(person);
            }
            if (invisibleActions.size() > 0) {
                publicExtras = new Bundle();
                Bundle invisibleExtras = publicExtras.getBundle(
                        "android.car.EXTENSIONS");
                if (invisibleExtras == null) {
                    invisibleExtras = new Bundle();
                }
                Bundle remoteOps = new Bundle();
                for (int i = 0; i < invisibleActions.size(); i++) {
                    remoteOps.putBundle(Integer.toString(i),
                            f_2.a(invisibleActions.get(i)));
                }
                invisibleExtras.putBundle("invisible_actions", remoteOps);
                if (publicExtras == null) {
                    publicExtras = new Bundle();
                }
                publicExtras.putBundle("android.car.EXTENSIONS",
                        invisibleExtras);
                mExtras.putBundle("android.car.EXTENSIONS", invisibleExtras);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setExtras(publicExtras)
                    .setRemoteInputHistory((CharSequence[]) null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setBadgeIconType(Notification.BADGE_ICON_NONE)
                    .setShortcutId(null)
                    .setTimeoutAfter(0)
                    .setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
            // The literal is never empty, so on API 26+ sound, defaults, lights and vibration are
            // always cleared and alerting is left to the channel.
            if (!TextUtils.isEmpty("typesaveServiceChannel")) {
                builder.setSound(null)
                        .setDefaults(0)
                        .setLights(0, 0, 0)
                        .setVibrate(null);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setAllowSystemGeneratedContextualActions(true);
            builder.setBubbleMetadata(null);
        }
        // same value as passed to setGroupAlertBehavior above
        int groupAlertBehavior = Notification.GROUP_ALERT_ALL;
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 24+ the extras were already set before build, from publicExtras. publicExtras
            // stays null unless there are invisible actions.
            notification = builder.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notification = builder.build();
            if (groupAlertBehavior != Notification.GROUP_ALERT_ALL) {
                if (notification.getGroup() != null && (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0
                        && groupAlertBehavior == Notification.GROUP_ALERT_CHILDREN) {
                    notification.sound = null;
                    notification.vibrate = null;
                    notification.defaults &= ~Notification.DEFAULT_SOUND;
                    notification.defaults &= ~Notification.DEFAULT_VIBRATE;
                }
                if (notification.getGroup() != null && (notification.flags & Notification.FLAG_GROUP_SUMMARY) == 0
                        && groupAlertBehavior == Notification.GROUP_ALERT_SUMMARY) {
                    notification.sound = null;
                    notification.vibrate = null;
                    notification.defaults &= ~Notification.DEFAULT_SOUND;
                    notification.defaults &= ~Notification.DEFAULT_VIBRATE;
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 20 to 23 the extras must be attached before build(), because the built
            // notification takes them from the builder.
            builder.setExtras(mExtras);
            notification = builder.build();
            if (groupAlertBehavior != Notification.GROUP_ALERT_ALL) {
                if (notification.getGroup() != null && (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0
                        && groupAlertBehavior == Notification.GROUP_ALERT_CHILDREN) {
                    notification.sound = null;
                    notification.vibrate = null;
                    notification.defaults &= ~Notification.DEFAULT_SOUND;
                    notification.defaults &= ~Notification.DEFAULT_VIBRATE;
                }
                if (notification.getGroup() != null && (notification.flags & Notification.FLAG_GROUP_SUMMARY) == 0
                        && groupAlertBehavior == Notification.GROUP_ALERT_SUMMARY) {
                    notification.sound = null;
                    notification.vibrate = null;
                    notification.defaults &= ~Notification.DEFAULT_SOUND;
                    notification.defaults &= ~Notification.DEFAULT_VIBRATE;
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            builder.setExtras(mExtras);
            notification = builder.build();
            if (groupAlertBehavior != Notification.GROUP_ALERT_ALL) {
                if (notification.getGroup() != null && (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0
                        && groupAlertBehavior == Notification.GROUP_ALERT_CHILDREN) {
                    notification.sound = null;
                    notification.vibrate = null;
                    notification.defaults &= ~Notification.DEFAULT_SOUND;
                    notification.defaults &= ~Notification.DEFAULT_VIBRATE;
                }
                if (notification.getGroup() != null && (notification.flags & Notification.FLAG_GROUP_SUMMARY) == 0
                        && groupAlertBehavior == Notification.GROUP_ALERT_SUMMARY) {
                    notification.sound = null;
                    notification.vibrate = null;
                    notification.defaults &= ~Notification.DEFAULT_SOUND;
                    notification.defaults &= ~Notification.DEFAULT_VIBRATE;
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SparseArray<Bundle> actionExtrasMap = f_2.a(mActionExtrasList);
            if (actionExtrasMap != null) {
                mExtras.putSparseParcelableArray(
                        "android.support.actionExtras", actionExtrasMap);
            }
            builder.setExtras(mExtras);
            notification = builder.build();

        } else {
            // Below API 19, keys already present in the built notification's bundle win over
            // mExtras, and only keys it lacks are copied in.
            notification = builder.build();
            Bundle newExtras = NotificationCompat.getExtras(notification);
            Bundle mExtrasCopy = new Bundle(mExtras);
            for (String key : mExtras.keySet()) {
                if (newExtras.containsKey(key)) {
                    mExtrasCopy.remove(key);
                }
            }
            newExtras.putAll(mExtrasCopy);
            SparseArray<Bundle> actionExtrasMap
                    = f_2.a(mActionExtrasList);
            if (actionExtrasMap != null) {
                NotificationCompat.getExtras(notification).putSparseParcelableArray(
                        "android.support.actionExtras", actionExtrasMap);
            }
        }

        // The id must be nonzero. Each start command rebuilds the notification and reposts it
        // under id 1, replacing the previous one.
        startForeground(1, notification);

        // If the process is killed, the service is restarted with the last intent. The intent is
        // not read here, so a restart just shows the same notification again.
        return Service.START_REDELIVER_INTENT;
    }
}
