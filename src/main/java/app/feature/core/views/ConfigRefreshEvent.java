package app.feature.core.views;

/**
 * 远程配置已保存并刷新时发出的事件。
 */
public class ConfigRefreshEvent {
}
