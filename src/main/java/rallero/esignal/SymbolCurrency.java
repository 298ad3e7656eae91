package rallero.esignal;

/**
 * The currency of a symbol's prices, as far as a request needs it.
 */
final class SymbolCurrency
{
    private SymbolCurrency()
    {
    }

    /**
     * Whether a request waits for its symbol's currency: not needed, asked and not known yet,
     * answered unknown, pounds or pence (GBX: prices are scaled to pounds).
     */
    enum CurrencyRequest
    {
        NOT_REQUIRED,
        REQUESTED,
        UNKNOWN,
        GBP,
        GBX
    }
}
