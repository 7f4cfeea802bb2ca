package sdk.config;

/**
 * 操作结果监听器
 */
public interface ResultListener {
    /**
     * 成功回调
     */
    void onSuccess();

    /**
     * 失败回调
     * @param err 错误信息
     */
    void onError(String err);
}
