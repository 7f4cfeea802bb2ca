package app.ads;

/**
 * An ad handle handed out by {@link AdBridge}.
 */
public interface AdHandle {
}
