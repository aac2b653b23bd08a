/*
 * Finishes a WeChat login: it receives the authorization result, trades the returned code for an
 * access token, fetches the WeChat profile, then looks up the app user by union id. onCreate hands
 * the launching intent to the WeChat API, which calls back onResp, and only a successful
 * login-type response starts the request chain in getUserInfo. Each request in the chain feeds the
 * next through flatMap. The outcome is posted on the default EventBus: the found UserBean when it
 * carries a user code, otherwise a RequestWxInfoEvent holding the profile fields.
 */
package cn.lorrilia.anyuan.wxapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import cn.lorrilia.anyuan.event.RequestWxInfoEvent;
import cn.lorrilia.anyuan.event.WxLoginFailedEvent;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.RetrofitClient;
import cn.lorrilia.baselibrary.http.RxUtils;
import cn.lorrilia.baselibrary.widget.dialog.LoadingDialog;

import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * className : WXEntryActivity
 * <p>
 * description : 登录时微信回调页面
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * Compared with the response type in onResp; only this type starts the token exchange.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; // 登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; // 分享

    /**
     * Created in onCreate and used only to dispatch the incoming intent to this handler.
     */
    private IWXAPI iwxapi;
    private LoadingDialog mLoadingDialog;
    private String openid;
    private String unionid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The last argument to the SDK factory turns off app signature checking.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        mLoadingDialog = new LoadingDialog(this, this);
        try {
            // handleIntent calls back onReq or onResp; false means the intent is not a WeChat
            // callback, so the activity closes. An exception is only printed and does not close
            // the activity.
            boolean handleIntent = iwxapi.handleIntent(getIntent(), this);
            if (!handleIntent) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    // app发送消息给微信，处理返回消息的回调
    @Override
    public void onResp(BaseResp baseResp) {
        int type = baseResp.getType();
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:  // -4 用户拒绝授权
            case BaseResp.ErrCode.ERR_USER_CANCEL:  // -2 用户取消
                finish();
                break;
            // The auth code is usable once, so it goes straight to the token request; a successful
            // response of another type neither requests nor finishes here.
            case BaseResp.ErrCode.ERR_OK:   // 0 用户同意
                // 获取code
                final String code = ((SendAuth.Resp) baseResp).code;
                if (type == RETURN_MSG_TYPE_LOGIN) {
                    //拿到了微信返回的code,立马再去请求access_token
                    getUserInfo(code);
                }
                break;
            // Any other error code closes the activity without posting an event.
            default:
                finish();
                break;
        }
    }

    /**
     * 获取openid accessToken值用于后期操作
     *
     * @param code 请求码
     */
    private Observable<HashMap> getAccessToken(String code) {
        // Uses the "authorization_code" grant; the JSON reply arrives as a raw HashMap, so later
        // steps read it by key.
        return RetrofitClient.getApiService()
                .requestWxAccessToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code, "authorization_code");
    }

    private void getUserInfo(String code) {
        // Created outside the chain so the second flatMap can fill it and onNext can post it when
        // no app user exists.
        final RequestWxInfoEvent event = new RequestWxInfoEvent();
        Observable<UserBean> userObservable = getAccessToken(code)
                .flatMap(new Function<HashMap, ObservableSource<HashMap>>() {
                    @Override
                    public ObservableSource<HashMap> apply(HashMap map) {
                        // Takes access_token and openid from the token reply; a missing key
                        // becomes a null argument.
                        return RetrofitClient.getApiService().requestWxUserInfo((String) map.get("access_token"), (String) map.get("openid"));
                    }
                })
                .flatMap(new Function<HashMap, ObservableSource<UserBean>>() {
                    @Override
                    public ObservableSource<UserBean> apply(HashMap map) {
                        event.setHeadimgurl((String) map.get("headimgurl"));
                        event.setNickname((String) map.get("nickname"));
                        event.setUnionid((String) map.get("unionid"));
                        // String.valueOf turns a numeric sex value into text, and a missing one
                        // into "null".
                        event.setSex(String.valueOf(map.get("sex")));
                        // The app user lookup keys on the WeChat unionid, not the openid.
                        return HttpRequest.post("queryAppUsersByUnionId").params("unionId", (String) map.get("unionid")).beanObservable(UserBean.class);
                    }
                });

        userObservable.compose(RxUtils.rxSchedulerHelper()).as(RxUtils.bindLifecycleOwner(this)).subscribe(new Observer<UserBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserBean bean) {
                        // An empty user code means the union id matched no app user, so listeners
                        // get the WeChat profile instead of a user.
                        if (TextUtils.isEmpty(bean.getUserCode())){
                            EventBus.getDefault().post(event);
                        }else {
                            EventBus.getDefault().post(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in any of the three requests ends here: toast, failure event,
                        // then close.
                        ToastUtils.show("登录失败" + e.getMessage());
                        EventBus.getDefault().post(new WxLoginFailedEvent());
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        finish();
                    }
                });
    }
}
