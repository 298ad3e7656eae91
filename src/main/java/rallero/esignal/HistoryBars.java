package rallero.esignal;

/**
 * The bars of a symbol's history request as the feed hands them to its filter callback: the time
 * range and bar interval, the scales of prices and sizes, and each bar's values by position and
 * quote type (trade, ask, bid).
 */
interface HistoryBars
{
    long getStart();

    long getEnd();

    int getInterval();

    boolean hasData();

    int getSizeScale();

    int getPriceScale();

    String getExchange();

    int getCount();

    boolean isRealtime();

    String describeAt(int position);

    double getPrice(int position, int quoteType);

    long getTime(int position, int quoteType);

    double getVolume(int position, int quoteType);

    double getHigh(int position, int quoteType);

    double getLow(int position, int quoteType);

    double getOpen(int position, int quoteType);

    long getTradeTime(int position);
}
