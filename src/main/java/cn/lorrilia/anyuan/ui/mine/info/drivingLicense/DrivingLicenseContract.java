package cn.lorrilia.anyuan.ui.mine.info.drivingLicense;

import cn.lorrilia.baselibrary.base.BaseContract;

import java.io.File;

/**
 * 行车证
 */
public interface DrivingLicenseContract  {

  interface View extends BaseContract.BaseView {

    /**
     * 保存完成
     */
    void saveComplete();
  }

  /**
   * The first parameter is sent as carNum; the three files are the original, copy and annual
   * review images.
   */
  interface Presenter extends BaseContract.BasePresenter<DrivingLicenseContract.View> {
    /**
     * 提交
     * @param runNum 行车证号
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param originalFile 原件
     * @param copyFile 复印件
     * @param reviewFile 年审
     */
    void saveCarLicense(String newCarNum,String runNum, long startTime, long endTime, File originalFile, File copyFile, File reviewFile);
  }
}
