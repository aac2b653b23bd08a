/*
 * Holds one score entry: an integer score, the reason text and a creation time kept as a long,
 * each read and written through plain accessors.
 */
package cn.lorrilia.anyuan.model;

public class ScoreBean {
    private String reason;
    private long createDt;
    private int score;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getCreateDt() {
        return createDt;
    }

    public void setCreateDt(long createDt) {
        this.createDt = createDt;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
