package sdk.core;

/**
 * SDK 初始化回调接口。
 * 接入方需实现该接口以接收 SDK 初始化结果的通知。
 * <p>
 * Callback interface for SDK initialization results.
 * Implement this interface in your integration code to receive
 * notifications about the initialization status of the SDK.
 */

public interface InitListener {

    /**
     * SDK 初始化成功时触发。
     */
    void onInitSucceed();

    /**
     * SDK 初始化失败时触发。
     *
     * @param errMsg 失败的错误信息 / Error message describing the reason of failure
     */
    void onInitFailed(String errMsg);
}
