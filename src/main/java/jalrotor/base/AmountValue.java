package jalrotor.base;

import java.text.NumberFormat;

import jclient.ClientApp;

import jutils.Log;

/**
 * An amount of the account window's tables as the server sent it (text), with its currency (blank
 * where the table shows no currency). It shows as the amount in its number format, followed by
 * the currency; text that is no number shows as it came.
 */
public class AmountValue {

    private final String value;
    private final String currency;
    private final NumberFormat format;

    public AmountValue(String value, String currency, NumberFormat format) {
        this.value = value;
        this.currency = currency;
        this.format = format;
    }

    /**
     * Shown in the application's number format.
     */
    public AmountValue(String value, String currency, ClientApp client) {
        this(value, currency, ClientApp.getNumberFormat());
    }

    /** The amount; 0 when the text is no number, so that it adds nothing to a total. */
    public static double getAmount(AmountValue amount) {
        double d = Log.parseDouble(amount.value);
        return d == Double.MAX_VALUE ? 0 : d;
    }

    public static String getCurrency(AmountValue amount) {
        return amount.currency;
    }

    @Override
    public String toString() {
        double d = Log.parseDouble(value);
        String text = d == Double.MAX_VALUE ? String.valueOf(value) : format.format(d);
        return Log.isEmpty(currency) ? text : text + " " + currency;
    }
}
