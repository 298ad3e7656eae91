package rallero.esignal;

import jutils.Log;

/**
 * The trace switches of the eSignal feed: they follow the log's levels.
 */
final class Environment
{
    private Environment()
    {
    }

    /**
     * Whether loading and lookups report each step: the log traces.
     */
    static boolean isVerbose()
    {
        return Log.isVerbose();
    }
}
