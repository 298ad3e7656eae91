package feature.fyi.lib;

/**
 * Where the FYI library writes its log.
 */
public interface LogSink
{
    boolean isDebugEnabled();

    void logException(Exception exception);

    void info(String text);

    void warn(String text);

    void error(String text);

    void debug(String text);
}
