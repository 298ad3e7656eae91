package rallero.esignal;

import rallero.esignal.SymbolCurrency.CurrencyRequest;

/**
 * A depth request: the bridge hands it each depth row, and the currency of its symbol once known.
 */
interface DepthHandler
{
    void onData5(String mmid, double value, int size, long time, char side, char update, boolean mmValueCrossed,
            boolean tooSmallToDisplay, boolean isSnapShot);

    void setCurrencyRequest(CurrencyRequest value);
}
