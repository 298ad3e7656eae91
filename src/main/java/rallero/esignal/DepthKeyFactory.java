package rallero.esignal;

/**
 * Makes the keys that depth rows are sorted and matched by.
 */
interface DepthKeyFactory
{
    Comparable createKey(MarketMakerQuote subscription, boolean extractSymbol);
}
