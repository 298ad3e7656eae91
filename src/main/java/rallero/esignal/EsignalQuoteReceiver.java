package rallero.esignal;

/**
 * What the eSignal quote receivers are keyed by.
 */
public final class EsignalQuoteReceiver
{
    private EsignalQuoteReceiver()
    {
    }

    /** The kind of an eSignal data service: ticks (top of book and depth), or history. */
    public enum ServiceType
    {
        TICK,
        HISTORY
    }
}
