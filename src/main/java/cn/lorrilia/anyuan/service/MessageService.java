/*
 * Keeps a push connection open in the background and turns pushed messages into notifications and
 * spoken text. onCreate first starts speech setup and then builds the notification channel and
 * builder. Once speech setup has run, connectPushClient opens the TCP client with this service as
 * its MessageProcessor, so each push reaches messageHandle. Type 1 messages only notify, while
 * type 2 messages notify and are also spoken. onDestroy disposes both Rx chains and then releases
 * the synthesizer under the same lock that messageHandle uses.
 */
package cn.lorrilia.anyuan.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.anyuan.utils.VoiceUtils;
import cn.lorrilia.baselibrary.http.RxUtils;
import cn.lorrilia.baselibrary.model.net.ResponseData;

import com.alibaba.fastjson.JSONObject;
import com.baidu.tts.client.SpeechSynthesizer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import net.quatafen.tcp.client.QuatafenTcpClient;
import net.quatafen.tcp.exception.ServiceException;
import net.quatafen.tcp.inf.MessageProcessor;
import net.quatafen.tcp.model.Datagram;

public class MessageService extends Service implements MessageProcessor {
    //定义渠道id和名字，手机渠道分category和名称
    private static final String CHANNEL_ID = "app_notice";
    private static final CharSequence CHANNEL_NAME = "app_notice_channel";
    /**
     * Used by both onStartCommand and GrayInnerService, so both post under one notification id.
     */
    private static final int GRAY_SERVICE_ID = 1001;
    //通知震动
    private long[] mPatter;
    private Context mContext;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Null until speech setup assigns it and null again after onDestroy; released and cleared
     * under synchronized(this).
     */
    private SpeechSynthesizer mSpeechSynthesizer;
    private Disposable mSpeechDisposable;

    /**
     * Every message notification uses this id, so a new message replaces the previous one instead
     * of stacking.
     */
    private static final int NOTIFY_ID = 10;
    private String mLastOrderNumber = "";
    /**
     * Push-connection chain; it stays null when no user is stored, hence the null check in
     * onDestroy.
     */
    private Disposable mDisposable;

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept for getNotification, which builds its Notification.Builder from it.
        mContext = this;
        //初始化语音
        initSpeech();
        //初始化通知
        initNotification();
    }

    /**
     * 初始化通知
     */
    private void initNotification() {
        //通知震动间隔
        mPatter = new long[]{0, 300, 200, 300};

        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Channels exist only from Android O. There the channel's settings, with vibration and
        // lights off, take precedence over the builder's vibrate pattern, so mPatter matters only
        // below O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //前面三个参数 是通道的的id，name（侧滑通知的时候看到的），等级，重要等级，
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(false);
            channel.enableLights(false);
            mNotificationManager.createNotificationChannel(channel);
        }
        // Created once and reused by sendNotification for every message.
        mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
    }

    /**
     * 初始化语音
     */
    private void initSpeech() {
        // connectPushClient runs in the subscriber, so the push connection opens only after the
        // map step has assigned mSpeechSynthesizer.
        mSpeechDisposable = Observable.just(this)
                .map(new Function<Context, String>() {
                    @Override
                    public String apply(Context context) {
                        //初始化百度语音
                        VoiceUtils voiceUtils = new VoiceUtils();
                        voiceUtils.init(MessageService.this, 0);
                        mSpeechSynthesizer = voiceUtils.getSyntheszer();
                        // The string only signals the subscriber; its value is never read.
                        return "";
                    }
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        connectPushClient();
                    }
                });


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Below Android 7.1 (N_MR1), the service goes foreground under GRAY_SERVICE_ID and also
        // starts GrayInnerService. From 7.1 on, it stays a plain background service.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            //提高进程优先级的方式2：开启一个前台服务
            startService(new Intent(MessageService.this, GrayInnerService.class));
            startForeground(GRAY_SERVICE_ID, getNotification());
        }
        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }

    private Notification getNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(mContext);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("foreground_id",
                    "foreground_name", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableVibration(false);
            builder.setChannelId("foreground_id");
            channel.setVibrationPattern(new long[]{0});
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        // A pattern of {0} means no delay and no buzz, so the foreground notification stays
        // silent.
        builder.setVibrate(new long[]{0});
        builder.setShowWhen(false);
        builder.setAutoCancel(false);
        return builder.build();

    }

    /**
     * tcp连接回调
     *
     * @param datagram 消息实体类
     */
    @Override
    public void messageHandle(Datagram datagram) {
        //接收到后台推送下来的消息，解析一下
        String json = JSONObject.toJSONString(datagram);
        // The Datagram is serialised by fastjson and parsed back as ResponseData, so only fields
        // whose JSON names match ResponseData carry over.
        ResponseData responseData = JSONObject.parseObject(json, ResponseData.class);
        // Assumes SvcCont and its message are present; without them a NullPointerException is
        // thrown here.
        ResponseData.SvcContBean svcCont = responseData.getSvcCont();
        String msgType = svcCont.getMessage().getMsgType();
        String msg = svcCont.getMessage().getMsg();
        //接收对应的消息类型
        if ("1".equals(msgType)) {
            // Type "1": notification only.
            sendNotification(msg);
        } else if ("2".equals(msgType)) {
            // Type "2": notification plus speech. Any other type is ignored.
            sendNotification(msg);
            // The synthesizer is set asynchronously and cleared in onDestroy on the main thread, so
            // it can be null here; the lock keeps onDestroy from releasing it between check and
            // speak.
            synchronized (this) {
                if (mSpeechSynthesizer != null) {
                    mSpeechSynthesizer.speak(msg);
                }
            }
        }
    }

    /**
     * 发送通知
     *
     * @param msg content
     */
    private void sendNotification(String msg) {
        // Text and timestamp are set fresh on the shared builder for each message; auto-cancel
        // dismisses the notification once it is tapped.
        mBuilder.setContentTitle("消息通知")
                .setContentText(msg)
                .setSmallIcon(R.mipmap.ic_logo)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo))
                .setVibrate(mPatter)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
    }


    /**
     * Goes foreground under GRAY_SERVICE_ID, at once removes that notification with
     * stopForeground(true), and stops itself. Binding to it returns null.
     */
    public static class GrayInnerService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(GRAY_SERVICE_ID, new Notification());
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    private void connectPushClient() {
        // With no stored user, no push connection is made and mDisposable stays null.
        UserBean userInfo = DataBaseManager.getUserInfo();
        if (userInfo != null) {
            mDisposable = Observable.just(userInfo.getUserCode())
                    .map(new Function<String, String>() {
                        @Override
                        public String apply(String userCode) {
                            // 创建长连接
                            try {
                                // Registers this service as the processor, so messageHandle
                                // receives the pushes for userCode.
                                QuatafenTcpClient.getInstance().init(getString(R.string.push_host), 8011, userCode, MessageService.this);
                            } catch (ServiceException e) {
                                // A ServiceException from init is only printed, and the chain
                                // still emits, so nothing in this service retries the connection.
                                e.printStackTrace();
                            }
                            return "";
                        }
                    })
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new Consumer<String>() {
                        // Nothing to do here; the connection is a side effect of the map step.
                        @Override
                        public void accept(String s) {
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Set whenever onCreate has run. Disposing here stops a pending speech-setup chain from
        // going on to connectPushClient.
        mSpeechDisposable.dispose();
        synchronized (this) {
            if (mSpeechSynthesizer != null) {
                mSpeechSynthesizer.release();
            }
            // Cleared inside the lock, so a later messageHandle sees null and skips speak.
            mSpeechSynthesizer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The default returns false, so onRebind is not called for later binds.
        return super.onUnbind(intent);

    }

    @Override
    public IBinder onBind(Intent intent) {
        // A plain Binder with no methods: binding succeeds, but the client gets nothing to call.
        return new Binder();
    }
}
