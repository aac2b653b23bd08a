package cn.lorrilia.anyuan.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.lorrilia.anyuan.MainActivity;
import cn.lorrilia.anyuan.TestEnv;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.standin.PushServer;

import com.alibaba.fastjson.JSONObject;
import com.baidu.tts.client.SpeechSynthesizer;

import java.util.Map;

import net.quatafen.tcp.client.QuatafenTcpClient;
import net.quatafen.tcp.thread.RecvThread;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen starts MessageService, which registers the user with the push stand-in over loopback TCP. */
@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {

    /**
     * Started inside the test, so stopPush skips it when the test failed before starting it.
     */
    private PushServer push;

    @After
    public void stopPush() {
        // The receive thread ends once listen is off and the stand-in has closed the connection.
        QuatafenTcpClient.listen = false;
        // Clearing listen alone is not enough: the receive thread ends only once the connection
        // closes as well.
        if (push != null) {
            push.stop();
        }
    }

    @Test
    public void pushedMessagesBecomeNotificationsAndType2IsSpoken() throws Exception {
        UserBean user = TestEnv.signUp(0);
        // Registration below succeeds only if MessageService connects to this port.
        push = PushServer.start(8011);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records started services without running them, so the test builds the
        // service itself at the next step.
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(MessageService.class.getName(), started.getComponent().getClassName());
        // flags 0 and startId 1; onStartCommand runs with the intent MainActivity sent.
        Robolectric.buildService(MessageService.class, started).create().startCommand(0, 1);
        TestEnv.waitFor("registration", () -> PushServer.isRegistered(user.getUserCode()));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Baseline count, so the asserts below check how many texts were added rather than a
        // total.
        int spoken = SpeechSynthesizer.getInstance().getSpokenTexts().size();
        String first = PushServer.push(user.getUserCode(), "1", "请于明日八点前到公司参加安全例会。");
        // Waits up to 10000 ms for the BACK frame carrying this push's transaction id; null means
        // none arrived.
        JSONObject ack = PushServer.awaitAck(first, 10000);
        assertNotNull("acknowledgement of the type 1 push", ack);
        assertEquals(user.getUserCode(), ack.getJSONObject("tcpContent").getString("sender"));
        assertEquals(PushServer.SENDER, ack.getJSONObject("tcpContent").getString("receiver"));
        assertEquals("消息已接收", ack.getJSONObject("svcCont").getJSONObject("message").getString("resultMsg"));
        // Each push reuses notification id 10, so the second push replaces the first.
        Notification shown = shadowOf(manager).getNotification(10);
        assertEquals("消息通知", shadowOf(shown).getContentTitle().toString());
        assertEquals("请于明日八点前到公司参加安全例会。", shadowOf(shown).getContentText().toString());
        // Type 1 must not be spoken: the count stays at the baseline.
        assertEquals(spoken, SpeechSynthesizer.getInstance().getSpokenTexts().size());

        String second = PushServer.push(user.getUserCode(), "2", "前方路段封闭，请绕行。");
        assertNotNull("acknowledgement of the type 2 push", PushServer.awaitAck(second, 10000));
        assertEquals("前方路段封闭，请绕行。", shadowOf(shadowOf(manager).getNotification(10)).getContentText().toString());
        // Type 2 adds exactly one spoken text.
        assertEquals(spoken + 1, SpeechSynthesizer.getInstance().getSpokenTexts().size());
        assertEquals("前方路段封闭，请绕行。", SpeechSynthesizer.getInstance().getLastSpokenText());

        // The stand-in closes the connection, later it resets a new one: each time the receive thread ends.
        Thread receiver = receiveThread();
        // false closes the connection in an orderly way; the call at 992 uses true, which the
        // comment above calls a reset.
        PushServer.drop(user.getUserCode(), false);
        // Gives the thread up to 10 seconds to notice the closed stream before the isAlive check.
        receiver.join(10000);
        assertFalse("the receive thread goes on after the server closed the connection", receiver.isAlive());
        // Only create() is called here, so registration must happen on service creation for the
        // wait below to pass.
        Robolectric.buildService(MessageService.class, started).create();
        // Also waits for a live RecvThread, because registration alone does not show that reading
        // has resumed.
        TestEnv.waitFor("registration again", () -> PushServer.isRegistered(user.getUserCode()) && receiveThread() != null);
        assertNotNull(PushServer.awaitAck(PushServer.push(user.getUserCode(), "1", "车辆年审提醒"), 10000));
        receiver = receiveThread();
        PushServer.drop(user.getUserCode(), true);
        receiver.join(10000);
        assertFalse("the receive thread goes on after the connection was reset", receiver.isAlive());
    }

    /** The push client's receive thread, found by what it runs; null when none runs. */
    private static Thread receiveThread() {
        // getAllStackTraces has no fixed order, so with several matches the returned thread can be
        // any of them.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                // Matches any thread currently inside a RecvThread method, found by its class name
                // on the stack.
                if (frame.getClassName().equals(RecvThread.class.getName())) return thread.getKey();
            }
        }
        return null;
    }
}
