// Stand-in for the XBanner library (com.stx.xhb.xbanner), which no registry here serves: only the members this
// app calls. A ViewPager of ImageViews, filled by the XBannerAdapter, that moves on every 5 s while auto play
// is on and wraps from the last page back to the first.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {

    private static final long INTERVAL = 5000;

    private final ViewPager mPager;
    private final List<Object> mModels = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private XBannerAdapter mAdapter;
    private boolean mAutoPlay;

    private final Runnable mAdvance = new Runnable() {
        @Override
        public void run() {
            if (mModels.size() > 1) {
                // With three models, the page after index 2 is (2 + 1) % 3 = 0. In this stub that
                // means a smooth scroll back across every page, unlike XBanner's endless loop.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mModels.size());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setAdapter(new BannerPagerAdapter());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * In this stub, auto play runs only after startAutoPlay(). XBanner, with its default auto-play
     * setting, starts it on its own once data is set.
     */
    public void setBannerData(List<?> models) {
        mModels.clear();
        mModels.addAll(models);
        mPager.getAdapter().notifyDataSetChanged();
        mPager.setCurrentItem(0, false);
    }

    public void startAutoPlay() {
        stopAutoPlay();
        mAutoPlay = true;
        postDelayed(mAdvance, INTERVAL);
    }

    public void stopAutoPlay() {
        mAutoPlay = false;
        removeCallbacks(mAdvance);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAdvance);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoPlay) {
            startAutoPlay();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mModels.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final Object model = mModels.get(position);
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(XBanner.this, model, v, position);
                }
            });
            if (mAdapter != null) {
                mAdapter.loadBanner(XBanner.this, model, page, position);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
