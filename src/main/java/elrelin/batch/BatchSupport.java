package elrelin.batch;

/**
 * Shared state of the batch contract lookups: the state flags that BatchRequest and the
 * exchange-filtering wrappers read before they collect, filter or hand on results.
 */
public class BatchSupport
{

    /**
     * While set, batch requests collect and filter their results; null stops them.
     */
    private static String[] stateFlags = new String[0];

    public static String[] getStateFlags()
    {
        return stateFlags;
    }

    public static void setStateFlags(String[] flags)
    {
        stateFlags = flags;
    }
}
