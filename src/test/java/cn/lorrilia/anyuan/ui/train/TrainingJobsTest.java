/*
 * Drives the training screens under Robolectric against the test server, checking both the views
 * and what the server keeps. setUp swaps RxJava's computation scheduler for LooperClock, so the
 * countdown and other timers run on the main looper and move only when idle or idleFor advances
 * Robolectric's clock. Tests hop from screen to screen with follow: it takes the intent the
 * current activity started and builds the next activity from it. click and see act on views found
 * by their text. record and saveRecord read and seed the server row for this test's user, which
 * setUp creates anew for each test.
 */
package cn.lorrilia.anyuan.ui.train;

import static cn.lorrilia.anyuan.TestEnv.grantStorage;
import static cn.lorrilia.anyuan.TestEnv.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import cn.lorrilia.anyuan.MainActivity;
import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.TestEnv;
import cn.lorrilia.anyuan.activity.ChooseTrainingActivity;
import cn.lorrilia.anyuan.model.TrainRecordBean;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.baselibrary.http.HttpRequest;

import com.baidu.tts.client.SpeechSynthesizer;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Training jobs against the backend stand-in; the countdown runs on Robolectric's clock. */
@RunWith(RobolectricTestRunner.class)
public class TrainingJobsTest {

    private UserBean user;

    @Before
    public void setUp() {
        // Has to run before any activity subscribes, since a timer already built on a real
        // computation thread would ignore idleFor. The handler is asked each time
        // Schedulers.computation() is called and hands out a new LooperClock each time.
        RxJavaPlugins.setComputationSchedulerHandler(s -> new LooperClock());
        // Its userCode keys every record that record and saveRecord read or write.
        user = TestEnv.signUp(0);
    }

    @After
    public void tearDown() {
        // Setting null gives Schedulers.computation() RxJava's own scheduler again, so this test's
        // main-looper scheduler does not reach later tests.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void myTrainingsOpenTheIntroWithItsDuration() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        see(main, "培训");
        click(main, "培训");
        ChooseTrainingActivity hub = follow(main, ChooseTrainingActivity.class).get();

        hub.findViewById(R.id.tv_training_list).performClick();
        TrainingListActivity list = follow(hub, TrainingListActivity.class).get();
        see(list, "危险品运输安全培训");
        assertFalse("an ended training is not mine to take", TestEnv.texts(list).contains("冬季行车安全培训"));

        click(list, "危险品运输安全培训");
        StartTrainingActivity intro = follow(list, StartTrainingActivity.class).get();
        assertTrue(TestEnv.texts(intro).contains("时长：10分钟"));
        // Time goes out in seconds: the intro shows 10 minutes, and 10 × 60 = 600, which is what
        // the last assertion expects.
        intro.findViewById(R.id.tv_start).performClick();
        Intent session = shadowOf(intro).getNextStartedActivity();
        assertEquals(TrainingPagerActivity.class.getName(), session.getComponent().getClassName());
        assertEquals("TR001", session.getStringExtra("Code"));
        assertEquals(600L, session.getLongExtra("Time", 0));
    }

    @Test
    public void sessionShowsAllPagesAndAnEarlyQuitKeepsTimeAndAnswersForTheNextSession() {
        ActivityController<TrainingPagerActivity> first = session();
        TrainingPagerActivity pager = first.get();
        see(pager, "1/4");
        see(pager, "剩余时间：");

        // The row is tapped through click, which climbs from the option's text to its list row.
        click(pager, "危险品标志");   // the right answer moves on by itself
        // Lets the 500 ms page timer fire on LooperClock; without this the counter stays at 1/4.
        idle(Duration.ofMillis(500));
        assertTrue(TestEnv.texts(pager).contains("2/4"));
        pager.findViewById(R.id.tv_next).performClick();
        TestEnv.waitFor("the case read aloud", () -> "某司机连续驾驶六小时未休息，导致追尾事故。连续驾驶四小时必须休息二十分钟以上。"
                .equals(SpeechSynthesizer.getInstance().getLastSpokenText()));
        assertTrue(TestEnv.texts(pager).contains("疲劳驾驶事故案例"));
        click(pager, "语音播放");                      // stops the reading
        click(pager, "语音播放");                      // reads it again
        click(pager, "暂停播放");
        assertTrue("one tap pauses", TestEnv.texts(pager).contains("继续播放"));
        idle(Duration.ofMillis(300));
        pager.findViewById(R.id.tv_next).performClick();
        idle(Duration.ofMillis(500));
        see(pager, "讲解车辆出车前的安全检查要点。");

        // Including the 500 + 300 + 500 ms idled above, about 60.3 s have passed. That is why the
        // kept time may be 60 to 62 seconds rather than an exact number.
        idle(Duration.ofSeconds(59));
        // The back key asks for confirmation instead of closing, and clickDialog accepts through
        // the dialog's positive button.
        pager.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        clickDialog("确定退出吗?你已经培训的时间将会保留！", R.id.tv_positive);
        TestEnv.waitFor("the quit to finish", pager::isFinishing);
        // The record is read only once the first session has been torn down.
        first.pause().stop().destroy();
        long kept = record("TR001").getLearnTime();
        assertTrue("learned about a minute, got " + kept, kept >= 60 && kept <= 62);

        // The second session opens on the page where the first one stopped, and its timer counts
        // from the time left after the kept time, not from the full 600 s.
        TrainingPagerActivity again = session().get();
        see(again, "4/4");
        see(again, "8分");
        // Three steps back, from 4/4 to 1/4. Each of the first two is idled 300 ms so the page
        // change finishes; the last one relies on see waiting.
        again.findViewById(R.id.tv_previous).performClick();
        idle(Duration.ofMillis(300));
        again.findViewById(R.id.tv_previous).performClick();
        idle(Duration.ofMillis(300));
        again.findViewById(R.id.tv_previous).performClick();
        see(again, "1/4");
        see(again, "1、运输危险品的车辆必须悬挂什么标志？");
        // The chosen answer's row is recognised by the drawable its background was inflated from,
        // which must be the correct-answer mark.
        View answered = optionRow(again, "危险品标志");
        assertEquals("the answer of the last session is back", R.mipmap.ic_correct,
                shadowOf(answered.findViewById(R.id.textView).getBackground()).getCreatedFromResId());
    }

    @Test
    public void completionAsksForTheSelfieWhichTheRecordThenKeeps() {
        // Storage access is granted before the session opens.
        grantStorage();
        ActivityController<TrainingPagerActivity> controller = session();
        TrainingPagerActivity pager = controller.get();
        TestEnv.waitFor("the pages", () -> TestEnv.texts(pager).stream().anyMatch(t -> t.endsWith("/4")));

        // 600 s is the Time extra that session passes, so this runs the countdown to its end and
        // brings up the completion dialog.
        idle(Duration.ofSeconds(600));
        Dialog done = waitForDialog("你已完成培训！");
        done.findViewById(R.id.tv_negative).performClick();
        // The toast is shown only after the looper runs what the negative button posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请上传一张自拍照", ShadowToast.getTextOfLatestToast());

        // Only after the picker returns a photo does the session upload it and finish.
        returnSelfie(pager);
        TestEnv.waitFor("the selfie upload to end the session", pager::isFinishing);
        controller.pause();
        TestEnv.waitFor("the record to keep the selfie", () -> !record("TR001").getPicUrl().isEmpty());
        controller.stop().destroy();
        // A session that ran to its end keeps the full 600 s, not the time since it opened.
        assertEquals(600L, record("TR001").getLearnTime());
    }

    @Test
    public void recordsListShowsCompletionAndAskForTheMissingSelfie() {
        // Seeds a finished 600 s record with no picUrl, which is what makes the review ask for a
        // selfie.
        saveRecord("TR001", 600);
        grantStorage();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_mine).performClick();
        see(main, "培训记录");
        click(main, "培训记录");
        TrainingRecordActivity records = follow(main, TrainingRecordActivity.class).get();
        see(records, "期数：危险品运输安全培训");
        // The completion stamp has a line break after each character, so the text has to be
        // matched with them.
        assertTrue(TestEnv.texts(records).contains("已\n完\n成"));
        assertTrue(TestEnv.texts(records).contains("时长：10分钟"));

        click(records, "期数：危险品运输安全培训");
        PreviousTrainingPagerActivity review = follow(records, PreviousTrainingPagerActivity.class).get();
        see(review, "1/4");
        assertTrue(TestEnv.texts(review).contains("已完成"));
        Dialog ask = waitForDialog("请上传培训记录！");
        ask.findViewById(R.id.tv_negative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请上传一张自拍照", ShadowToast.getTextOfLatestToast());

        returnSelfie(review);
        TestEnv.waitFor("the record to keep the selfie", () -> !record("TR001").getPicUrl().isEmpty());
    }

    @Test
    public void previousTrainingsOpenTheirQuestions() {
        // The hub is opened directly, without the main screen.
        ChooseTrainingActivity hub = Robolectric.buildActivity(ChooseTrainingActivity.class).setup().get();
        hub.findViewById(R.id.tv_previous_training).performClick();
        PreviousTrainingActivity list = follow(hub, PreviousTrainingActivity.class).get();
        see(list, "冬季行车安全培训");

        click(list, "冬季行车安全培训");
        PreviousTrainingPagerActivity review = follow(list, PreviousTrainingPagerActivity.class).get();
        see(review, "1、冰雪路面行车应当怎样？");
        // The ended training has a single question, so the counter reads 1/1.
        assertTrue(TestEnv.texts(review).contains("1/1"));
        assertTrue(TestEnv.texts(review).contains("未完成"));
    }

    @Test
    public void theThirdCaseInARowCanStillBeReadAloud() {
        // TR003 has three pages, and each one is a case that is read aloud when it is shown.
        PreviousTrainingPagerActivity review = TestEnv.open(PreviousTrainingPagerActivity.class,
                new Intent().putExtra("Code", "TR003"));
        see(review, "1/3");
        TestEnv.click(review.findViewById(R.id.tv_next));
        TestEnv.click(review.findViewById(R.id.tv_next));
        see(review, "3/3");
        String third = "某车辆夜间在路肩停车未设警告标志，被后车追尾。";
        TestEnv.waitFor("the third case read aloud", () -> third.equals(SpeechSynthesizer.getInstance().getLastSpokenText()));
        View page = TestEnv.viewWithText(review.getWindow().getDecorView(), third);
        // Climbs from the case text to the enclosing page, which is the first ancestor that holds
        // a play control.
        while (page.findViewById(R.id.ll_start) == null) {
            page = (View) page.getParent();
        }
        // Counts earlier readings of this text, so the check below needs exactly one more reading
        // and not merely any.
        long before = SpeechSynthesizer.getInstance().getSpokenTexts().stream().filter(third::equals).count();
        TestEnv.click(page.findViewById(R.id.ll_start));   // stops the reading
        TestEnv.click(page.findViewById(R.id.ll_start));   // reads it again
        assertEquals(before + 1, SpeechSynthesizer.getInstance().getSpokenTexts().stream().filter(third::equals).count());
    }

    // ------------------------------------------------------------------ helpers

    /** The timed session as StartTrainingActivity opens it for the open training TR001. */
    private ActivityController<TrainingPagerActivity> session() {
        // Builds the intro with the same extras the list sends for TR001, then starts from the
        // intent the intro itself produces. The pager therefore gets exactly what a real tap would
        // give it.
        StartTrainingActivity intro = Robolectric.buildActivity(StartTrainingActivity.class,
                new Intent().putExtra("Time", 600L).putExtra("Code", "TR001").putExtra("Name", "危险品运输安全培训"))
                .setup().get();
        intro.findViewById(R.id.tv_start).performClick();
        // setup() takes the pager through create, start and resume, so its timer is already
        // counting when this returns.
        return Robolectric.buildActivity(TrainingPagerActivity.class, shadowOf(intro).getNextStartedActivity()).setup();
    }

    private TrainRecordBean record(String trainCode) {
        // blockingFirst waits for the answer, so the server row is current by the time a test
        // reads it.
        return HttpRequest.post("queryTrainLearnTime").params("userCode", user.getUserCode())
                .params("trainCode", trainCode).beanObservable(TrainRecordBean.class).blockingFirst();
    }

    /** What a finished session without a selfie leaves on the server. */
    private void saveRecord(String trainCode, long learnTime) {
        TrainRecordBean bean = new TrainRecordBean();
        bean.setTrainCode(trainCode);
        bean.setTrainName("危险品运输安全培训");
        bean.setTrainTime(600);
        bean.setLearnTime(learnTime);
        bean.setUserCode(user.getUserCode());
        bean.setUserName(user.getUserName());
        // Sends the whole bean as parameters, matching the session's record but with no picUrl,
        // and blocks until the server has saved it.
        HttpRequest.post("saveTrainUser").params(bean).beanObservable(TrainRecordBean.class).blockingFirst();
    }

    /** Answers the picker the screen opened with a photo file, as Matisse returns it. */
    private static void returnSelfie(Activity activity) {
        // Only peeks, so the request stays queued until it is taken on the next line.
        TestEnv.waitFor("the picker", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Delivers RESULT_OK together with a picture file, as if the user had picked a photo.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, TestEnv.pickerResult(TestEnv.picture(0xFF3366CC)));
    }

    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen) {
        // Runs the looper first, because a screen may start the next activity from a posted task.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        // A screen that started nothing leaves next null, and the line above then throws a
        // NullPointerException before this check.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** Taps the shown view with this text, or the list row holding it. */
    static void click(Activity activity, String text) {
        // Climbs from the text to what should get the tap. It stops at a list row (a direct child
        // of a RecyclerView), at a view with its own click listener, or at the root. For text
        // inside a list item, the row's item view is tapped, which is where adapters hang their
        // listeners.
        View view = TestEnv.viewWithText(activity.getWindow().getDecorView(), text);
        assertTrue("no \"" + text + "\" on " + activity.getClass().getSimpleName(), view != null);
        while (!(view.getParent() instanceof RecyclerView) && !view.hasOnClickListeners()
                && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        TestEnv.click(view);
    }

    static View optionRow(Activity activity, String text) {
        View view = TestEnv.viewWithText(activity.getWindow().getDecorView(), text);
        // Stops only at a RecyclerView's direct child, so the text must sit in a list row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static void clickDialog(String message, int button) {
        TestEnv.click(waitForDialog(message).findViewById(button));
    }

    /** Waits for the text; a failure lists the texts shown instead. */
    static void see(Activity activity, String text) {
        try {
            // Rethrown with the texts on screen, so a failure shows what was there instead.
            TestEnv.waitForText(activity, text);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", shown: " + TestEnv.texts(activity));
        }
    }

    static void idle(Duration duration) {
        // Runs every task due within the duration and moves SystemClock on; LooperClock reads that
        // clock, so its timers fire as the time is passed.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Computation work (the countdown's interval, the answer's 500 ms timer) posted to the main looper
     * and timed by Robolectric's clock, so idleFor moves the countdown on.
     */
    static final class LooperClock extends Scheduler {

        /**
         * Every worker posts to the main looper, so scheduled work runs only when the test idles
         * that looper.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public long now(TimeUnit unit) {
            // Uses the same clock idleFor advances. RxJava's default periodic scheduling plans
            // each next run from now(), so intervals stay in step with the idled time.
            return unit.convert(SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        }

        @Override
        public Worker createWorker() {
            return new Worker() {
                // Read by the posted task and written by dispose, which can be called from another
                // thread.
                private volatile boolean disposed;

                @Override
                public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                    if (disposed) {
                        return Disposables.disposed();
                    }
                    // The check happens when the task runs, so a task queued before dispose is
                    // still skipped even though dispose removes nothing.
                    Runnable task = () -> {
                        if (!disposed) {
                            run.run();
                        }
                    };
                    // Delays are cut to whole milliseconds, so anything under 1 ms is posted with
                    // no delay.
                    handler.postDelayed(task, unit.toMillis(delay));
                    // Disposing just this task takes it off the handler, leaving the worker's
                    // other tasks in place.
                    return Disposables.fromRunnable(() -> handler.removeCallbacks(task));
                }

                @Override
                public long now(TimeUnit unit) {
                    return LooperClock.this.now(unit);
                }

                @Override
                public void dispose() {
                    disposed = true;
                }

                @Override
                public boolean isDisposed() {
                    return disposed;
                }
            };
        }
    }
}
