package elrelin.batch;

import jfix.ConidExchangePair;

/**
 * One contract of a BatchRequest, kept under its key until its definitions arrive.
 */
public class BatchRequestEntry
{

    private final ConidExchangePair pair;

    public BatchRequestEntry(ConidExchangePair pair)
    {
        this.pair = pair;
    }

    public ConidExchangePair getPair()
    {
        return pair;
    }

    @Override
    public String toString()
    {
        return "BatchRequestEntry " + pair;
    }
}
