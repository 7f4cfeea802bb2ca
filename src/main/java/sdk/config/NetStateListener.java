/*
 * Callback that reports network connectivity as a single boolean.
 */
package sdk.config;

/**
 * 网络状态通知接口
 */
public interface NetStateListener {
    void netContent(boolean connected);
}
