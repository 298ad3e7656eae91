package rallero.esignal;

/**
 * A book request as its connection hands it out by lookup key: its symbol, whether it was sent,
 * and the bridge's empty answer.
 */
interface SymbolHandle
{
    String getSymbol();

    OrderStatus getStatus();

    void onEmptyMessage();
}
