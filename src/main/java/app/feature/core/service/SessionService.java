/*
 * A lazily created, process-wide singleton that records the application and wall-clock start time
 * of the latest session; each start call overwrites both values.
 */
package app.feature.core.service;

import android.app.Application;

/**
 * 会话服务：请求远程配置时开始一次会话，记录应用与开始时间。
 */
public class SessionService {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    public static volatile SessionService instance;

    public static SessionService getInstance() {
        if (instance == null) {
            synchronized (SessionService.class) {
                if (instance == null) {
                    instance = new SessionService();
                }
            }
        }
        return instance;
    }

    public Application application;
    public long startTime;

    public void start(Application application) {
        this.application = application;
        this.startTime = System.currentTimeMillis();
    }
}
