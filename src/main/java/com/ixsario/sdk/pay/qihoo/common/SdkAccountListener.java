package com.ixsario.sdk.pay.qihoo.common;

/**
 * 描 述: 360帐号登录监听器
 */
public interface SdkAccountListener {

    /** 登录成功，获得授权码（失败时为空） */
    public void onGotAuthorizationCode(String authorizationCode);

    /** 登录出错 */
    public void onGotError(int errCode);

}
