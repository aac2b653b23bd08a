/*
 * Holds only serverDate from the reply, as a long that stays 0 when never set.
 */
package cn.lorrilia.anyuan.model;

/**
 * Reply to a learning summary.
 */
public class LearnInfoResponseData {
    private long serverDate;//服务器时间

    public LearnInfoResponseData() {
    }

    public long getServerDate() {
        return serverDate;
    }

    public void setServerDate(long serverDate) {
        this.serverDate = serverDate;
    }
}
