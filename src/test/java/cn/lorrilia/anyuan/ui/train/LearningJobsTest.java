/*
 * Robolectric tests of question practice and of reviewing past exams against the local backend.
 * Before each test, a new user is signed up and RxJava's computation scheduler is swapped for
 * TrainingJobsTest.LooperClock; after each test, the default scheduler is restored. The timed
 * steps, such as moving on after a right answer, are then moved along by the idle(Duration) calls.
 * Most helpers are borrowed from TrainingJobsTest. finishedPaper seeds a submitted paper through
 * the same requests the practice screens send, and pastExams reads the user's papers back from the
 * server.
 */
package cn.lorrilia.anyuan.ui.train;

import static cn.lorrilia.anyuan.ui.train.TrainingJobsTest.click;
import static cn.lorrilia.anyuan.ui.train.TrainingJobsTest.clickDialog;
import static cn.lorrilia.anyuan.ui.train.TrainingJobsTest.follow;
import static cn.lorrilia.anyuan.ui.train.TrainingJobsTest.idle;
import static cn.lorrilia.anyuan.ui.train.TrainingJobsTest.optionRow;
import static cn.lorrilia.anyuan.ui.train.TrainingJobsTest.see;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import cn.lorrilia.anyuan.MainActivity;
import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.TestEnv;
import cn.lorrilia.anyuan.activity.ChooseTrainingActivity;
import cn.lorrilia.anyuan.activity.PreviousLearnActivity;
import cn.lorrilia.anyuan.model.ChoiceQuestionBean;
import cn.lorrilia.anyuan.model.LearnInfoRequestBean;
import cn.lorrilia.anyuan.model.LearnInfoResponseData;
import cn.lorrilia.anyuan.model.TrainQuestionBean;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.anyuan.network.CommonUtils;
import cn.lorrilia.anyuan.network.NetWorkManager;
import cn.lorrilia.anyuan.network.bean.ArticleInfo;
import cn.lorrilia.anyuan.network.bean.ParamInfo;
import cn.lorrilia.baselibrary.http.HttpRequest;

import com.blankj.utilcode.util.SPUtils;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Question practice and past exams, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LearningJobsTest {

    /**
     * The user signed up in setUp; finishedPaper and pastExams send requests under this user's
     * code.
     */
    private UserBean user;

    @Before
    public void setUp() {
        // Every request for the computation scheduler gets a new LooperClock, so the 600 ms idles
        // below are what let the delayed page changes run.
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TrainingJobsTest.LooperClock());
        user = TestEnv.signUp(0);
    }

    @After
    public void tearDown() {
        // Passing null restores RxJava's default scheduler, so the swap does not carry into other
        // test classes.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void practiceRefusesNextBeforeAnAnswerAndSubmitsTheRightOnes() {
        ChooseTrainingActivity hub = Robolectric.buildActivity(ChooseTrainingActivity.class).setup().get();
        hub.findViewById(R.id.tv_start_learning).performClick();
        StartLearningActivity start = follow(hub, StartLearningActivity.class).get();
        start.findViewById(R.id.tv_start).performClick();
        LearningPagerActivity pager = follow(start, LearningPagerActivity.class).get();
        // The server's paper has three questions, so the counter starts at "1/3".
        see(pager, "1/3");

        pager.findViewById(R.id.tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Next is refused until the current question has an answer.
        assertEquals("请先回答本题!", ShadowToast.getTextOfLatestToast());
        assertTrue(TestEnv.texts(pager).contains("1/3"));
        click(pager, "100公里/小时");                 // wrong: the page stays
        idle(Duration.ofMillis(600));
        assertTrue(TestEnv.texts(pager).contains("1/3"));
        pager.findViewById(R.id.tv_next).performClick();
        see(pager, "2/3");
        click(pager, "4小时");                        // right: moves on by itself
        idle(Duration.ofMillis(600));
        see(pager, "3/3");
        click(pager, "150米以外");
        idle(Duration.ofMillis(600));
        // Of the three answers, the second and third were right, so the summary and the server
        // both record 2.
        pager.findViewById(R.id.tv_end).performClick();
        clickDialog("答题结束！", R.id.tv_negative);

        LearnInfoActivity info = follow(pager, LearnInfoActivity.class).get();
        see(info, "本次学习一共100题，本次一共答对2道题");
        // The grade is saved asynchronously, so the server is polled until the paper shows up in
        // the user's list.
        TestEnv.waitFor("the grade on the server", () -> !pastExams().isEmpty());
        assertEquals("2", pastExams().get(0).grade);
        info.findViewById(R.id.tv_back_home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyQuestionListLeavesNoPagesAndKeepsTheStoredPnr() {
        // The pager is opened with an empty intent, and it still loads the three-question paper
        // first.
        LearningPagerActivity pager = TestEnv.open(LearningPagerActivity.class, new Intent());
        see(pager, "1/3");
        // The pnr stored by that first load is remembered, so it can be checked after the empty
        // answer.
        String pnr = SPUtils.getInstance().getString("pnr");
        TrainQuestionBean none = new TrainQuestionBean();
        none.setDataList(new ArrayList<>());
        pager.requestComplete(none);                  // the server's answer when it has no questions
        // An empty question list leaves no pages and does not overwrite the stored pnr.
        assertEquals(0, ((ViewPager) pager.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(pnr, SPUtils.getInstance().getString("pnr"));
    }

    @Test
    public void pastExamShowsTheRightAndWrongAnswers() {
        // The seeded paper has one right answer out of three, so the list row reads "成绩：1".
        String pnr = finishedPaper();
        ChooseTrainingActivity hub = Robolectric.buildActivity(ChooseTrainingActivity.class).setup().get();
        hub.findViewById(R.id.tv_previous_learn).performClick();
        PreviousLearnActivity list = follow(hub, PreviousLearnActivity.class).get();
        see(list, "成绩：1");

        SPUtils.getInstance().put("pnr", "none");              // a paper the server refuses: its message ends the loading
        // The paper screen reads its pnr from preferences, so building it directly after storing
        // "none" makes it ask for that paper.
        Robolectric.buildActivity(PreviousLearningPagerActivity.class).setup();
        TestEnv.waitForToast("试卷不存在");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ListView rows = list.findViewById(R.id.listview);
        TestEnv.cutNextAnswer("queryTrainTestByPnr");           // the paper's answer is lost: its loading ends
        // The loss set up on the line above applies to the first paper request after it, which is
        // this tap's request.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        follow(list, PreviousLearningPagerActivity.class).get();
        TestEnv.waitFor("the loading to end", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The second tap stores the row's pnr again, replacing "none", before the screen is
        // opened.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        assertEquals(pnr, SPUtils.getInstance().getString("pnr"));
        PreviousLearningPagerActivity paper = follow(list, PreviousLearningPagerActivity.class).get();
        see(paper, "1、机动车在高速公路上行驶的最高车速不得超过多少？");
        assertTrue(TestEnv.texts(paper).contains("1/3"));
        // L001 was answered A, marked wrong, so that option shows the error mark and the right
        // option shows the correct mark.
        assertEquals(R.mipmap.ic_error, marker(optionRow(paper, "100公里/小时")));
        assertEquals(R.mipmap.ic_correct, marker(optionRow(paper, "120公里/小时")));

        // Two taps on next move from 1/3 to 3/3; the idle between them lets the first page change
        // finish.
        paper.findViewById(R.id.tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        paper.findViewById(R.id.tv_next).performClick();
        see(paper, "3/3");
        click(paper, "50米以外");                     // left unanswered in the paper: the tap is taken
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestEnv.texts(paper).contains("3/3"));
    }

    private static int marker(View row) {
        // Returns the resource id that the row's background drawable was created from, which tells
        // the error mark apart from the correct mark.
        return shadowOf(row.findViewById(R.id.textView).getBackground()).getCreatedFromResId();
    }

    /** A paper answered and submitted through the requests the practice screens send: one of three right. */
    private String finishedPaper() {
        LearnInfoRequestBean ask = new LearnInfoRequestBean();
        ask.setUserCode(user.getUserCode());
        // queryAppChoose hands out a new paper; its pnr is taken from the first question.
        TrainQuestionBean paper = HttpRequest.post("queryAppChoose").params(ask)
                .beanObservable(TrainQuestionBean.class).blockingFirst();
        String pnr = paper.getDataList().get(0).getPnr();
        // L001 is saved as wrong and L002 as right; no answer is saved for the third question.
        answer(pnr, "L001", "A", "0");
        answer(pnr, "L002", "A", "1");
        LearnInfoRequestBean grade = new LearnInfoRequestBean();
        grade.setUserCode(user.getUserCode());
        grade.setUserName(user.getUserName());
        // The grade of 1 matches the one right answer saved above.
        grade.setGrade(1);
        grade.setPnr(pnr);
        // Each request blocks until the server answers, so the answers are saved before the grade
        // and the pnr is returned only after both.
        HttpRequest.post("saveTrainTest").params(grade).beanObservable(LearnInfoResponseData.class).blockingFirst();
        return pnr;
    }

    private static void answer(String pnr, String questionCode, String alpha, String isTrue) {
        ChoiceQuestionBean bean = new ChoiceQuestionBean();
        bean.setQuestionCode(questionCode);
        bean.setChooseAnswer(alpha);
        bean.setIsTrue(isTrue);
        bean.setPnr(pnr);
        // Saves one answer record for one question of the paper.
        HttpRequest.post("upDateTrainTestRecords").params(bean).beanObservable(LearnInfoResponseData.class).blockingFirst();
    }

    /** The user's submitted papers, read over the legacy path as PreviousLearnActivity reads them. */
    private List<ArticleInfo> pastExams() {
        ParamInfo info = new ParamInfo();
        info.userCode = user.getUserCode();
        // Only the first page is read, which is enough for the papers seeded in these tests.
        info.currPage = "1";
        try {
            return NetWorkManager.getInstance().getRequest().requestLearnList(
                    CommonUtils.buildBody(info, "queryTrainTestByUserCode")).execute().body().SvcCont.result.queryTrainTestList;
        } catch (IOException e) {
            // The IOException is wrapped in an unchecked exception so that pastExams can be called
            // inside a waitFor lambda.
            throw new IllegalStateException(e);
        }
    }
}
