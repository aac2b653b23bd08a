/*
 * Fetches the agreement list for the view. It posts the queryAgreement request, tied to the
 * presenter's lifecycle owner, and turns each returned element into a RegisterAgreementBean. The
 * resulting list goes to the view. The start, error and completion hooks only defer to the shared
 * callback's own behaviour.
 */
package cn.lorrilia.anyuan.ui.mine.record;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.anyuan.model.RegisterAgreementBean;
import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class MineAgreementPresenter extends BasePresenter<MineAgreementContract.View>
        implements MineAgreementContract.Presenter {

    MineAgreementPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void getAgreementRegister() {
        HttpRequest.post("queryAgreement")
                .bindLifecycle(mLifecycleOwner)
                .execute(List.class, new SimpleHttpCallBack<List>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(List list) {
                        List<RegisterAgreementBean> listBean = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            // The toString text of each raw element is parsed with fastjson into a
                            // bean. Order is kept, and an empty response yields an empty list that
                            // is still delivered to the view.
                            listBean.add(JSON.parseObject(list.get(i).toString(), RegisterAgreementBean.class));

                        }
                        getView().getAgreement(listBean);

                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }
}
