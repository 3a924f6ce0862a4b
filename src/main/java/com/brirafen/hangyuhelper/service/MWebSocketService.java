/*
 * A started and bound Android service that owns the app's single push connection. onStartCommand
 * drops any earlier client, builds a new one and connects it on a worker thread; from there the
 * client's callbacks drive the flow. onOpen sends the login, a type 2 reply either starts the
 * heartbeat or logs in again, and a type 5 push is acknowledged and then checked against the
 * user's notification window. The client field and the main-thread Handler are shared by the
 * socket callbacks, the heartbeat and the lifecycle methods. The callbacks compare themselves with
 * client so that a connection that has been replaced schedules nothing. GrayInnerService is a
 * separate nested service that shares only the foreground id constant.
 */
package com.brirafen.hangyuhelper.service;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.brirafen.hangyuhelper.App;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.config.AppConfig;
import com.brirafen.hangyuhelper.api.MWebSocketClient;
import com.brirafen.hangyuhelper.entity.request.WSBusinessFeedback;
import com.brirafen.hangyuhelper.entity.request.WSHeart;
import com.brirafen.hangyuhelper.entity.request.WSLogin;
import com.brirafen.hangyuhelper.ui.OrderDetailActivity;
import com.brirafen.hangyuhelper.utils.GsonBuilderUtils;
import com.orhanobut.logger.Logger;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

/**
 * Keeps one Java-WebSocket connection to the push server. It logs in once the socket opens and
 * sends a heartbeat every 3 s after a successful login; after a close the heartbeat reconnects.
 * Each pushed order is acknowledged and may raise a notification.
 */
public class MWebSocketService extends Service {

    /**
     * Milliseconds between heartbeats, and also the delay before the first beat after a login
     * reply or a close.
     */
    private static final long HEART_BEAT_RATE = 3 * 1000;

    private static final String TAG = "MWebSocketService";

    /**
     * The current connection, set by initSocketClient and cleared by closeConnect; worker threads
     * and socket callbacks read it, and a callback whose client is no longer this field treats
     * itself as retired.
     */
    public MWebSocketClient client;

    /**
     * Main-looper Handler that runs the heartbeat; it starts null and is created lazily in onBind,
     * on a successful login or on a close, which is why onDestroy checks it for null.
     */
    private Handler mHandler;

    /**
     * Read once when the instance is built, so a device token saved later is not seen until the
     * service is created again; it is sent as serialNumber in both login and heartbeat.
     */
    private final String deviceToken = App.getPreferencesHelper().getDeviceToken();

    /**
     * Returned from onBind so a bound caller can reach this instance through getService and call
     * sendMsg.
     */
    private MWebSocketClientBinder mBinder = new MWebSocketClientBinder();
    /**
     * 唤醒锁, 防止处理数据时丢失
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * 实现实时活动状态心跳
     */
    private final Runnable heartBeatRunnable = new Runnable() {
        // Each run either repairs the connection or sends one beat, then reposts itself; only
        // onDestroy stops the loop, because every other removeCallbacks, including the one in
        // reconnect, is followed by a new post.
        @Override
        public void run() {
            // 查看client状态, client被close时重连
            Log.d(TAG, "心跳保持中...");
            if (client != null) {
                if (client.isClosed()) {
                    Log.d(TAG, "client 被关闭");
                    // A closed client is reopened in place, so the same object stays in client and
                    // its onClose identity check keeps matching.
                    reconnect();
                } else {
                    //发送信息
                    WSHeart heart = new WSHeart();
                    // Heartbeat frames carry type 3 and heart 1, while login uses type 1 and the
                    // acknowledgement type 6.
                    heart.setHeart(1);
                    heart.setSerialNumber(deviceToken);
                    heart.setType(3);
                    String msg = GsonBuilderUtils.showGson().toJson(heart);
                    // If the socket is not open, sendMsg drops this beat and nothing resends it
                    // before the next tick.
                    sendMsg(msg);
                }
            } else {
                //如果client已为空，重新初始化连接
                client = null;
                // Reached when client is null, as after closeConnect; onDestroy removes the
                // heartbeat before closing so this path cannot revive the connection during
                // shutdown.
                initSocketClient();
            }
            //延迟3秒，再次启动心跳，实现无限循环
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    public MWebSocketService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // A service that is only started, never bound, gets its Handler later from the socket
        // callbacks instead.
        mHandler = new Handler(Looper.getMainLooper());
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each call builds a new client and starts connecting; the one before is closed.
        closeConnect();
        initSocketClient();
        //获取电源锁, 保持该服务在屏幕熄灭时仍然获取CPU时, 保持运行
        acquireWakeLock();
        // START_STICKY asks the system to recreate a killed service and call onStartCommand again,
        // which rebuilds the connection through the same path.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Removed before closeConnect because a heartbeat running after client became null
            // would build a new connection.
            mHandler.removeCallbacks(heartBeatRunnable);
        }
        // Afterwards client is null, so the closing client's onClose no longer matches and
        // schedules no heartbeat.
        closeConnect();
        if (wakeLock != null && wakeLock.isHeld()) {
            // Releases the partial lock from acquireWakeLock, which was taken without a timeout
            // and would otherwise stay held.
            wakeLock.release();
        }
        super.onDestroy();
    }

    public class MWebSocketClientBinder extends Binder {
        public MWebSocketService getService() {
            return MWebSocketService.this;
        }
    }

    private void acquireWakeLock() {
        // The null check limits this to one partial wake lock per service instance, acquired
        // without a timeout and released in onDestroy.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            // PARTIAL_WAKE_LOCK keeps the CPU running while the screen is allowed to turn off.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                    "MWebSocketService");
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    /**
     * Overwrites client without closing the old one; onStartCommand calls closeConnect first, and
     * the heartbeat calls this only when client is already null.
     */
    private void initSocketClient() {
        URI uri = URI.create(AppConfig.ApiConfig.HOST_WS);

        client = new MWebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshakeData) {
                super.onOpen(handshakeData);
                // The login goes out on the socket's callback thread as soon as the handshake
                // completes, and the server's type 2 reply decides what happens next.
                Logger.d("webSocket 已连接");
                // 连接服务器
                loginServer();
            }

            @Override
            public void onMessage(String message) {
                // A parse error or missing field is caught below and the message ignored; for type
                // 5, a missing field stops processing before the acknowledgement is sent.
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    Integer type = jsonObject.getInt("type");
                    // Only types 2 and 5 are acted on; every other type is ignored.
                    if (type == 2) {
                        // 鉴权
                        String reason = jsonObject.getString("message");
                        if ("登录成功".equals(reason)) {
                            if (mHandler == null) {
                                // Created here when the service was started but never bound.
                                mHandler = new Handler(Looper.getMainLooper());
                            }
                            //首次初始化成功之后, 开启心跳检测, 每隔3秒发送一条客户端心跳
                            // A heartbeat still pending from before a reconnect is replaced, so
                            // only one loop runs.
                            mHandler.removeCallbacks(heartBeatRunnable);
                            mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
                        } else {
                            // Any other reply text sends the login again at once with the same
                            // stored token, with no delay between attempts.
                            loginServer();
                        }
                    } else if (type == 5) { // 下发业务
                        Logger.d(message);
                        // Becomes the notification timestamp through setWhen, which takes epoch
                        // milliseconds.
                        long messageTime = jsonObject.getLong("messageTime");
                        Integer messageId = jsonObject.getInt("messageId");
                        String serialNumber = jsonObject.getString("serialNumber");
                        Integer orderId = jsonObject.getInt("orderId");
                        // 业务反馈
                        WSBusinessFeedback wsBusinessFeedback = new WSBusinessFeedback();
                        wsBusinessFeedback.setMessage("成功");
                        wsBusinessFeedback.setResultCode(200);
                        wsBusinessFeedback.setType(6);
                        wsBusinessFeedback.setMessageId(messageId);
                        wsBusinessFeedback.setSerialNumber(serialNumber);
                        // The acknowledgement echoes messageId and serialNumber and is sent before
                        // the window check, so the push stays acknowledged even when notifications
                        // are off or the check throws.
                        MWebSocketService.this.sendMsg(GsonBuilderUtils.showGson().toJson(wsBusinessFeedback));

                        // 发送通知消息
                        if (checkSendEnable()) {
                            Logger.d("发送通知消息");
                            checkLockAndShowNotification("您有一个订单待处理", orderId, messageTime);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                Logger.d("webSocket 已关闭, reason ==%s", code);
                // Also after a failed connect or a drop before login: the heartbeat reconnects.
                // A client that closeConnect dropped is no longer current and stays closed.
                if (client == this) {
                    if (mHandler == null) {
                        mHandler = new Handler(Looper.getMainLooper());
                    }
                    mHandler.removeCallbacks(heartBeatRunnable);
                    mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
                }
            }

            @Override
            public void onError(Exception ex) {
                Logger.d("webSocket 连接失败");
                // Only logs; this handler schedules no retry itself.
                Logger.e(ex.toString());
            }
        };
        // Starts connecting on a background thread and returns at once, so client is set but
        // usually not yet open here.
        connect();
    }

    /**
     * 判断通知是否启用, 且当前时间在通知时段内
     */
    private boolean checkSendEnable() {
        // Zero disables notifications, and any other value enables them.
        int notificationEnable = App.getPreferencesHelper().getNotificationEnable();
        Logger.d("通知状态====" + notificationEnable);
        if (notificationEnable == 0) {
            return false;
        }
        // Times are expected as HH:mm, and removing the colon yields numbers that sort like times:
        // 08:30 becomes 830 and 18:00 becomes 1800. A value that is still not numeric makes
        // parseInt throw, onMessage's catch swallows it, and no notification is shown.
        String sTime = App.getPreferencesHelper().getNotificationSTime().replace(":", "");
        String eTime = App.getPreferencesHelper().getNotificationETime().replace(":", "");
        SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // HH is the 24-hour field, so 12:05 becomes 1205; with the window 830 to 1800 the check
        // below returns true.
        String nTime = df.format(new Date()).replace(":", "");
        Logger.d("sTime==%s,eTime==%s,nTime==%s",eTime,sTime,nTime);
        int i_sTime = Integer.parseInt(sTime);int i_eTime = Integer.parseInt(eTime);int i_nTime = Integer.parseInt(nTime);
        Logger.d("sTime==%d,eTime==%d,nTime==%d",i_sTime,i_eTime,i_nTime);
        // Both bounds are exclusive, so at exactly 08:30 or 18:00 this returns false. A start
        // later than the end, such as 22:00 to 06:00, is a window across midnight.
        if (i_sTime <= i_eTime ? i_nTime > i_sTime && i_nTime < i_eTime : i_nTime > i_sTime || i_nTime < i_eTime) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the access token from preferences on each call, so a login after a reconnect uses the
     * latest saved token.
     */
    private void loginServer() {
        // 初次进入时登录, 之后采取心跳保活
        String accessToken = App.getPreferencesHelper().getToken();
        // 发送请求
        WSLogin wsLogin = new WSLogin();
        wsLogin.setToken(accessToken);
        wsLogin.setSerialNumber(deviceToken);
        wsLogin.setType(1);
        String msg = GsonBuilderUtils.showGson().toJson(wsLogin);
        sendMsg(msg);

    }

    /**
     * 开启连接
     */
    private void connect() {
        Logger.d("正在链接...");
        // A new thread is started per call because connectBlocking waits for the handshake. It
        // reads client when the thread runs, not when connect is called.
        new Thread() {
            @Override
            public void run() {
                try {
                    //connectBlocking多出一个等待操作，会先连接再发送，否则未连接发送会报错
                    client.connectBlocking();
                } catch (Exception e) {
                    // A connect error is only logged here.
                    Logger.e("无法链接");
                }
            }
        }.start();
    }

    /**
     * 断开连接
     */
    private void closeConnect() {
        try {
            if (null != client) {
                // close starts the closing handshake, and the client's onClose arrives later, by
                // which time client is already null.
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even if close threw, so the next start or heartbeat builds a fresh client.
        client = null;
    }

    /**
     * 重连
     */
    private void reconnect() {
        // Called only from the heartbeat, which reposts itself right after, so this removal does
        // not end the loop and mHandler is never null here.
        mHandler.removeCallbacks(heartBeatRunnable);

        new Thread() {
            @Override
            public void run() {
                // reconnectBlocking reuses the same client object and waits for the new handshake,
                // after which onOpen sends the login again.
                try {
                    //重连
                    client.reconnectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 发送消息
     */
    public void sendMsg(String msg) {
        // With no client, or one not connected, the message is dropped without notice.
        if (null != client && client.isOpen()) {
            client.send(msg);
        }
    }

    private static final String CHANNEL_ID_FOREGROUND_SERVICE = "行宇助印App前台服务";
    /**
     * Channel id for order notifications, also used as the channel's visible name in
     * sendNotification.
     */
    private static final String CHANNEL_ID_MESSAGE_NOTICE = "行宇助印App消息推送服务";

    /**
     * Wakes the screen only when the keyguard is showing and the device is not interactive; the
     * notification is posted in every case.
     */
    private void checkLockAndShowNotification(String content, Integer orderId, long when) {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
//判断锁屏情况
        boolean isLocked = keyguardManager.inKeyguardRestrictedInputMode();
        if (isLocked) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            boolean screenOn = powerManager.isInteractive();
            if (!screenOn) {
//获取mWakelock 锁屏情况下 唤醒屏幕
                PowerManager.WakeLock mWakelock = powerManager.newWakeLock(
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                        "bright"

                );
                if (mWakelock != null) {
                    // Acquired and released at once: ACQUIRE_CAUSES_WAKEUP turns the screen on at
                    // acquire, and the 10 s timeout matters only if release were never reached.
                    mWakelock.acquire(10000);//最多持有10秒
                    mWakelock.release();
                }
            }
        }
        sendNotification(content, orderId, when);
    }

    /**
     * Every order uses notification id 9527, so a new order replaces the notification shown before
     * instead of stacking.
     */
    private void sendNotification(String content, Integer orderId, long when) {
        //点击推送通知后跳转到订单详情界面
        Intent main = new Intent();
        main.setClass(this, OrderDetailActivity.class);
        // The order id travels as a String extra, so the activity must read it as a String.
        main.putExtra("orderId", orderId.toString());
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        // addParentStack places the activity's manifest-declared parents beneath it, so Back from
        // the order details leads to them.
        taskStackBuilder.addParentStack(OrderDetailActivity.class);
        taskStackBuilder.addNextIntent(main);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // whose extras are overwritten, so a tap opens the latest orderId.
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        String channelName = "行宇助印App消息推送服务";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // Channels exist only from Android 8.0, and registering an existing id again is accepted
        // by the platform.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 设置通知渠道
            createNotificationChannel(CHANNEL_ID_MESSAGE_NOTICE, channelName, importance);
        }

        // On 8.0 and later the channel's importance governs how the alert behaves; setPriority and
        // setDefaults take effect on earlier versions.
        NotificationCompat.Builder notiBuilder = new NotificationCompat.Builder(this, CHANNEL_ID_MESSAGE_NOTICE)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setContentTitle("行宇助印")
                .setContentText(content)
                .setWhen(when)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent);

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        notificationManagerCompat.notify(9527, notiBuilder.build());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private String createNotificationChannel(String channelId, String channelName, int importance) {
        // Returns null below 8.0 and the channel id otherwise.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setShowBadge(true);
        channel.setDescription("助印推送通知消息");
        channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(channel);
        return channelId;
    }

    /**
     * Foreground notification id used by GrayInnerService.
     */
    private static final int GRAY_SERVICE_ID = 101;

    /**
     * On each start it enters the foreground with a blank notification on its own channel, then
     * leaves the foreground and stops itself; onBind returns null, so it cannot be bound.
     */
    public static class GrayInnerService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel id doubles as the channel's visible name.
                NotificationChannel notificationChannel = new NotificationChannel(GRAY_CHANNEL_ID,
                        GRAY_CHANNEL_ID,
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription("行宇保活");
                NotificationManagerCompat.from(this).createNotificationChannel(notificationChannel);
            }
            Notification notification = new NotificationCompat.Builder(this, GRAY_CHANNEL_ID).build();
            //调用startForeground后立即stopForeground，移除这个Notification，再停止自身
            startForeground(GRAY_SERVICE_ID, notification);
            stopForeground(true);
            stopSelf();
            // stopSelf has already been requested, so the service ends after this call returns the
            // default start mode.
            return super.onStartCommand(intent, flags, startId);
        }

        /**
         * 灰色保活id
         */
        private static final String GRAY_CHANNEL_ID = "com.brirafen.hangyuhelper.main_service";

    }

}
