/*
 * Wraps the shared LiteOrm database from BaseDataBaseManager for locally stored records. The user
 * and bound-car tables act as single-row stores: each update clears the table before inserting,
 * and each getter returns the first row or null. Chosen answers and exam-count records are saved,
 * queried and cleared as collections, with answers filterable by user code.
 */
package cn.lorrilia.anyuan.utils;

import cn.lorrilia.anyuan.model.ChooseAnswerBean;
import cn.lorrilia.anyuan.model.TransNumBean;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.anyuan.model.UserBindCarInfoBean;
import cn.lorrilia.baselibrary.utils.BaseDataBaseManager;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.ArrayList;
import java.util.List;

public class DataBaseManager {


    public static void updateUserInfo(UserBean userInfo){

        ArrayList<UserBean> user = BaseDataBaseManager.getInstance().getOrmDataBase().query(UserBean.class);

        // A null or empty table goes straight to insert; otherwise every row is deleted first, so
        // only the new user row remains.
        if (user == null || user.size() == 0){
            BaseDataBaseManager.getInstance().getOrmDataBase().insert(userInfo, ConflictAlgorithm.Abort);
        }else {
            BaseDataBaseManager.getInstance().getOrmDataBase().deleteAll(UserBean.class);
            BaseDataBaseManager.getInstance().getOrmDataBase().insert(userInfo, ConflictAlgorithm.Abort);
        }
    }

    public static void deleteUserInfo(){
        BaseDataBaseManager.getInstance().getOrmDataBase().delete(UserBean.class);
    }

    public static UserBean getUserInfo(){
        ArrayList<UserBean> user = BaseDataBaseManager.getInstance().getOrmDataBase().query(UserBean.class);
        if (user != null && user.size() > 0){
            // Only the first row is returned; since updates keep a single row, it is the current
            // user.
            return user.get(0);
        }
        return null;
    }

    public static UserBindCarInfoBean getBindCarInfo(){
        ArrayList<UserBindCarInfoBean> bindCarInfo = BaseDataBaseManager.getInstance().getOrmDataBase().query(UserBindCarInfoBean.class);
        if (bindCarInfo != null && bindCarInfo.size() > 0){
            return bindCarInfo.get(0);
        }
        return null;
    }

    public  static void updateUserBindCarInfo(UserBindCarInfoBean userBindCarInfo){
        ArrayList<UserBindCarInfoBean> bindCarInfo = BaseDataBaseManager.getInstance().getOrmDataBase().query(UserBindCarInfoBean.class);
        // Same clear-then-insert rule as updateUserInfo, keeping one bound-car row.
        if (bindCarInfo == null || bindCarInfo.size() == 0){
            BaseDataBaseManager.getInstance().getOrmDataBase().insert(userBindCarInfo, ConflictAlgorithm.Abort);
        }else {
            BaseDataBaseManager.getInstance().getOrmDataBase().deleteAll(UserBindCarInfoBean.class);
            BaseDataBaseManager.getInstance().getOrmDataBase().insert(userBindCarInfo, ConflictAlgorithm.Abort);
        }
    }

    public static void deleteUserBindCarInfo(){
        BaseDataBaseManager.getInstance().getOrmDataBase().delete(UserBindCarInfoBean.class);
    }

    public static void saveChooseAnswer(ChooseAnswerBean chooseAnswerBean){
        // Nothing is cleared before saving, unlike the single-row updates above.
        BaseDataBaseManager.getInstance().save(chooseAnswerBean);
    }

    public static List<ChooseAnswerBean> queryChooseAnswerByUserCode(String userCode){
        // Returns every answer whose userCode column equals the argument.
        return BaseDataBaseManager.getInstance()
                .getOrmDataBase()
                .query(new QueryBuilder<>(ChooseAnswerBean.class)
                        .whereEquals("userCode" , userCode));
    }

    public static void deleteChooseAnswerBean(){
        BaseDataBaseManager.getInstance().delete(ChooseAnswerBean.class);
    }


    //保存考试次数信息
    public static void saveTrueNum(TransNumBean transNumBean){
        BaseDataBaseManager.getInstance().save(transNumBean);
    }
    //查找考试次数信息
    public static List<TransNumBean> queryTrueNum(){
        // A QueryBuilder with no conditions returns every stored exam-count row.
        return BaseDataBaseManager.getInstance()
                .getOrmDataBase().query(new QueryBuilder<>(TransNumBean.class));
    }

    //清空考试次数信息
    public static void deleteTrueNum(){
        BaseDataBaseManager.getInstance().delete(TransNumBean.class);
    }



}
