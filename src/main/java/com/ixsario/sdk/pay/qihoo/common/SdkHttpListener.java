package com.ixsario.sdk.pay.qihoo.common;

/**
 * 描 述: http请求监听器
 */
public interface SdkHttpListener {
    
    /**
     * 请求响应
     * 
     * @param data 响应字符串
     */
    public void onResponse(String data);
    
    /** 请求取消 */
    public void onCancelled();

}
