/*
 * Acts as the Android activity that Unity talks to for one distribution channel. Unity calls its
 * public methods to start TapTap login, the anti-addiction check, the update and review pages, and
 * rewarded video ads. Results go back to the Unity object "JavaManager" through UnitySendMessage.
 * OnUnityInit sets up analytics, login, anti-addiction and the ad mediation SDK, and does so only
 * once per instance. In ShowAd, a rewarded ad that plays to completion or passes reward
 * verification sets a pending flag, which Unity polls and clears through TryGetPendingAward.
 */
package com.dalrerix.plugin;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tapsdk.antiaddiction.Config;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.tds.common.utils.TapGameUtil;
import com.tds.tapdb.sdk.TapDB;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Game2KuaiBaoActivity  extends UnityPlayerActivity implements IUnityPlugin{
    private static final String TAG = "Unity";

    private static final String adAppId = "YOUR_GROMORE_APP_ID";//穿山甲的id
    private static final String adAppName = "末世空间异能";

    /**
     * Returned unchanged by GetChannelType so the Unity side can tell which channel build is
     * running.
     */
    private  static final String channelType ="KuaiBao";

    private static final String clientID = "YOUR_TAPTAP_CLIENT_ID";
    private static final String taptapAppId = "YOUR_TAPTAP_APP_ID";
    //应用在Tap上的游戏页面的URL地址
    private static final String taptapUrl = "https://www.taptap.cn/app/YOUR_TAPTAP_APP_ID";

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    /**
     * Read and set only in OnUnityInit, so a second call from Unity on the same activity returns
     * at once and no SDK is initialized twice.
     */
    private boolean IsUnityInit = false;

    /**
     * The order is: TapDB, then TapLoginHelper.init, then anti-addiction (which enables Tap
     * login), then the login callback, and last the ad config check followed by
     * GMMediationAdSdk.initialize. GetVersionName feeds the TapDB version.
     */
    public void OnUnityInit() {

        if (IsUnityInit)
            return;

        IsUnityInit = true;

        // 初始化激活
        TapDB.init(this.getApplicationContext(), clientID, "taptap", GetVersionName(), true);

        //登录需要
        TapLoginHelper.init(this, clientID);
        //防沉迷
        AntiAddictionUIKit.init(this, new Config.Builder()
                        .withClientId(clientID)
                        .enableTapLogin(true)
                        .showSwitchAccount(false)
                        .build()
                , new AntiAddictionUICallback() {
                    @Override
                    public void onCallback(int code, Map<String, Object> extraInfo) {
                        // 500: 玩家登录后可以进行游戏
                        if (code == 500) {
                            Log.d("TapTap-AntiAddiction", "玩家登录后判断当前玩家可以进行游戏");
                            UnityPlayer.UnitySendMessage("JavaManager", "OnFCMSuccess", "");
                        }
                    }
                });
        //登录回调
        TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {

            @Override
            public void onLoginSuccess(AccessToken currentToken) {
                Log.d(TAG, "TapTap authorization succeed");

                Profile profile = TapLoginHelper.getCurrentProfile();
                //具体消息格式
                Map<String, String> loginResult = new LinkedHashMap<>();
                loginResult.put("LoginType", "TapTap");
                loginResult.put("UserId", String.valueOf(profile.getUnionid()));
                loginResult.put("Username", String.valueOf(profile.getName()));
                loginResult.put("Code", String.valueOf(currentToken.access_token));
                loginResult.put("Key", String.valueOf(currentToken.mac_key));
                loginResult.put("ClientId", clientID);
                String jsonResult = new Gson().toJson(loginResult);
                UnityPlayer.UnitySendMessage("JavaManager", "OnChannelLoginSuccess", jsonResult);
            }

            @Override
            public void onLoginCancel() {

                // Both cancel and error only log; no message reaches Unity, so the game side gets
                // no reply for these outcomes.
                Log.d(TAG, "TapTap authorization cancelled");
            }

            @Override
            public void onLoginError(AccountGlobalError error) {

                Log.d(TAG, "TapTap authorization failed. cause: " + error.getMessage());
            }
        });

        //广告回调
        loadAdWithCallback();
        GMAdConfig config = new GMAdConfig.Builder()
                .setAppId(adAppId)
                .setAppName(adAppName)
                .build();

        GMMediationAdSdk.initialize(this, config);

        Log.d(TAG, "*****A1language*****" + getResources().getConfiguration().locale.getLanguage() + "," + getResources().getConfiguration().locale.getDisplayCountry());
    }

    /**
     * Kept in a field so the same instance can be unregistered in onDestroy. Its configLoad only
     * logs, so a ShowAd that was refused must be called again once config is ready.
     */
    private GMSettingConfigCallback mSettingConfigCallback  = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            //config配置拉取成功
            Log.e(TAG, "load ad 在config 回调中加载广告");
        }
    };

    /**
     * If the mediation config is already loaded, this only logs; otherwise it registers
     * mSettingConfigCallback to hear when the config arrives. Neither branch loads an ad.
     */
    private void loadAdWithCallback()  {
        if (GMMediationAdSdk.configLoadSuccess())  {
            // config配置已经存在
            Log.e(TAG, "load ad 当前config配置存在，直接加载广告");

        }  else {
            //注册config请求回调
            Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Replaced on every ShowAd call. The cached callback shows whichever instance this field holds
     * at that moment.
     */
    private GMRewardAd rewardAd;
    private GMRewardedAdListener rewardedAdListener;

    public void ShowAd(String userId, String adUnitId) {

        // Without loaded config, this shows a toast, registers the config callback again and
        // returns without an ad; Unity has to retry.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GameUtils.ShowToast("广告系统未就绪,请稍后重试");
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
            return;
        }

        rewardAd = new GMRewardAd(this, adUnitId);

        //各广告平台的自定义数据
        Map<String, String> customData = new HashMap<String, String>();
        customData.put("pangle", "pangle media_extra");
        customData.put("gdt", "gdt custom data");
        customData.put("ks", "ks custom data");
        //创建Ad请求的配置
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true) //静音设置
                .setVolume(0)//设置音量大小
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) //广点通条件配置
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) //百度条件配置
                .setCustomData(customData)
                .setRewardName("金币") // 设置奖励名称
                .setRewardAmount(3) // 设置奖励数量
                .setUserID(userId) // 设置用户ID
                .setOrientation(Configuration.ORIENTATION_PORTRAIT) //设置广告视频方向
                .build();

        //加载广告
        rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            // A load failure logs the SDK message and shows it in a toast, so the player sees the
            // error text; Unity is not notified.
            @Override
            public void onRewardVideoLoadFail(AdError error) {
                //加载失败回调
                Log.d(TAG, "ad error :" + error.message);
                ShowToast( "(截图发论坛)"+"ad error :" + error.message);
            }
            @Override
            public void onRewardVideoAdLoad() {
                //广告位加载成功回调
                Log.d(TAG, "onRewardVideoAdLoad");
            }
            // The ad is shown only after its video material is cached, using
            // UnityPlayer.currentActivity as the host activity.
            @Override
            public void onRewardVideoCached() {
                //广告视频素材缓存成功回调
                Log.d(TAG, "onRewardVideoCached");
                //缓存完成后展示广告
                rewardAd.showRewardAd(UnityPlayer.currentActivity);
            }
        });

        //设置广告监听
        rewardedAdListener = new GMRewardedAdListener() {
            @Override
            public void onRewardClick() {
                //广告点击回调
                Log.d(TAG, "onRewardClick");
            }
            // Both reward verification and video completion set the same boolean, so a view that
            // fires both still yields one pending award, not two.
            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                //视频广告完整播放的奖励验证结果回调

                Log.d(TAG, "onRewardVerify");
                hasPendingAward = true;
            }
            @Override
            public void onRewardedAdClosed() {
                //广告关闭回调
                Log.d(TAG, "onRewardedAdClosed");
            }
            @Override
            public void onRewardedAdShow() {
                //广告视频开始展示回调
                Log.d(TAG, "onRewardedAdShow");
            }
            // Show failures and video errors only log and toast; hasPendingAward stays unchanged,
            // so no award is granted.
            @Override
            public void onRewardedAdShowFail(AdError error) {
                //广告视频播放失败回调

                Log.d(TAG, "onRewardedAdShowFail=" + error);
                ShowToast( "(截图发论坛)"+"onRewardedAdShowFail=" + error);
            }

            @Override
            public void onSkippedVideo() {

                Log.d(TAG, "onSkippedVideo");
            }

            @Override
            public void onVideoComplete() {

                Log.d(TAG, "onVideoComplete");
                hasPendingAward = true;
            }

            @Override
            public void onVideoError() {

                Log.d(TAG, "onVideoError");
                ShowToast("onVideoError(截图发论坛)");
            }
        };
        rewardAd.setRewardAdListener(rewardedAdListener);
    }
    /**
     * A flag rather than a counter: two rewarded views finished before Unity polls collapse into a
     * single award.
     */
    private boolean hasPendingAward;
    /**
     * Reads and clears the flag in one step. If a reward was flagged, the first call returns true
     * and resets the flag, and the next call returns false until another ad sets it again.
     */
    public boolean TryGetPendingAward(){

        Log.d(TAG, "**************************TryGetPendingAward********:"+hasPendingAward);
        if(hasPendingAward)
        {
            hasPendingAward = false;
            return true;
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the callback instance that loadAdWithCallback or ShowAd registered.
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
    }

    public void SendAFEvent(String eventName, String dataStr) {

        Log.d(TAG, "SendAFEvent:"+eventName);

        Log.d(TAG, "SendAFEventData:"+dataStr);

        Gson gson = new Gson();
        // Expects a JSON object whose values are strings. For example, {"level":"3"} becomes the
        // entry level→"3", which the loop below copies into an Object-valued map.
        Map<String,String> eventData = gson.fromJson(dataStr,new TypeToken<Map<String,String>>(){}.getType());

        Map<String,Object> eventDataUnity = new HashMap<>();


        for (Map.Entry<String,String> entry : eventData.entrySet()) {
            eventDataUnity.put(entry.getKey(),entry.getValue());
        }
    }

    public void Pay(String Json, String openid) {
    }

    public void Logout() {
        // Ends only the anti-addiction session; the TapTap login state is left as it is.
        AntiAddictionUIKit.exit();
    }

    public void FCM(String ID, String IDCARD) {
        // IDCARD is passed as the user identifier to anti-addiction startup; outcomes arrive in
        // the callback registered in OnUnityInit, where code 500 is relayed to Unity.
        AntiAddictionUIKit.startup(this, IDCARD);
    }

    //第三方登录
    public void ThirdLogin(String id) {

        // Only the exact string "TapTap" starts login, requesting the public_profile scope. Any
        // other value shows a toast naming it, e.g. "不支持的登录类型(QQ)", and a null id throws
        // NullPointerException.
        if (id.equals("TapTap")) {
            Log.d(TAG, "taptap login start");
            TapLoginHelper.startTapLogin(this, "public_profile");

            Log.d(TAG, "taptap login end");
        } else {
            GameUtils.ShowToast("不支持的登录类型(" + id + ")");
        }
    }

    public void ShowRewardAd(String RewardInfo) {
        // Only shows a toast containing RewardInfo; playing a rewarded ad goes through ShowAd.
        GameUtils.ShowToast("ShowRewardAd" + RewardInfo);
    }

    public void UploadGameRoleInfo(String RoleInfo) {
    }

    @Override
    public void UpdateApp() {
        // Opens this game's TapTap page for updating, with taptapUrl as the web fallback;
        // UpdateOtherApp does the same for any app id and URL given.
        TapGameUtil.updateGameAndFailToWebInTapTap(this, taptapAppId, taptapUrl);
    }

    public void UpdateOtherApp(String appid, String appurl) {
        TapGameUtil.updateGameAndFailToWebInTapTap(this, appid, appurl);
    }

    public void OpenReview() {
        //跳转taptap内部评论区，成功返回true
        boolean hasCommentRight = TapGameUtil.openReviewInTapTap(this, taptapAppId);
        // A false result, meaning the review page did not open, is not logged or reported.
        if (hasCommentRight) {
            Log.d(TAG, "打开评论区成功");
        }
    }

    @Override
    public void ExitGame() {
    }

    @Override
    public String GetChannelType() {
        return  channelType;
    }

    @Override
    public void ShowToast(String msg) {
        GameUtils.ShowToast(msg);
    }

    /**
     * Version values come from GameUtils at run time, not from the BuildConfig constants.
     */
    @Override
    public String GetVersionName() {
        return GameUtils.getPackageVersionName();
    }

    @Override
    public int GetVersionCode() {
        return GameUtils.getPackageVersionCode();
    }

    @Override
    public void OnUnityPause() {

    }

    @Override
    public void OnUnityResume() {

    }

}
