package cn.lorrilia.anyuan.model;

import java.util.List;

/**
 * Vehicle driving licence of the bound car. Times are millis.
 */
public class DriviingLicenseInfoBean {

    /**
     * runNum : string
     * startTime : 0
     * endTime : 0
     * imageList : [{"type":"4","picUrl":"string"}]
     */

    private String runNum;//行驶证号
    private long startTime;//注册日期
    private long endTime;//到期日期
    private List<ImageListBean> imageList;

    public DriviingLicenseInfoBean() {
    }

    public String getRunNum() {
        return runNum;
    }

    public void setRunNum(String runNum) {
        this.runNum = runNum;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageListBean> imageList) {
        this.imageList = imageList;
    }

    /**
     * One licence picture. type "4" main page, "5" second page, "6" annual inspection record.
     */
    public static class ImageListBean {
        private String type;//图片类型
        private String picUrl;//图片地址

        public ImageListBean() {
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
