/*
 * A code and text pair passed to onError and onAdLoadFailed; both fields are public and can be
 * changed.
 */
package ad.response;

/**
 * 自有广告的错误：错误码与说明
 */
public class AdError2 {
    public int code;
    public String msg;

    public AdError2(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
