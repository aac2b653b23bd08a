/*
 * Lets the user switch to another car. A keyword search shows ChooseBindCarListFragment in
 * frameLayout, and onChooseCar receives the chosen car number and its seat list. After that, the
 * seat row lets the user pick a seat. Confirm passes car and seat to UploadCarNumPictureActivity
 * with request code 1, and this activity closes once that screen returns RESULT_OK. The selection
 * lives in mSeats, mChooseCarNum and mChooseSeatNum, which only onChooseCar and the seat dialog
 * set.
 */
package cn.lorrilia.anyuan.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;
import cn.lorrilia.baselibrary.widget.dialog.ListDialog;

import com.blankj.utilcode.util.FragmentUtils;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class SwitchCarActivity extends BaseMvpActivity<SwitchCarPresenter>
    implements SwitchCarContract.View, ChooseBindCarListFragment.OnChooseCarListener {
  @BindView(R.id.tv_curr_site)
  TextView mTvCurrSite;
  @BindView(R.id.ll_choose_site)
  LinearLayout mLlChooseSite;
  @BindView(R.id.tv_confirm)
  TextView mTvConfirm;
  @BindView(R.id.et_search)
  EditText mEtSearch;

  /**
   * Seat options for the chosen car; null until onChooseCar runs.
   */
  private List<String> mSeats;
  private String mChooseCarNum;
  private String mChooseSeatNum;

  public static void start(Context context) {
    context.startActivity(new Intent(context, SwitchCarActivity.class));
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_switch_car;
  }

  @Override
  protected void initData() {
  }

  @Override
  protected void initView() {
  }

  @Override
  protected void requestData() {

  }

  @Override
  protected void initTitleBar() {
    setTitle("切换车辆");
  }

  @Override
  protected void initListener() {
    mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
      // Only the keyboard's search action is handled. Returning false for other actions or for
      // empty input leaves the event to default handling.
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        String search = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(search)) {
          ToastUtils.show("请输入搜索关键字");
          return false;
        }
        // Each search replaces the previous result fragment in frameLayout.
        FragmentUtils.replace(getSupportFragmentManager(), ChooseBindCarListFragment.newInstance(search), R.id.frameLayout);
        return true;
      }
      return false;
    });
  }

  @Override
  protected SwitchCarPresenter bindPresenter() {
    return new SwitchCarPresenter(this);
  }

  /**
   * Both ids share this handler; the switch on the view id tells them apart.
   */
  @OnClick({R.id.ll_choose_site, R.id.tv_confirm})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_choose_site:
        new ListDialog.Builder(this)
            .setTitle("请选择驾驶位")
            .setItems(mSeats)
            .addAction((dialog, index) -> {
              mTvCurrSite.setText(mSeats.get(index));
              mChooseSeatNum = mSeats.get(index);
            })
            .create()
            .show();
        break;
      case R.id.tv_confirm:
        // Only the car number is checked. mChooseSeatNum may still be null when the car has no
        // seats, and it is passed on as is.
        if (TextUtils.isEmpty(mChooseCarNum)) {
          ToastUtils.show("请选择驾驶位");
          return;
        }
        // Request code 1 is the value matched in onActivityResult.
        UploadCarNumPictureActivity.start(this, mChooseCarNum, mChooseSeatNum, 1);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other request code or result, such as a cancelled upload, keeps this screen open.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      finish();
    }
  }

  @Override
  public void saveBindCarComplete() {

  }

  @Override
  public void onChooseCar(List<String> seats, String carNum) {
    // Picking a car enables confirm and reveals the seat row. The first seat becomes the default,
    // e.g. seats ["A","B"] preselect "A".
    mTvConfirm.setEnabled(true);
    mLlChooseSite.setVisibility(View.VISIBLE);
    mSeats = seats;
    // With an empty seat list, no seat is chosen.
    if (mSeats.size() > 0) {
      mChooseSeatNum = mSeats.get(0);
      mTvCurrSite.setText(mChooseSeatNum);
    } else {
      mChooseSeatNum = null;
      mTvCurrSite.setText("");
    }
    mChooseCarNum = carNum;
  }
}
