/*
 * Builds depth keys for market-maker quotes by wrapping each quote in a DepthRowKey. Its main
 * method prints the keys of seven quotes that are alike except for the price, which grows from
 * about 12 to about 12 million.
 */
package rallero.esignal;

import jutils.Log;

class DataKeyFactory  implements DepthKeyFactory {

    @Override
    public Comparable createKey(MarketMakerQuote subscription, boolean extractSymbol) {
        // Each call builds a new key holding this factory, so matching keys depend on
        // DepthRowKey equality.
        return new DepthRowKey(this, subscription, extractSymbol);


    }

    public static void main(String[] args) {
        DepthKeyFactory df = new DataKeyFactory();

        // Only the price argument changes from line to line, and it gains one digit before the
        // point each time.
        Log.print("" + new MarketMakerQuote(df,"a", "a", 12.000001, 2, 3, true, true).getKey());
        Log.print("" + new MarketMakerQuote(df,"a", "a", 123.000001, 2, 3, true, true).getKey());
        Log.print("" + new MarketMakerQuote(df,"a", "a", 1234.000001, 2, 3, true, true).getKey());
        Log.print("" + new MarketMakerQuote(df,"a", "a", 12345.000001, 2, 3, true, true).getKey());
        Log.print("" + new MarketMakerQuote(df,"a", "a", 123456.000001, 2, 3, true, true).getKey());
        Log.print("" + new MarketMakerQuote(df,"a", "a", 1234567.000001, 2, 3, true, true).getKey());
        Log.print("" + new MarketMakerQuote(df,"a", "a", 12345678.000001, 2, 3, true, true).getKey());

    }


}
