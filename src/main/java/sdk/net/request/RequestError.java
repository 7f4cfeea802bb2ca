/*
 * A checked exception that keeps the message and the underlying cause that ApiClient caught.
 */
package sdk.net.request;

/**
 * 网络请求失败：无地址、读写失败或返回内容不是 JSON。
 */
public class RequestError extends Exception {

    public RequestError(String message, Throwable cause) {
        super(message, cause);
    }
}
