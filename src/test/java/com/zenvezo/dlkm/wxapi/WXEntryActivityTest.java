/*
 * Drives the WeChat login round trip: login_weiXin marks a login pending, then answer() plays
 * WeChat's reply by launching WXEntryActivity with a SendAuth response. Each test checks the
 * scripts sent to the game, read from the log under the JavaScript bridge's tag, along with
 * ReqState and whether the entry activity finishes.
 */
package com.zenvezo.dlkm.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The WeChat login job. The WeChat app is not here: each test sends WXEntryActivity the intent
 * that WeChat sends, built with the SDK's own classes and checksum.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Before
    public void launch() {
        // Launching AppActivity sets the static activity and wxApi that login_weiXin and answer's
        // Intent use; clearing the log afterwards means each test reads only its own scripts.
        Robolectric.buildActivity(AppActivity.class).setup();
        ShadowLog.clear();
    }

    /**
     * errCode and code go into the extras through the response's own toBundle; refusals pass a
     * null code.
     */
    private static WXEntryActivity answer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        Intent intent = new Intent(AppActivity.activity, WXEntryActivity.class)
                .putExtras(extras)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.CHECK_SUM, a.a(content, Build.SDK_INT, "com.tencent.mm"));
        // setup runs onCreate, so WXEntryActivity has handled the answer before the instance is
        // returned.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void loginBringsTheCodeToTheGame() {
        AppActivity.login_weiXin();
        // ReqState is already 0 because runOnUiThread runs the request at once on the test's
        // thread, which is the UI thread.
        assertEquals(0, AppActivity.ReqState);
        WXEntryActivity entry = answer(BaseResp.ErrCode.ERR_OK, "code42");
        assertEquals("listener_weiXin(\"code42\")",
                ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).get(0).msg);
        assertEquals(-1, AppActivity.ReqState);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void refusedAnswerOrNoPendingLoginBringsNoCode() {
        AppActivity.login_weiXin();
        assertTrue(answer(BaseResp.ErrCode.ERR_USER_CANCEL, null).isFinishing());
        assertEquals(-1, AppActivity.ReqState);
        AppActivity.login_weiXin();
        answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertEquals(-1, AppActivity.ReqState);
        // This OK answer comes with no login pending, since ReqState is -1, and the check below
        // shows that it brings the game no code.
        answer(BaseResp.ErrCode.ERR_OK, "code42");
        assertEquals(0, ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).size());
    }
}
