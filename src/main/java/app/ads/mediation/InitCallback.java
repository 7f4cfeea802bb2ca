/*
 * Reports the result of initialization as success or a code with a message.
 */
package app.ads.mediation;

public interface InitCallback {
    void onSuccess(); // 初始化成功的回调方法

    void onError(int code, String message); // 初始化失败的回调方法
}
