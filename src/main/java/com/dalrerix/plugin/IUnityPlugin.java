package com.dalrerix.plugin;

/**
 * The calls that every channel's plugin activity answers for Unity.
 */
public interface IUnityPlugin {
    void UpdateApp();
    void ExitGame();
    String GetChannelType();
    void ShowToast(String msg);
    String GetVersionName();
    int GetVersionCode();
    void OnUnityPause();
    void OnUnityResume();
}
