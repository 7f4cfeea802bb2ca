package app.events;

import org.greenrobot.eventbus.EventBus;

/**
 * SDK 事件分发：投递到 EventBus 默认总线，接入方通过 EventBus.getDefault().register 订阅。
 */
public class EventDispatcher {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
