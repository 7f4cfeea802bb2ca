/*
 * Holds one shared AnalyticsSink, an ApiRequester made at class load.
 */
package ads.bootstrap;

public class SinkHolder {
    public static AnalyticsSink sink = new ApiRequester();

    public static AnalyticsSink getSink() { return sink; }
}
