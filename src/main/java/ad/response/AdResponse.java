/*
 * Maps the material config reply. Its model carries one ad: thirdLink chooses a web page over a
 * played ad, and url, materialUrl, closedSeconds and the store fields describe how that ad is
 * shown and closed.
 */
package ad.response;

/**
 * 广告物料配置接口（advert/GetAdvertMaterielConfig）的返回
 */
public class AdResponse {
    public CBAdContent model;

    public CBAdContent getModel() {
        return model;
    }

    /**
     * 广告内容
     */
    public static class CBAdContent {
        /** 网页广告（true）或播放型广告（false） */
        public boolean thirdLink;
        /** 广告类型：4 Banner，5 插屏 */
        public int type;
        /**
         * In the tests, a web ad whose url is null reports error 19100 once attached and never
         * shows close.
         */
        public String url;
        /**
         * A played ad with a url but no materialUrl also reports 19100 at attach time in the
         * tests.
         */
        public String materialUrl;
        public String adPlatform;
        /** 展示多少秒后可以关闭 */
        public int closedSeconds;
        public String marketUrl;
        public String pkg;
        public boolean skip;

        public boolean isThirdLink() {
            return thirdLink;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getMaterialUrl() {
            return materialUrl;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public int getClosedSeconds() {
            return closedSeconds;
        }

        public String getMarketUrl() {
            return marketUrl;
        }

        public String getPkg() {
            return pkg;
        }

        public boolean isSkip() {
            return skip;
        }
    }
}
