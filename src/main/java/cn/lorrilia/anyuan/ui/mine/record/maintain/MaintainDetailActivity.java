/*
 * Shows one maintenance record that start passes in: the plate number, the distance, an invoice
 * photo and up to three more photos in a three-column grid. start stores the MaintainRecordBean in
 * the intent under the key "Data", and initData reads it back under the same key, so the two keys
 * must stay in step. The non-empty photo URLs are collected in mImages. That list backs the grid
 * adapter and is also handed to the image viewer when a cell is tapped. The invoice URL is kept in
 * mInvoiceUrl for its own click handler.
 */
package cn.lorrilia.anyuan.ui.mine.record.maintain;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.activity.ImagesShowActivity;
import cn.lorrilia.anyuan.model.MaintainRecordBean;
import cn.lorrilia.baselibrary.adapter.CommonBaseAdapter;
import cn.lorrilia.baselibrary.base.BaseSimpleActivity;
import cn.lorrilia.baselibrary.utils.ImageLoader;
import cn.lorrilia.baselibrary.widget.GridInsetDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class MaintainDetailActivity extends BaseSimpleActivity {
    @BindView(R.id.tv_car_num)
    TextView mTvCarNum;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.iv_invoice)
    ImageView mIvInvoice;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Grid adapter over mImages. It is created in initData, and only when the record extra is
     * present.
     */
    private CommonBaseAdapter<String> mAdapter;
    private String mInvoiceUrl;
    private ArrayList<String> mImages;

    public static void start(Context context, MaintainRecordBean maintainRecordBean) {
        Intent intent = new Intent(context, MaintainDetailActivity.class);
        // The bean travels as a Serializable extra, and initData reads it back with
        // getSerializableExtra under this same key.
        intent.putExtra("Data", maintainRecordBean);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        setTitle("保养详情");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_maintain_detail;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        // Opens the viewer with the whole photo list and the tapped URL, so position must index
        // mImages, the same list that backs mAdapter.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImagesShowActivity.start(MaintainDetailActivity.this, mImages, mImages.get(position));
            }
        });
    }

    @Override
    protected void initData() {
        // This is null when the screen was started without the extra. In that case every view
        // keeps its layout default and mImages and mAdapter are left unset.
        MaintainRecordBean detail = (MaintainRecordBean) getIntent().getSerializableExtra("Data");
        if (detail != null) {
            mTvCarNum.setText(detail.getCarNum());
            // For example, a km of "1200" shows as "1200公里"; an empty or null km shows as unknown.
            mTvDistance.setText(TextUtils.isEmpty(detail.getKm()) ? "未知" : String.format("%s公里", detail.getKm()));
            mInvoiceUrl = detail.getBillPicUrl();
            ImageLoader.load(this, mInvoiceUrl, mIvInvoice);
            // The photo slots are copied in the order one, two, three, and empty ones are skipped.
            // For example, a record with only listOne and listThree gives a two-item list in which
            // position 1 is listThree.
            mImages = new ArrayList<>();
            String listOne = detail.getListOne();
            String listTwo = detail.getListTwo();
            String listThree = detail.getListThree();
            if (!TextUtils.isEmpty(listOne)) {
                mImages.add(listOne);
            }
            if (!TextUtils.isEmpty(listTwo)) {
                mImages.add(listTwo);
            }
            if (!TextUtils.isEmpty(listThree)) {
                mImages.add(listThree);
            }

            mAdapter = new CommonBaseAdapter<String>(R.layout.adapter_image_item, mImages) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    ImageLoader.load(MaintainDetailActivity.this, item, helper.getView(R.id.imageView));
                }
            };
            // The decoration is given the same span count as the layout manager, 3.
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            mRecyclerView.addItemDecoration(new GridInsetDecoration(3, 10, 0, true));
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.iv_invoice)
    public void onInvoiceImageClick() {
        // Opens the viewer on the invoice URL alone, apart from the grid's photo list.
        ImagesShowActivity.start(this, mInvoiceUrl);
    }
}
