/*
 * An Android service that runs the push conversation on OkHttp, where connecting is asynchronous
 * and all socket events arrive through one listener. initWebSocketClient closes any earlier socket
 * and builds the client with 3 s timeouts and the request; connect then opens a socket whose
 * onOpen sends the login. A successful type 2 reply starts the 3 s heartbeat on the main-thread
 * Handler. A failure or a close started by the server stops the heartbeat and schedules a fresh
 * connect 5 s later, and the next successful login restarts it. Type 5 pushes are acknowledged and
 * may raise a notification, and the listener ignores any socket that is no longer the webSocket
 * field.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.brirafen.hangyuhelper.App;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.config.AppConfig;
import com.brirafen.hangyuhelper.entity.request.WSBusinessFeedback;
import com.brirafen.hangyuhelper.entity.request.WSHeart;
import com.brirafen.hangyuhelper.entity.request.WSLogin;
import com.brirafen.hangyuhelper.ui.OrderDetailActivity;
import com.brirafen.hangyuhelper.utils.GsonBuilderUtils;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;

public class MWebSocketWithOkHttpService extends Service {

    /**
     * Heartbeat period in milliseconds, also the delay before the first beat after a login.
     */
    private static final long HEART_BEAT_RATE = 3 * 1000;

    private static final String TAG = "MWSWithOkHttpService";

    /**
     * Built in initWebSocketClient and kept together with request so every reconnect can reuse
     * them; connect therefore depends on initialization having run first.
     */
    private OkHttpClient httpClient;

    private Request request;

    /**
     * The current socket, set on each connect and cleared by closeConnect; listener callbacks
     * compare against it to ignore sockets that are no longer current.
     */
    private WebSocket webSocket;

    /**
     * Created with the instance on the main looper, so it is never null; it runs both the
     * heartbeat and the delayed reconnect.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Captured from preferences at construction and sent as serialNumber in login and heartbeat.
     */
    private final String deviceToken = App.getPreferencesHelper().getDeviceToken();

    /**
     * Handed to bound callers so they can reach this instance and call sendMsg.
     */
    private final WebSocketClientBinder mBinder = new WebSocketClientBinder();
    /**
     * 实现实时活动状态心跳
     */
    private final Runnable heartBeatRunnable = new Runnable() {
        // This loop never checks whether the socket is still open; a dead connection is handled
        // when onFailure or onClosed calls reconnect, which cancels the loop.
        @Override
        public void run() {
            Log.d(TAG, "心跳保持中...");
            if (webSocket != null) {
                //发送信息
                WSHeart heart = new WSHeart();
                heart.setHeart(1);
                heart.setSerialNumber(deviceToken);
                heart.setType(3);
                String msg = GsonBuilderUtils.showGson().toJson(heart);
                // For a closing or closed socket, OkHttp refuses the frame, and the result is
                // ignored.
                sendMsg(msg);
            } else {
                //如果webSocket已为空，重新连接
                webSocket = null;
                // Opens a new socket from the stored client and request; onDestroy clears the
                // Handler before closing, so shutdown does not take this path.
                connect();
            }
            //延迟3秒，再次启动心跳，实现无限循环
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    public class WebSocketClientBinder extends Binder {
        public MWebSocketWithOkHttpService getService() {
            return MWebSocketWithOkHttpService.this;
        }
    }

    public MWebSocketWithOkHttpService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind: ");
        return mBinder;
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate: ");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Stops the heartbeat and a pending reconnect, then closes the socket.
        mHandler.removeCallbacksAndMessages(null);
        // With the field cleared, the old socket's close events fail the identity check and
        // schedule no reconnect.
        closeConnect();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: ");
        // Each start rebuilds the OkHttp client and socket, so repeated start calls replace the
        // connection rather than adding one.
        initWebSocketClient();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 初始化 websocket
     */
    private void initWebSocketClient() {
        Logger.d("初始化 webSocket client");
        // A repeated start replaces the socket of the one before.
        closeConnect();
        // Kept in fields rather than locals so connect can rebuild the socket later without
        // repeating this setup.
        httpClient = new OkHttpClient.Builder()
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .connectTimeout(3, TimeUnit.SECONDS)
                .build();
        request = new Request.Builder().url(AppConfig.ApiConfig.HOST_WS)
                .build();

        // 连接服务器
        connect();
    }

    private void connect() {
        Logger.d("webSocket 连接创建中，地址：%s", request);
        // newWebSocket returns at once and connects in the background. Each call makes a new
        // listener and overwrites the field without closing the old socket, so callers close it
        // first or call this only after it has failed.
        webSocket = httpClient.newWebSocket(request, new WebSocketListener() {
            /**
             * 当连接被关闭时回调此方法
             */
            @Override
            public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
                super.onClosed(webSocket, code, reason);
                Logger.d("webSocket 已关闭， reason == %s", reason);
                // A close the server began is retried like a failure; a socket that closeConnect
                // dropped is no longer current and stays closed.
                if (webSocket == MWebSocketWithOkHttpService.this.webSocket) {
                    reconnect();
                }
            }

            /**
             * 当连接正在被关闭时回调此方法
             */
            @Override
            public void onClosing(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
                super.onClosing(webSocket, code, reason);
                Logger.d("webSocket 正在关闭， reason == %s", reason);
                // Answering the server's close ends the socket, and onClosed follows.
                webSocket.close(1000, null);
            }

            /**
             * 当服务器连接失败
             */
            @Override
            public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, @Nullable Response response) {
                super.onFailure(webSocket, t, response);
                Logger.d("webSocket 连接失败， reason == %s", t.toString());
                // reconnect stops the heartbeat. It restarts only when the next login reply
                // reports success. A socket that closeConnect dropped is not reconnected.
                if (webSocket == MWebSocketWithOkHttpService.this.webSocket) {
                    reconnect();
                }
            }

            /**
             * 当WebSocket 接收到消息的时候回调此方法
             */
            @Override
            public void onMessage(@NonNull WebSocket webSocket, @NonNull String message) {
                // Runs on OkHttp's thread; the heartbeat reaches the main thread only through the
                // mHandler posts below.
                super.onMessage(webSocket, message);
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    // Types other than 2 and 5 are ignored, as is any JSON error caught below.
                    int type = jsonObject.getInt("type");
                    if (type == 2) {
                        // 鉴权
                        String reason = jsonObject.getString("message");
                        if ("登录成功".equals(reason)) {
                            //首次初始化成功之后, 开启心跳检测, 每隔3秒发送一条客户端心跳
                            // A heartbeat still pending is replaced, so only one loop runs.
                            mHandler.removeCallbacks(heartBeatRunnable);
                            mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
                        } else {
                            // Any other reply text sends the login again at once with the same
                            // stored token.
                            loginServer();
                        }
                    } else if (type == 5) { // 下发业务
                        Logger.d(message);
                        // All four fields are read before the acknowledgement, so a missing one
                        // means no acknowledgement is sent.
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
                        // Sent before the notification check, so a failure there does not undo the
                        // reply to the server.
                        MWebSocketWithOkHttpService.this.sendMsg(GsonBuilderUtils.showGson().toJson(wsBusinessFeedback));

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

            /**
             * 当 WebSocket 连接成功的时候回调此方法
             */
            @Override
            public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
                super.onOpen(webSocket, response);
                // Runs on the listener thread once the socket is open, so the login is sent on the
                // new connection.
                Logger.d("webSocket 已连接");
                // 连接服务器
                loginServer();
            }
        });
    }

    /**
     * 判断通知是否启用, 且当前时间在通知时段内
     */
    private boolean checkSendEnable() {
        // Zero switches notifications off; any other value enables them.
        int notificationEnable = App.getPreferencesHelper().getNotificationEnable();
        Logger.d("通知状态====" + notificationEnable);
        if (notificationEnable == 0) {
            return false;
        }
        // For a window of 22:00 to 06:00 the bounds become 2200 and 600. At 23:15 the value 2315
        // is above the start, so the crossed-window branch returns true. At 07:00 the value 700 is
        // neither above 2200 nor below 600, so the check returns false.
        String sTime = App.getPreferencesHelper().getNotificationSTime().replace(":", "");
        String eTime = App.getPreferencesHelper().getNotificationETime().replace(":", "");
        SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String nTime = df.format(new Date()).replace(":", "");
        Logger.d("sTime==%s,eTime==%s,nTime==%s",eTime,sTime,nTime);
        // A stored time that is not digits once the colon is gone makes parseInt throw; onMessage
        // catches it and the notification is skipped.
        int i_sTime = Integer.parseInt(sTime);int i_eTime = Integer.parseInt(eTime);int i_nTime = Integer.parseInt(nTime);
        Logger.d("sTime==%d,eTime==%d,nTime==%d",i_sTime,i_eTime,i_nTime);
        // Both bounds are exclusive, so at exactly the start or end time this returns false. A
        // start later than the end, such as 22:00 to 06:00, is a window across midnight.
        return i_sTime <= i_eTime ? i_nTime > i_sTime && i_nTime < i_eTime : i_nTime > i_sTime || i_nTime < i_eTime;
    }

    /**
     * The token is read on every call, so a login after a reconnect uses the latest saved token.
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
     * 断开连接
     */
    private void closeConnect() {
        try {
            if (null != webSocket) {
                // Code 1000 is a normal closure; the close completes later, and its onClosed fails
                // the identity check because the field is cleared below.
                webSocket.close(1000, "manual close");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when close throws, so a heartbeat or a new start can open a fresh socket.
        webSocket = null;
    }

    /**
     * 5秒后重连
     */
    private void reconnect() {
        // Stops beats during the 5 s wait; the heartbeat restarts only on the next successful
        // login reply.
        mHandler.removeCallbacks(heartBeatRunnable);

        // 在主线程的Handler上延迟执行, 回调线程没有Looper
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If this socket also fails, onFailure schedules another attempt, so retries
                // repeat every 5 s until one opens.
                connect();
            }
        }, 5 * 1000);
    }

    /**
     * 发送消息
     */
    public void sendMsg(String msg) {
        // Only null is checked here; OkHttp's send returns false for a closing or closed socket,
        // and that result is ignored.
        if (null != webSocket) {
            webSocket.send(msg);
        }
    }

    /**
     * Channel id for order notifications, also used as the channel's visible name.
     */
    private static final String CHANNEL_ID_MESSAGE_NOTICE = "行宇助印App消息推送服务";

    /**
     * Wakes the screen only if the keyguard is up and the device is not interactive; the
     * notification is posted either way.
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
                    // Released right after acquiring: the wakeup flag lights the screen at
                    // acquire, and the 10 s limit applies only if release were skipped.
                    mWakelock.acquire(10000);//最多持有10秒
                    mWakelock.release();
                }
            }
        }
        sendNotification(content, orderId, when);
    }

    /**
     * Fixed id 9527 means each new order notification replaces the previous one.
     */
    private void sendNotification(String content, Integer orderId, long when) {
        //点击推送通知后跳转到订单详情界面
        Intent main = new Intent();
        main.setClass(this, OrderDetailActivity.class);
        // orderId is stored as a String extra, which the activity must read as a String.
        main.putExtra("orderId", orderId.toString());
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        taskStackBuilder.addParentStack(OrderDetailActivity.class);
        taskStackBuilder.addNextIntent(main);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras, so tapping opens the latest order.
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        String channelName = "行宇助印App消息推送服务";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // Channels exist from Android 8.0, and registering the same id again on each notification
        // is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 设置通知渠道
            createNotificationChannel(CHANNEL_ID_MESSAGE_NOTICE, channelName, importance);
        }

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

}
