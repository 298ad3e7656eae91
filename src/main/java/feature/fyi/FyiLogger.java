/*
 * Implements the library's log sink by passing each level to the FyiEngine logger, with exceptions
 * logged under the FYI label. Debug text is dropped unless the global debug flag from Log is on.
 */
package feature.fyi;

import feature.fyi.lib.LogSink;

import jutils.Log;

/**
 * Routes the FYI library's log output to the FyiEngine logger.
 */
final class FyiLogger implements LogSink
{

    @Override
    public boolean isDebugEnabled()
    {
        return Log.isDebug();
    }

    @Override
    public void logException(Exception exception)
    {
        FyiEngine.getLogger().error("FYI", exception);
    }

    @Override
    public void info(String text)
    {
        FyiEngine.getLogger().info(text);
    }

    @Override
    public void warn(String text)
    {
        FyiEngine.getLogger().warn(text);
    }

    @Override
    public void error(String text)
    {
        FyiEngine.getLogger().error(text);
    }

    @Override
    public void debug(String text)
    {
        // Checked here so debug text is not passed on at all while debug is off.
        if (isDebugEnabled())
        {
            FyiEngine.getLogger().debug(text);
        }
    }

}
