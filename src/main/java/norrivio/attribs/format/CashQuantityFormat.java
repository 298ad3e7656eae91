package norrivio.attribs.format;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import jclient.OpenOrder;

import jutils.SizeFormat;

/**
 * The size format of an order sized by a cash amount: the amount in full, grouped, with cents,
 * never shortened to K or M; typed amounts may carry decimals.
 */
public class CashQuantityFormat extends SizeFormat
{
    private final OpenOrder order;

    public CashQuantityFormat(OpenOrder order)
    {
        super(false, true);
        this.order = order;
    }

    @Override
    public String format(double amount)
    {
        return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }

    /** The order whose cash amount is edited. */
    public OpenOrder getOrder()
    {
        return order;
    }
}
