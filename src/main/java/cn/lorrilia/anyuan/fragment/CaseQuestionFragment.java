/*
 * Shows one case-analysis question (its name, its text and a vertical list of images) and reads
 * the text aloud with a SpeechSynthesizer. The case arrives as a parcel in the arguments from
 * newInstance, and initData unpacks it when the view is created. loadingSpeak starts speech only
 * once the page is both visible and has its view, and setUserVisibleHint and onViewCreated each
 * check for that. The start and pause controls flip isPlaying and isPaused and call into the
 * shared synthesizer, while the lifecycle methods pause, resume, stop and release it.
 */
package cn.lorrilia.anyuan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.model.CaseQuestionBean;
import cn.lorrilia.anyuan.model.CaseQuestionImageBean;
import cn.lorrilia.anyuan.utils.VoiceUtils;
import cn.lorrilia.baselibrary.adapter.CommonBaseAdapter;
import cn.lorrilia.baselibrary.utils.ImageLoader;
import cn.lorrilia.baselibrary.widget.LayoutManagerItemDecoration;

import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 案例分析
 */

public class CaseQuestionFragment extends Fragment {


    Unbinder unbinder;
    @BindView(R.id.image_recyclerView)
    RecyclerView mImageRecyclerView;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_case_name)
    TextView mTvCaseName;
    @BindView(R.id.ll_start)
    LinearLayout mLlStart;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.tv_pause)
    TextView mTvPause;
    @BindView(R.id.ll_pause)
    LinearLayout mLlPause;
    private CommonBaseAdapter<CaseQuestionImageBean> mAdapter;
    private List<CaseQuestionImageBean> mData;
    private CaseQuestionBean caseQuestionBean;
    /**
     * Shared by the speech code, both controls and the lifecycle methods. It is null before
     * loadingSpeak runs and after the page is hidden or its view is destroyed.
     */
    private SpeechSynthesizer mSpeechSynthesizer;
    private String speakMsg;
    /**
     * This is true while the page is visible to the user. Speech is loaded only when this and isViewReady
     * are both true, whichever becomes true second.
     */
    private boolean hasStarted;
    /**
     * Set once onViewCreated has run; together with hasStarted it gates loadingSpeak.
     */
    private boolean isViewReady = false;

    /**
     * The bean is stored under the key "Data", the same key initData reads back, so the two must
     * change together.
     */
    public static CaseQuestionFragment newInstance(CaseQuestionBean mCaseQuestionBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Data", mCaseQuestionBean);
        CaseQuestionFragment mFragment = new CaseQuestionFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_case_question, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run first because it fills speakMsg, which speechMsg reads when
        // loadingSpeak runs below.
        initData();
        //当视图已经对用户可见并且视图已经创建加载语音服务
        isViewReady = true;
        // If the page became visible before the view existed, setUserVisibleHint could not start
        // speech then, so it is started here.
        if (hasStarted && isViewReady) {
            loadingSpeak();
        }
        // This overrides the enabled state initData derived from isPlaying, so pause starts disabled
        // each time the view is created.
        mLlPause.setEnabled(false);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible starts speech if the view already exists; otherwise onViewCreated
        // starts it later.
        if (isVisibleToUser) {
            this.hasStarted = isVisibleToUser;
            if (hasStarted && isViewReady) {
                loadingSpeak();
            }
        } else {
            // Leaving the page stops, releases and clears the synthesizer, so onPause and onResume
            // skip it and the next visit builds a fresh one in loadingSpeak.
            if (hasStarted) {
                this.hasStarted = false;
                if (mSpeechSynthesizer != null) {
                    mSpeechSynthesizer.stop();
                    mSpeechSynthesizer.release();
                    mSpeechSynthesizer = null;
                }
            }
        }
    }

    /**
     * Builds a new synthesizer through VoiceUtils for the current context and starts reading
     * speakMsg at once; it replaces whatever mSpeechSynthesizer held before.
     */
    private void loadingSpeak() {
        
        VoiceUtils mUtils = new VoiceUtils();
        mUtils.init(getContext(), 0);
        mSpeechSynthesizer = mUtils.getSyntheszer();
        speechMsg();

    }

    /**
     * Reads the case from the arguments, fills the text views and the image list, and stores the
     * text to speak. It then sets the pause control from isPlaying and wires the start and pause
     * handlers. If the arguments or the bean are missing, the views stay empty, but the handlers
     * are still attached.
     */
    private void initData() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            caseQuestionBean = mBundle.getParcelable("Data");
            if (caseQuestionBean != null) {
                mTvContent.setText(caseQuestionBean.getCaseContent());
                mTvCaseName.setText(caseQuestionBean.getCaseName());
                mData = new ArrayList<>();
                if (caseQuestionBean.getList() != null) {
                    mData.addAll(caseQuestionBean.getQuestionCaseImageList());
                    // Each image row loads its picture from the item's URL into the row's
                    // imageView.
                    mAdapter = new CommonBaseAdapter<CaseQuestionImageBean>(R.layout.adapter_image_item, mData) {
                        @Override
                        protected void convert(BaseViewHolder helper, CaseQuestionImageBean caseQuestionImageBean) {
                            String imgUrl = caseQuestionImageBean.getPicUrl();
                            ImageLoader.load(getContext(), imgUrl, helper.getView(R.id.imageView));
                        }
                    };
                }
                mImageRecyclerView.setNestedScrollingEnabled(false);
                mImageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                mImageRecyclerView.addItemDecoration(new LayoutManagerItemDecoration(10));
                mImageRecyclerView.setAdapter(mAdapter);
                // The spoken text is the same case content shown in mTvContent.
                speakMsg = caseQuestionBean.getCaseContent();
            }
        }
        // isPlaying true means playing. The pause control is enabled only while playing. Otherwise its
        // label goes back to "暂停播放".
        if (isPlaying) {
            mLlPause.setEnabled(true);
        } else {
            mLlPause.setEnabled(false);
            mTvPause.setText("暂停播放");
        }
        // Each tap flips isPlaying: on, it speaks the whole text from the beginning; off, it stops
        // speech. Because isPlaying starts true, matching the speech that loadingSpeak starts by
        // itself, the first tap stops playback.
        mLlStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPlaying = !isPlaying;
                if (isPlaying) {
                    speechMsg();
                    mTvMsg.setText("停止播放");
                } else {
                    mTvMsg.setText("语音播放");
                    mSpeechSynthesizer.stop();
                }
                if (isPlaying) {
                    mLlPause.setEnabled(true);
                } else {
                    mLlPause.setEnabled(false);
                    mTvPause.setText("暂停播放");
                    // Stopping also clears isPaused, so the next tap on pause pauses rather than
                    // resumes.
                    isPaused = false;
                }
            }
        });
        mLlPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPaused is true while paused: the first tap pauses, the next one resumes.
                isPaused = !isPaused;
                if (isPaused) {
                    if (mSpeechSynthesizer != null) {
                        mSpeechSynthesizer.pause();
                    }
                    mTvPause.setText("继续播放");
                } else {
                    mSpeechSynthesizer.resume();
                    mTvPause.setText("暂停播放");
                }
            }
        });
    }

    /**
     * Text of 256 characters or fewer is spoken directly; longer text is cut into 256-character
     * pieces and queued as one batch. For 600 characters the loop takes [0,256) and then
     * [256,512); with length 88 left it takes [512,600), and it stops when length drops to -168.
     * Nothing is spoken when there is no synthesizer.
     */
    private void speechMsg() {
        if (mSpeechSynthesizer != null) {
            int start = 1;
            String[] texts = {};
            if (speakMsg.length() > 256) {
                int length = speakMsg.length();
                while (length > 0) {
                    if (length > 256) {
                        texts = insert(texts, speakMsg.substring((start - 1) * 256, start * 256));
                    } else {
                        // The last piece ends the remaining length past its own start, so it never
                        // runs past the end of the text; for 512 characters this piece is
                        // [256,512).
                        texts = insert(texts, speakMsg.substring((start - 1) * 256, (length + (start - 1) * 256)));
                    }
                    length = length - 256;
                    start++;
                }
                speeckTextValues(texts);
            } else {
                mSpeechSynthesizer.speak(speakMsg);
            }
        }
    }

    /**
     * Returns a new array one element longer with text at the end. texts itself is not changed.
     */
    private static String[] insert(String[] texts, String text) {
        int len = texts.length;
        String[] newArr = new String[len + 1];
        for (int i = 0; i < len; i++) {
            newArr[i] = texts[i];
        }
        newArr[len] = text;
        return newArr;
    }

    /**
     * 集合播放
     */
    public void speeckTextValues(String[] texts) {
        if (texts == null || texts.length == 0) {
            return;
        }
        List<SpeechSynthesizeBag> speechBagList = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            speechBagList.add(getSpeechSynthesizeBag(texts[i], String.valueOf(i)));
        }
        mSpeechSynthesizer.batchSpeak(speechBagList);
    }

    /**
     * 获取语音播放包
     */
    private SpeechSynthesizeBag getSpeechSynthesizeBag(String text, String utteranceId) {
        SpeechSynthesizeBag speechSynthesizeBag = new SpeechSynthesizeBag();
        speechSynthesizeBag.setText(text);
        speechSynthesizeBag.setUtteranceId(utteranceId);
        return speechSynthesizeBag;
    }
    /**
     * Leaving the foreground pauses speech, and onResume resumes it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pause label and state are reset on every resume.
        mTvPause.setText("暂停播放");
        isPaused = false;
        // Resume is called even if the user had paused before leaving, which is why the pause
        // label and flag are reset first.
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.resume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The label and isPlaying are reset before unbind because unbinding sets the view fields
        // to null.
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.stop();
            mSpeechSynthesizer.release();
            mSpeechSynthesizer = null;
            mTvMsg.setText("语音播放");
            isPlaying = false;
        }
        unbinder.unbind();

    }

    private Boolean isPaused = false;
    /**
     * Both are boxed Booleans; isPlaying defaults to true and isPaused to false.
     */
    private Boolean isPlaying = true;
}
