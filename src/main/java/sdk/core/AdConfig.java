package sdk.core;

/**
 * SDK 广告配置对象。
 * 通过构建器模式创建实例，用于配置广告 SDK 的基本参数。
 * <p>
 * Advertisement configuration object for SDK initialization.
 * Constructed using the builder pattern to configure essential SDK parameters.
 */

public class AdConfig {

    /**
     * Setting title
     */
    public String title;

    /**
     * 渠道 ID。
     * <p>
     * Channel ID.
     */
    public String channel;

    /**
     * 应用唯一标识（App ID）。
     * <p>
     * Unique application identifier (App ID).
     */
    public String appId;

    /**
     * 应用密钥（App Key）。
     * <p>
     * Application key (App Key).
     */
    public String appKey;

    /**
     * 是否启用调试模式。
     * <p>
     * Whether to enable debug mode.
     */
    public boolean debugMode;

    /**
     * Is opening the push service on?
     */
    public boolean pushEnabled;

    /**
     * Indicates the version.
     */
    public String version;

    public String language;

    public String customData;

    public String getTitle() {
        return title;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public AdConfig() {
    }


    /**
     * {@code AdConfig} 的构建器类。
     * 提供链式调用来构造广告配置对象。
     * <p>
     * Builder class for creating {@code AdConfig} instances.
     * Supports method chaining for better readability and flexibility.
     */
    public static class AdConfigBuilder {

        public String channel = StringResolver.resolveString(new byte[]{}, new byte[]{});

        public String title;

        public String appId;

        public String appKey;

        public boolean debugMode;

        public boolean pushEnabled;

        public String version;

        public String language;

        public String customData;

        /**
         * 构造默认的 {@code AdConfigBuilder}。
         */
        public AdConfigBuilder() {
        }

        public AdConfigBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置渠道 ID。
         * <p>
         * Sets the channel ID.
         */
        public AdConfigBuilder withChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * 设置应用 ID（App ID）。
         * <p>
         * Sets the application ID (App ID).
         */
        public AdConfigBuilder withAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * 设置应用密钥（App Key）。
         * <p>
         * Sets the application key (App Key).
         */
        public AdConfigBuilder withAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * 设置是否启用推送服务。/Sets whether the push service is enabled.
         */
        public AdConfigBuilder withPushEnabled(boolean pushEnabled) {
            this.pushEnabled = pushEnabled;
            return this;
        }

        /**
         * 设置是否启用调试模式。
         * <p>
         * Sets whether debug mode is enabled.
         */
        public AdConfigBuilder withDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        /**
         * Sets the version.
         */
        public AdConfigBuilder withVersion(String version) {
            this.version = version;
            return this;
        }

        /**
         * 使用已配置的参数构建 {@code AdConfig} 实例。
         * <p>
         * Builds the {@code AdConfig} instance with the configured parameters.
         */
        public AdConfig build() {
            AdConfig adConfig = new AdConfig();
            setAppId(adConfig, appId);
            setChannel(adConfig, channel);
            setAppKey(adConfig, appKey);
            setDebugMode(adConfig, debugMode);
            setVersion(adConfig, version);
            setCustomData(adConfig, customData);
            setLanguage(adConfig, language);
            setPushEnabled(adConfig, pushEnabled);
            setTitle(adConfig, title);
            return adConfig;
        }

    }

    public static String setAppId(AdConfig adConfig, String appId) {
        adConfig.appId = appId;
        return appId;
    }

    public static String setChannel(AdConfig adConfig, String channel) {
        adConfig.channel = channel;
        return channel;
    }

    public static String setAppKey(AdConfig adConfig, String appKey) {
        adConfig.appKey = appKey;
        return appKey;
    }

    public static boolean setDebugMode(AdConfig adConfig, boolean debugMode) {
        adConfig.debugMode = debugMode;
        return debugMode;
    }

    public static String setVersion(AdConfig adConfig, String version) {
        adConfig.version = version;
        return version;
    }

    public static String setCustomData(AdConfig adConfig, String customData) {
        adConfig.customData = customData;
        return customData;
    }

    public static String setLanguage(AdConfig adConfig, String language) {
        adConfig.language = language;
        return language;
    }

    public static boolean setPushEnabled(AdConfig adConfig, boolean pushEnabled) {
        adConfig.pushEnabled = pushEnabled;
        return pushEnabled;
    }

    public static String setTitle(AdConfig adConfig, String title) {
        adConfig.title = title;
        return title;
    }
}
