/*
 * Receives WeChat SDK results for the game. onCreate hands the launching intent to the shared
 * AppActivity.wxApi, which dispatches it to onReq or onResp on this activity. On a successful
 * response while AppActivity.ReqState is 0, the auth code is passed to
 * AppActivity.listener_weiXin. Each response, whatever its outcome, resets ReqState to -1 and
 * closes the activity.
 */
package com.zenvezo.dlkm.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppConfig;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// handleIntent passes the result to onReq or onResp on this activity. Exceptions are
			// caught so that an unreadable intent does not crash it; the activity then closes.
			AppActivity.wxApi.handleIntent(getIntent(), this);
		} catch (Exception ex) {
			ex.printStackTrace();
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
		Log.d(AppConfig.TAG, "onPayFinish, errCode = ");
	}

	@Override
	public void onResp(BaseResp resp) {

		Log.d(AppConfig.TAG,"微信回调"+resp.errCode);
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				// 0 表示当前为登录授权请求
				if(AppActivity.ReqState==0){
					// ReqState 0 is what makes this cast to SendAuth.Resp valid; its code field is
					// what the game receives.
					SendAuth.Resp response = (SendAuth.Resp) resp;
					String code = response.code;
					AppActivity.listener_weiXin(code);
				}
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				Log.e(AppConfig.TAG, "请求被拒绝");
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Log.e(AppConfig.TAG, "发送取消");
				Log.e(AppConfig.TAG, "请求被拒绝");
				break;
			default:
				Log.e(AppConfig.TAG, "发送返回");
				break;
		}
		// Reset on every outcome, so a later response is treated as a login result only if
		// ReqState is set to 0 again.
		AppActivity.ReqState =  -1;
		finish();
	}
}
