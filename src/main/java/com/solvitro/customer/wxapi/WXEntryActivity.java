/*
 * Activity that receives WeChat SDK callbacks through the Umeng WXCallbackActivity parent. It
 * ignores requests arriving from WeChat and forwards every response to the parent unchanged.
 */
package com.solvitro.customer.wxapi;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调的activity
 * 
 */
public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onReq(BaseReq req) {
    	//这里不需要处理微信向第三方应用发送的请求
    }

    @Override
    public void onResp(BaseResp resp) {
    	//回调交给父类处理
        super.onResp(resp);
    }
}
