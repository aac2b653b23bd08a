/*
 * Shows one video question: a text description and a JzvdStd player, both filled from the
 * VideoQuestionBean passed in the arguments. The views are bound with ButterKnife in onCreateView
 * and unbound in onDestroyView. initData runs from onViewCreated, so the views are bound before it
 * uses them. Becoming hidden or visible pauses or resumes playback, and onPause releases all
 * videos.
 */
package cn.lorrilia.anyuan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.model.VideoQuestionBean;

import com.orhanobut.logger.Logger;

public class VideoQuestionFragment extends Fragment {

    @BindView(R.id.detail_player)
    JzvdStd mDetailPlayer;

    @BindView(R.id.tv_content)
    TextView mTvContent;
    Unbinder unbinder;

    public static VideoQuestionFragment newInstance(VideoQuestionBean videoQuestionBean) {
        Bundle args = new Bundle();
        // The bean is stored as a Parcelable under the key "Data", which initData reads back.
        args.putParcelable("Data", videoQuestionBean);
        VideoQuestionFragment fragment = new VideoQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_question, container, false);
        // The unbinder is kept so that onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding pauses playback and showing resumes it, both through static JzvdStd calls. The
        // pause is skipped while mDetailPlayer is not yet bound.
        if (!isVisibleToUser) {
            if (mDetailPlayer != null) {
                JzvdStd.goOnPlayOnPause();
            }
        } else {
            JzvdStd.goOnPlayOnResume();
        }
    }

    private void initData() {
        Bundle args = getArguments();
        // Missing arguments or a null bean leave both views empty and start no video.
        if (args != null) {
            VideoQuestionBean bean = args.getParcelable("Data");
            if (bean != null) {
                mTvContent.setText(bean.getDescribe());
                // The player is set up and started only from a non-null bean.
                mDetailPlayer.setUp(bean.getVideoUrl(), bean.getVideoName(), Jzvd.SCREEN_NORMAL);
                mDetailPlayer.startVideo();
            }
        }
    }

    @Override
    public void onPause() {
        // Every Jzvd video is released before the fragment finishes pausing.
        Jzvd.releaseAllVideos();
        Logger.d("onPause");
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound view fields are null after this call.
        unbinder.unbind();
    }
}
