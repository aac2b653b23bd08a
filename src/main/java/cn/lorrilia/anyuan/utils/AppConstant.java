/*
 * String constants used app-wide: timer names for the password-reset, phone-binding and
 * registration code countdowns, names for the last login phone, user code and name, submission
 * mode and count, and login type, plus the WeChat app id and secret.
 */
package cn.lorrilia.anyuan.utils;

public class AppConstant {

    //忘记密码倒计时
    public static final String FORGET_PSW_CODE_TIMER = "forget_psw_code_timer";
    //绑定手机倒计时
    public static final String BIND_PHONE_CODE_TIMER = "bind_phone_code_timer";
    //注册倒计时
    public static final String REGISTER_CODE_TIMER = "register_code_timer";
    //上次登录的手机号
    public static final String LAST_LOGIN_PHONE = "last_login_phone";
    //用户提交方式
    public static final String TRANS_CODE = "trans_code";
    //用户userCode
    public static final String USER_CODE = "user_code";
    //用户名
    public static final String USER_NAME = "user_name";
    //提交次数
    public static final String TRANS_NUM = "transNum";
    //登录方式
    public static final String LOGIN_TYPE = "loginType";
    //微信APP_ID
    public static final String WX_APP_ID="YOUR_WX_APP_ID";
    //微信密钥
    public static final String WX_SECRET="YOUR_WX_SECRET";


}
