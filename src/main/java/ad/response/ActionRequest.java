/*
 * Holds one decoded page message: the action name, plus optional args whose remainTime sets the
 * countdown the ad view shows.
 */
package ad.response;

/**
 * 广告页面通过 URL scheme 发来的消息（Base64 编码的 JSON）
 */
public class ActionRequest {
    public String actionName;
    public Args args;

    public String getActionName() {
        return actionName;
    }

    public Args getArgs() {
        return args;
    }

    public static class Args {
        public int remainTime;

        public int getRemainTime() {
            return remainTime;
        }
    }
}
