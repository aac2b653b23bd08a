/*
 * Shows a paged list of cars for the car number given to newInstance, lets the user check exactly
 * one row, and reports that row's seat list and car number to the host activity. initParams reads
 * the argument and sets the interface name, parameters and bean class that the base list fragment
 * uses to request pages, while getData and getPage pull the rows and total page count out of each
 * response. initHolder paints each row from its checked flag, and the click handler flips those
 * flags and triggers the redraws.
 */
package cn.lorrilia.anyuan.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.model.ChooseCarInfoBean;
import cn.lorrilia.anyuan.model.ResponsePageBean;
import cn.lorrilia.baselibrary.base.BaseRecyclerListFragment;
import cn.lorrilia.baselibrary.widget.LayoutManagerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChooseBindCarListFragment extends BaseRecyclerListFragment<ChooseCarInfoBean, ResponsePageBean<ChooseCarInfoBean>> {


    /**
     * Set only when the host context implements the interface; while it is null, clicks still move
     * the highlight but nothing is reported.
     */
    private OnChooseCarListener mOnChooseCarListener;

    /**
     * Adapter position of the currently checked row, with -1 meaning nothing has been chosen yet;
     * keeping it lets the click handler uncheck the previous row so only one stays checked.
     */
    private int mLastPosition = -1;
    private String carNum;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnChooseCarListener) {
            mOnChooseCarListener = (OnChooseCarListener) context;
        }

    }



    /**
     * 用于Activity与Fragment之间进行传值的接口*/
    public interface OnChooseCarListener {
        void onChooseCar(List<String> seatList, String carNum);
    }

    /**
     * The car number goes into the arguments Bundle, which initParams reads back before the
     * request parameters are built.
     */
    public static ChooseBindCarListFragment newInstance(String carNum) {
        Bundle bundle = new Bundle();
        bundle.putString("carNum", carNum);
        ChooseBindCarListFragment fragment = new ChooseBindCarListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }



    /**
     * Left empty because initParams reads the arguments itself.
     */
    @Override
    protected void getBundle(Bundle bundle) {
    }

    @Override
    protected List<ChooseCarInfoBean> getData(ResponsePageBean<ChooseCarInfoBean> responseBean) {
        return responseBean.getData();
    }

    @Override
    protected int getPage(ResponsePageBean<ChooseCarInfoBean> responseBean) {
        // Hands the base class the response's total page count rather than the current page
        // number.
        return responseBean.getTotalPage();
    }

    @Override
    protected int initItemLayout() {
        return R.layout.adapter_choose_car_item;
    }


    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new LayoutManagerItemDecoration(15));
    }

    @Override
    protected BaseQuickAdapter.OnItemClickListener onItemClick() {
        return (adapter, view, position) -> {
            // Clicking the row that is already checked does nothing, so the host is not told about
            // the same car twice.
            if (position == mLastPosition) {
                return;
            }
            ChooseCarInfoBean chooseCarInfoBean = (ChooseCarInfoBean) adapter.getItem(position);
            if (chooseCarInfoBean != null) {
                chooseCarInfoBean.setChecked(true);

                if (mOnChooseCarListener != null) {
                    mOnChooseCarListener.onChooseCar(chooseCarInfoBean.getSeatList(), chooseCarInfoBean.getCarNum());
                }
            }
            // Redraws the clicked row so initHolder switches it to the green background.
            mAdapter.notifyItemChanged(position);


            // Unchecks the earlier row; for example, moving from row 2 to row 5 checks and reports
            // row 5, clears row 2, then stores 5. The null check covers the first click, when no
            // earlier row exists.
            ChooseCarInfoBean chooseCarInfoBeanLast = (ChooseCarInfoBean) adapter.getItem(mLastPosition);
            if (chooseCarInfoBeanLast != null) {
                chooseCarInfoBeanLast.setChecked(false);
            }
            mAdapter.notifyItemChanged(mLastPosition);

            mLastPosition = position;

        };
    }

    @Override
    protected void initParams() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            carNum = bundle.getString("carNum");
        }
        // carNum stays null if the fragment was created without arguments, and the null value is
        // still put into the parameters.
        mInterfaceName = "queryAllCarSeatByPage";
        mParams.put("carNum", carNum);
        mClass = ChooseCarInfoBean.class;
    }

    @Override
    protected void initHolder(BaseViewHolder holder, ChooseCarInfoBean item) {
        holder.setText(R.id.tv_car_num, item.getCarNum());
        RelativeLayout relativeLayout = holder.getView(R.id.relative_layout);
        if (item.isChecked()) {
            relativeLayout.setBackgroundResource(R.drawable.green_5corner_shape);
        } else {
            relativeLayout.setBackgroundResource(R.drawable.gray_5corner_shape);
        }
    }
}
