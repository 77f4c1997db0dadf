// Stand-in for the WeChat SDK's Resp type (a share and sign-in service that can't be had here).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
}
