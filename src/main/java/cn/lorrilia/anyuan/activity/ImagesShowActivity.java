/*
 * Shows one or more images full screen in a swipeable pager, with pinch zoom on each page, opened
 * on the page that matches a chosen path. A caller uses one of the two start overloads to put the
 * path list and the current path into the intent. onCreate hides the status bar, binds the views
 * and then runs initData, which reads those extras, picks the starting index and attaches the
 * inner adapter. The adapter builds a zoomable view for each page on demand and removes it when
 * the pager drops it.
 */
package cn.lorrilia.anyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.baselibrary.utils.ImageLoader;

import com.bm.library.PhotoView;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class ImagesShowActivity extends AppCompatActivity{

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private MyPagerAdapter mMyPagerAdapter;
    /**
     * The list is replaced in initData, either by the intent's list or by a new list that holds
     * only the single path.
     */
    private List<String> mImagePathList = new ArrayList<>();
    private String mImagePath;

    public static final String IMAGE_STRING = "image_string";
    public static final String IMAGE_List = "image_list";

    /**
     * Opens the pager over a list of paths, starting at imagePath if the list contains it; unlike
     * the single-image overload, it sets no new-task flag.
     */
    public static void start(Context context, ArrayList<String> imagePathList, String imagePath) {
        Intent intent = new Intent(context, ImagesShowActivity.class);
        intent.putExtra(IMAGE_STRING, imagePath);
        intent.putStringArrayListExtra(IMAGE_List, imagePathList);
        context.startActivity(intent);
    }

    public static void start(Context context, String imagePath) {
        Intent intent = new Intent(context, ImagesShowActivity.class);
        intent.putExtra(IMAGE_STRING, imagePath);
        // FLAG_ACTIVITY_NEW_TASK lets this overload start the screen from a context that is not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bar settings come before setContentView, so the layout is shown with the status bar
        // already hidden.
        ImmersionBar.with(this)
                .transparentBar()
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
        setContentView(R.layout.activity_images_show);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mImagePathList = getIntent().getStringArrayListExtra(IMAGE_List);
        mImagePath = getIntent().getStringExtra(IMAGE_STRING);
        // The start page defaults to 0 and becomes the last index whose path equals mImagePath;
        // for example, with list [a, b, a] and path a the loop ends at 2, and with no match it
        // stays 0.
        int index = 0;
        if (mImagePathList != null && mImagePathList.size() > 0) {
            for (int i = 0; i < mImagePathList.size(); i++) {
                if (mImagePathList.get(i).equals(mImagePath)) {
                    index = i;
                }
            }
        } else {
            // With a null or empty list, the single path becomes the only page, so the pager still
            // has one item.
            if (mImagePathList == null) {
                mImagePathList = new ArrayList<>();
            }
            mImagePathList.add(mImagePath);
        }
        mMyPagerAdapter = new MyPagerAdapter(this, mImagePathList);
        // Converts a 15 dp gap between pages to pixels; at density 2.0 this gives 30 px.
        int pageMargin = (int) (getResources().getDisplayMetrics().density * 15);
        mViewPager.setPageMargin(pageMargin);
        mViewPager.setAdapter(mMyPagerAdapter);
        // The start page is set after setAdapter because the pager needs its page count first.
        mViewPager.setCurrentItem(index);
    }

    /**
     * Pages are the PhotoView instances themselves, so each page view also acts as the key the
     * pager keeps for that position.
     */
    class MyPagerAdapter extends PagerAdapter{

        private Context mContext;
        private List<String> mImagesPath;

        MyPagerAdapter(Context context, List<String> imagePaths) {
            mContext = context;
            mImagesPath = imagePaths;
        }

        @Override
        public int getCount() {
            return mImagesPath == null ? 0 : mImagesPath.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Identity check, because instantiateItem returns the added view as the page key.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            String url = mImagesPath.get(position);
            PhotoView photoView = new PhotoView(mContext);
            // enable() turns on the PhotoView's zoom gestures; FIT_CENTER shows the whole image
            // when it is not zoomed.
            photoView.enable();
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.load(mContext, url, photoView);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view the pager got from instantiateItem, so only pages near the current
            // one stay in the container.
            container.removeView((View) object);
        }
    }

    @Override
    protected void onDestroy() {
        // The bar helper is released before super.onDestroy, while the activity is still alive.
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }
}
