package cn.lorrilia.anyuan.model;

import com.litesuits.orm.db.annotation.Table;

/**
 * One row per correctly answered question; the row count is the number of right answers.
 */
@Table("trans_num")//表名
public class TransNumBean {
    private int id;
    private int isTrue;//答案正确

    public TransNumBean() {
    }

    public TransNumBean(int isTrue) {
        this.isTrue = isTrue;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsTrue() {
        return isTrue;
    }

    public void setIsTrue(int isTrue) {
        this.isTrue = isTrue;
    }
}
