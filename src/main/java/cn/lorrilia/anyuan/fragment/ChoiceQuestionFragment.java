/*
 * Shows one question in one of three panels: a list of choice answers, a case with text and
 * images, or a video player. newInstance passes the first choice question and its number as
 * arguments. onViewCreated builds the views through initData, which also prepares the case list,
 * and then calls initListener. Later questions arrive through refreshQuestion, which picks the
 * panel by the object's class and refills the shared lists in place, so the existing adapters only
 * need a refresh. isVideoSetUp records whether the player holds a video, so leaving the video
 * panel pauses it and returning to the same URL does not set it up again.
 */
package cn.lorrilia.anyuan.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.adapter.ChoiceQuestionAdapter;
import cn.lorrilia.anyuan.model.CaseQuestionBean;
import cn.lorrilia.anyuan.model.CaseQuestionImageBean;
import cn.lorrilia.anyuan.model.ChoiceAnswerBean;
import cn.lorrilia.anyuan.model.ChoiceQuestionBean;
import cn.lorrilia.anyuan.model.VideoQuestionBean;
import cn.lorrilia.anyuan.widget.CustomVideoPlayer;
import cn.lorrilia.baselibrary.adapter.CommonBaseAdapter;
import cn.lorrilia.baselibrary.utils.ImageLoader;
import cn.lorrilia.baselibrary.widget.LayoutManagerItemDecoration;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择题
 */

public class ChoiceQuestionFragment extends Fragment implements CustomVideoPlayer.OnPausePlayingListener {



    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.choice_recyclerView)
    RecyclerView mChoiceRecyclerView;
    @BindView(R.id.ll_choice_question)
    LinearLayout mLlChoiceQuestion;
    @BindView(R.id.ns_case_question)
    NestedScrollView mNsCaseQuestion;
    @BindView(R.id.cv_video_question)
    CardView mCvVideoQuestion;
    @BindView(R.id.tv_case_name)
    TextView mTvCaseName;
    @BindView(R.id.image_recyclerView)
    RecyclerView mImageRecyclerView;
    @BindView(R.id.tv_case_content)
    TextView mTvCaseContent;
    @BindView(R.id.detail_player)
    CustomVideoPlayer mVideoPlayer;
    Unbinder unbinder;
    private List<ChoiceAnswerBean> mChoiceAnswerBeans;
    private ChoiceQuestionAdapter mAdapter;
    private CommonBaseAdapter<CaseQuestionImageBean> mCaseQuestionAdapter;
    private List<CaseQuestionImageBean> mCaseQuestionImageBeans;
    /**
     * Once true, a later video question with the same URL only shows the panel and is not set up
     * again. It is reset when the view is destroyed.
     */
    private boolean isVideoSetUp;
    private long mSeek;

    /**
     * The arguments use the keys "Data" and "Num", which initData reads back; position becomes the
     * number shown before the question text.
     */
    public static ChoiceQuestionFragment newInstance(ChoiceQuestionBean choiceQuestionBean, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Data", choiceQuestionBean);
        bundle.putInt("Num", position);
        ChoiceQuestionFragment mFragment = new ChoiceQuestionFragment();
        mFragment.setArguments(bundle);
        return mFragment;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choice_question, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initListener must follow initData because it attaches to the mAdapter that initData
        // creates.
        initData();
        initListener();

    }

    private void initListener() {
        // Answers lock after the first choice: the tapped answer is marked chosen and every answer
        // is marked finished. A later tap on any answer then returns early, so only one choice is
        // ever recorded.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChoiceAnswerBean pBean = mChoiceAnswerBeans.get(position);
                if (pBean.isFinish()){
                    return;
                }
                pBean.setChoose(true);
                for (ChoiceAnswerBean bean : mChoiceAnswerBeans) {
                    bean.setFinish(true);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Use this only after the view exists, because it writes to the bound views and to the lists
     * and adapters made in initData and initCase. An object of any other class leaves the screen
     * as it was.
     */
    public void refreshQuestion(Object o, int mCurrentIndex) {
        if (o instanceof ChoiceQuestionBean) {
            if (isVideoSetUp) {
                // Before the video panel is hidden, the player library is asked to pause the
                // current video so it does not keep playing out of sight.
                JzvdStd.goOnPlayOnPause();
            }
            mLlChoiceQuestion.setVisibility(View.VISIBLE);
            mNsCaseQuestion.setVisibility(View.GONE);
            mCvVideoQuestion.setVisibility(View.GONE);
            ChoiceQuestionBean pChoiceQuestionBean = (ChoiceQuestionBean) o;
            // The list is refilled in place because the adapter holds this same list instance. The
            // title uses mCurrentIndex, so index 3 with content "X" shows "3、X".
            mChoiceAnswerBeans.clear();
            mChoiceAnswerBeans.addAll(pChoiceQuestionBean.getList());
            mTvTitle.setText(String.format("%s、%s", mCurrentIndex, pChoiceQuestionBean.getContent()));
            mAdapter.notifyDataSetChanged();
        } else if (o instanceof CaseQuestionBean) {
            if (isVideoSetUp) {
                JzvdStd.goOnPlayOnPause();
            }
            mLlChoiceQuestion.setVisibility(View.GONE);
            mNsCaseQuestion.setVisibility(View.VISIBLE);
            mCvVideoQuestion.setVisibility(View.GONE);
            CaseQuestionBean pCaseQuestionBean = (CaseQuestionBean) o;
            mTvCaseName.setText(pCaseQuestionBean.getCaseName());
            mTvCaseContent.setText(pCaseQuestionBean.getCaseContent());
            // The same in-place refill is done for the image adapter built in initCase.
            mCaseQuestionImageBeans.clear();
            mCaseQuestionImageBeans.addAll(pCaseQuestionBean.getList());
            mCaseQuestionAdapter.notifyDataSetChanged();
        } else if (o instanceof VideoQuestionBean) {
            VideoQuestionBean pVideoQuestionBean = (VideoQuestionBean) o;
            mLlChoiceQuestion.setVisibility(View.GONE);
            mNsCaseQuestion.setVisibility(View.GONE);
            mCvVideoQuestion.setVisibility(View.VISIBLE);

            // The video is set up only the first time, or when the player's data source does not
            // contain this URL. Returning to the same video only shows the panel and leaves its
            // position and state as they were.
            if (!isVideoSetUp || !mVideoPlayer.jzDataSource.containsTheUrl(pVideoQuestionBean.getVideoUrl())) {
                // A video with a new URL is set up and starts playing immediately.
                mVideoPlayer.setUp(pVideoQuestionBean.getVideoUrl(), pVideoQuestionBean.getVideoName(), Jzvd.SCREEN_NORMAL);
                mVideoPlayer.startVideo();
            }
            isVideoSetUp = true;

        }
    }

    @SuppressLint("CheckResult")
    private void loadVideoScreenshot(final Context context, String uri, ImageView imageView, long frameTimeMicros) {
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        Glide.with(context).load(uri).apply(requestOptions).into(imageView);
    }

    /**
     * Player callbacks, registered in initData; both take no action.
     */
    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoPlaying() {

    }

    private void initData() {
        // Registers this fragment for the player's pause and playing callbacks.
        mVideoPlayer.setOnPausePlayingListener(this);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            ChoiceQuestionBean choiceQuestionBean = mBundle.getParcelable("Data");
            int num = mBundle.getInt("Num");
            if (choiceQuestionBean != null) {
                // If the arguments or the bean are missing, mChoiceAnswerBeans and mAdapter stay
                // null and the title keeps its layout text.
                mTvTitle.setText(String.format("%s、%s", num, choiceQuestionBean.getContent()));
                mChoiceAnswerBeans = new ArrayList<>();
                mChoiceAnswerBeans.addAll(choiceQuestionBean.getList());
                mChoiceRecyclerView.setNestedScrollingEnabled(false);
                mChoiceRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                mAdapter = new ChoiceQuestionAdapter(mChoiceAnswerBeans);
                mChoiceRecyclerView.setAdapter(mAdapter);
            }
        }

        initCase();
        initVideo();

    }

    private void initVideo() {

    }

    /**
     * The case image list and its adapter start out empty here; refreshQuestion fills them when a
     * case question arrives.
     */
    private void initCase() {
        mCaseQuestionImageBeans = new ArrayList<>();
        mCaseQuestionAdapter = new CommonBaseAdapter<CaseQuestionImageBean>(R.layout.adapter_image_item, mCaseQuestionImageBeans) {
            @Override
            protected void convert(BaseViewHolder helper, CaseQuestionImageBean caseQuestionImageBean) {
                String imgUrl = caseQuestionImageBean.getPicUrl();
                ImageLoader.load(getContext(), imgUrl, helper.getView(R.id.imageView));
            }
        };
        mImageRecyclerView.setNestedScrollingEnabled(false);
        mImageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mImageRecyclerView.addItemDecoration(new LayoutManagerItemDecoration(10));
        mImageRecyclerView.setAdapter(mCaseQuestionAdapter);
    }

    @Override
    public void onDestroyView() {
        // All videos are released and the flag is reset before unbinding, so a recreated view sets
        // its video up again instead of assuming the old player still holds it.
        Jzvd.releaseAllVideos();
        isVideoSetUp = false;
        super.onDestroyView();
        unbinder.unbind();
    }




}
