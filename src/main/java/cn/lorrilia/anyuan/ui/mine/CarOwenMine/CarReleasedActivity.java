/*
 * Shows the list of published messages for the type passed in. start() puts an int "type" into the
 * Intent, and initData reads it back with a default of 0. It picks the title from that value and
 * adds a ReleaseMessageListFragment built with the same type into R.id.frameLayout. The presenter
 * carries no logic of its own.
 */
package cn.lorrilia.anyuan.ui.mine.CarOwenMine;

import android.content.Context;
import android.content.Intent;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.fragment.ReleaseMessageListFragment;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;

import com.blankj.utilcode.util.FragmentUtils;

/**
 * 车主已发布
 *
 */
public class CarReleasedActivity extends BaseMvpActivity<CarReleasedPresenter> implements CarReleasedContract.View {

    private int type = 0;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, CarReleasedActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected CarReleasedPresenter bindPresenter() {
        return new CarReleasedPresenter(this);
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void initData() {
        // A missing extra gives 0, which gets the same "已发布" title as any other value except 1.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            setTitle("货主发布");
        } else {
            setTitle("已发布");
        }
        // The fragment gets the same type value, so the list and the title always agree.
        FragmentUtils.add(getSupportFragmentManager(), ReleaseMessageListFragment.newInstance(type), R.id.frameLayout);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void requestData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_car_released;
    }

}
