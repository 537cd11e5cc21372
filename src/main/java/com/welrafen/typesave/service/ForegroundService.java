package com.welrafen.typesave.service;

import a.a.a.a.a_2;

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

import b.g.d.d_2;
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

        ArrayList<d_2> actions = new ArrayList<d_2>();
        ArrayList<d_2> invisibleActions = new ArrayList<d_2>();
        Notification mNotification = new Notification();
        mNotification.when = System.currentTimeMillis();
        // -1 is Notification.STREAM_DEFAULT.
        mNotification.audioStreamType = -1;
        ArrayList<String> people = new ArrayList<String>();
        CharSequence contentTitle = e_2.a("Typesave");
        CharSequence contentText = e_2.a("Tap here to open the app");
        mNotification.icon = R.drawable.ic_history;
        // Flag 2 is FLAG_ONGOING_EVENT. ANDing with -17 (~16) clears FLAG_AUTO_CANCEL. Both are
        // read back below through setOngoing and setAutoCancel.
        mNotification.flags |= 2;
        mNotification.flags &= -17;
        List<Bundle> mActionExtrasList = new ArrayList<Bundle>();
        Bundle mExtras = new Bundle();
        Notification.Builder b;
        // On API 26+ this id must equal the channel created in MainApplication.onCreate(), or the
        // notification has no channel to post to.
        if (Build.VERSION.SDK_INT >= 26) {
            b = new Notification.Builder(this, "typesaveServiceChannel");
        } else {
            b = new Notification.Builder(this);
        }

        // The flag tests use the standard Notification bits: 8 is FLAG_ONLY_ALERT_ONCE and 128 is
        // FLAG_HIGH_PRIORITY.
        b.setWhen(mNotification.when)
                .setSmallIcon(mNotification.icon, mNotification.iconLevel)
                .setContent(mNotification.contentView)
                .setTicker(mNotification.tickerText, null)
                .setVibrate(mNotification.vibrate)
                .setLights(mNotification.ledARGB, mNotification.ledOnMS,
                        mNotification.ledOffMS)
                .setOngoing((mNotification.flags & 2) != 0)
                .setOnlyAlertOnce((mNotification.flags & 8) != 0)
                .setAutoCancel((mNotification.flags & 16) != 0)
                .setDefaults(mNotification.defaults)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentInfo(null)
                .setContentIntent(pendingIntent)
                .setDeleteIntent(mNotification.deleteIntent)
                .setFullScreenIntent(null, ((mNotification.flags & 128) != 0))
                .setLargeIcon((Bitmap) null)
                .setNumber(0)
                .setProgress(0, 0, false);
        // Below API 21 the sound takes a stream type. From 21 it is set with audio attributes
        // further down.
        if (Build.VERSION.SDK_INT < 21) b.setSound(mNotification.sound, mNotification.audioStreamType);
        // PRIORITY_MIN applies below API 26. On 26+ the channel's IMPORTANCE_MIN applies instead.
        b.setSubText(null)
                .setUsesChronometer(false)
                .setPriority(Notification.PRIORITY_MIN);
        for (d_2 action : actions) {
            if (Build.VERSION.SDK_INT >= 20) {
                Notification.Action.Builder aB = new Notification.Action.Builder(action.h, action.i, action.j);
                if (action.b != null) {
                    RemoteInput[] remoteInputs = new RemoteInput[action.b.length];
                    if (action.b.length > 0) {
                        // converting a remote input always fails with a NullPointerException
                        throw null;
                    }
                    for (RemoteInput remoteInput : remoteInputs) {
                        aB.addRemoteInput(remoteInput);
                    }
                }
                Bundle actionExtras;
                if (action.a != null) {
                    actionExtras = new Bundle(action.a);
                } else {
                    actionExtras = new Bundle();
                }
                // These values go into the action extras on every level. The builder setters are
                // called only from API 24, 28 and 29, so older levels still carry the values in
                // the extras.
                actionExtras.putBoolean("android.support.allowGeneratedReplies", action.d);
                if (Build.VERSION.SDK_INT >= 24) {
                    aB.setAllowGeneratedReplies(action.d);
                }
                actionExtras.putInt("android.support.action.semanticAction", action.f);
                if (Build.VERSION.SDK_INT >= 28) {
                    aB.setSemanticAction(action.f);
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    aB.setContextual(action.g);
                }
                actionExtras.putBoolean("android.support.action.showsUserInterface", action.a());
                aB.addExtras(actionExtras);
                b.addAction(aB.build());
            } else {
                mActionExtrasList.add(f_2.a(b, action));
            }
        }

        if (Build.VERSION.SDK_INT >= 19) {
            b.setShowWhen(true);
            if (Build.VERSION.SDK_INT < 21 && !people.isEmpty()) {
                mExtras.putStringArray("android.people",
                        people.toArray(new String[people.size()]));
            }
        }
        if (Build.VERSION.SDK_INT >= 20) b.setLocalOnly(false)
                .setGroup(null)
                .setGroupSummary(false)
                .setSortKey(null);
        Bundle publicExtras = null;
        if (Build.VERSION.SDK_INT >= 21) {
            // VISIBILITY_SECRET keeps the notification off the lock screen.
            b.setCategory(Notification.CATEGORY_SERVICE)
                    .setColor(0)
                    .setVisibility(Notification.VISIBILITY_SECRET)
                    .setPublicVersion(null)
                    .setSound(mNotification.sound, mNotification.audioAttributes);
            for (String person : people) {
                b.addPerson(person);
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
        if (Build.VERSION.SDK_INT >= 24) {
            b.setExtras(publicExtras)
                    .setRemoteInputHistory((CharSequence[]) null);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            b.setBadgeIconType(Notification.BADGE_ICON_NONE)
                    .setShortcutId(null)
                    .setTimeoutAfter(0)
                    .setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
            // The literal is never empty, so on API 26+ sound, defaults, lights and vibration are
            // always cleared and alerting is left to the channel.
            if (!TextUtils.isEmpty("typesaveServiceChannel")) {
                b.setSound(null)
                        .setDefaults(0)
                        .setLights(0, 0, 0)
                        .setVibrate(null);
            }
        }
        if (Build.VERSION.SDK_INT >= 29) {
            b.setAllowSystemGeneratedContextualActions(true);
            b.setBubbleMetadata(null);
        }
        // same value as passed to setGroupAlertBehavior above
        int groupAlertBehavior = 0;
        Notification notification;
        if (Build.VERSION.SDK_INT >= 26) {
            // On API 24+ the extras were already set before build, from publicExtras. publicExtras
            // stays null unless there are invisible actions.
            notification = b.build();
        } else if (Build.VERSION.SDK_INT >= 24) {
            notification = b.build();
            if (groupAlertBehavior != 0) {
                if (notification.getGroup() != null && (notification.flags & 512) != 0
                        && groupAlertBehavior == 2) {
                    notification.sound = null;
                    notification.vibrate = null;
                    notification.defaults &= -2;
                    notification.defaults &= -3;
                }
                if (notification.getGroup() != null && (notification.flags & 512) == 0
                        && groupAlertBehavior == 1) {
                    notification.sound = null;
                    notification.vibrate = null;
                    notification.defaults &= -2;
                    notification.defaults &= -3;
                }
            }
        } else if (Build.VERSION.SDK_INT >= 21) {
            // On API 20 to 23 the extras must be attached before build(), because the built
            // notification takes them from the builder.
            b.setExtras(mExtras);
            notification = b.build();
            if (groupAlertBehavior != 0) {
                if (notification.getGroup() != null && (notification.flags & 512) != 0
                        && groupAlertBehavior == 2) {
                    notification.sound = null;
                    notification.vibrate = null;
                    notification.defaults &= -2;
                    notification.defaults &= -3;
                }
                if (notification.getGroup() != null && (notification.flags & 512) == 0
                        && groupAlertBehavior == 1) {
                    notification.sound = null;
                    notification.vibrate = null;
                    notification.defaults &= -2;
                    notification.defaults &= -3;
                }
            }
        } else if (Build.VERSION.SDK_INT >= 20) {
            b.setExtras(mExtras);
            notification = b.build();
            if (groupAlertBehavior != 0) {
                if (notification.getGroup() != null && (notification.flags & 512) != 0
                        && groupAlertBehavior == 2) {
                    notification.sound = null;
                    notification.vibrate = null;
                    notification.defaults &= -2;
                    notification.defaults &= -3;
                }
                if (notification.getGroup() != null && (notification.flags & 512) == 0
                        && groupAlertBehavior == 1) {
                    notification.sound = null;
                    notification.vibrate = null;
                    notification.defaults &= -2;
                    notification.defaults &= -3;
                }
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            SparseArray<Bundle> actionExtrasMap = f_2.a(mActionExtrasList);
            if (actionExtrasMap != null) {
                mExtras.putSparseParcelableArray(
                        "android.support.actionExtras", actionExtrasMap);
            }
            b.setExtras(mExtras);
            notification = b.build();

        } else {
            // Below API 19, keys already present in the built notification's bundle win over
            // mExtras, and only keys it lacks are copied in.
            notification = b.build();
            Bundle newExtras = a_2.a(notification);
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
                a_2.a(notification).putSparseParcelableArray(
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
