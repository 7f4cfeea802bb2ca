/*
 * Holds the two callback interfaces; the private constructor blocks instances, and ApiClient calls
 * both listeners on the main thread.
 */
package sdk.net.request;

/**
 * 网络请求回调。
 */
public final class NetworkRequest {

    private NetworkRequest() {
    }

    public interface SuccessListener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onError(RequestError error);
    }
}
