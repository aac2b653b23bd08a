/*
 * Maps rows of the user_bind_car_info table through the litesuits ORM @Table annotation, holding
 * an id, a new car number and a status.
 */
package cn.lorrilia.anyuan.model;

import com.litesuits.orm.db.annotation.Table;

@Table("user_bind_car_info")
public class UserBindCarInfoBean {
    private int id;
    private String newCarNum;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getNewCarNum() {
        return newCarNum;
    }

    public void setNewCarNum(String newCarNum) {
        this.newCarNum = newCarNum;
}
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
