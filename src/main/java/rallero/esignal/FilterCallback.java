package rallero.esignal;

/**
 * Takes what the feed's history requests deliver: the bars of a request, or why it has none.
 */
interface FilterCallback
{
    void onData(int requestId, String symbol, HistoryBars data, boolean toGBP, int depth);

    void onError(int requestId, EsignalErrorCode code, String text);
}
