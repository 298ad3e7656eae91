package rallero.esignal;

import jutils.Log;

/**
 * The trace switches of the eSignal feed: they follow the log's levels.
 */
final class TraceSwitches
{
    private TraceSwitches()
    {
    }

    /**
     * Whether loading and lookups report each step: the log traces.
     */
    static boolean isVerbose()
    {
        return Log.isVerbose();
    }

    /** Level 1 messages as they arrive: traced. */
    static boolean isLevel1DataTraced()
    {
        return Log.isVerbose();
    }

    /** Level 1 subscriptions as they are sent: debugged. */
    static boolean isLevel1CommandTraced()
    {
        return Log.isDebug();
    }

    static boolean isBookDataTraced()
    {
        return Log.isVerbose();
    }

    static boolean isBookCommandTraced()
    {
        return Log.isDebug();
    }

    static boolean isNewsDataTraced()
    {
        return Log.isVerbose();
    }

    static boolean isNewsCommandTraced()
    {
        return Log.isDebug();
    }

    /** A command that the bridge refuses is always logged. */
    static boolean isCommandFailureTraced()
    {
        return true;
    }
}
