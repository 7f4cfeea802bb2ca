package app.ads;

/**
 * A listener for the ads {@link AdBridge} forwards.
 */
public interface AdListener {
}
