/*
 * While visiting simple combo filters, looks for the combo entry whose code equals the setting
 * value given at construction and parses the ConidExchange string from that entry's config into a
 * ConidExchangePair. The result is read through getConidExchange after the visit. It stays null if
 * no entry matches or parsing fails, and a later matching filter overwrites an earlier result.
 */
package feature.pb.data;

import jfix.ConidExchangePair;

import jutils.Log;

import scanner.ConfigItem;
import scanner.filter.AbstractField;
import scanner.filter.ComboField;
import scanner.filter.ComboValue;
import scanner.filter.FilterVisitor;
import scanner.filter.SimpleFilter;

class ConidExchangeFilterHandler extends FilterVisitor
{
    private final String conidExchangeSpec;
    private ConidExchangePair conidExchange;

    public ConidExchangePair getConidExchange()
    {
        return conidExchange;
    }

    public ConidExchangeFilterHandler(String conidExchangeSettingValue)
    {
        conidExchangeSpec = conidExchangeSettingValue;
    }

    @Override
    public void visit(SimpleFilter filter)
    {
        AbstractField field = filter.getField();
        if (!(field instanceof ComboField))
        {
            return;
        }
        ComboValue comboValue = ((ComboField) field).getValues().findByCode(conidExchangeSpec);
        if (comboValue == null)
        {
            return;
        }
        ConfigItem portfolioValues = comboValue.getConfig();
        if (portfolioValues == null)
        {
            return;
        }
        String value = portfolioValues.getString("ConidExchange");
        try
        {
            if (!Log.isNotEmpty(value))
            {
                return;
            }
            // String.split treats the ScanUtils separator as a regular expression. Two parts give
            // a numeric id plus exchange. Any other count makes the whole value parse as an
            // integer, so "1234" becomes (1234, ANYEXCH), while three parts fail and are logged as
            // invalid.
            String[] idExch = value.split(ScanUtils.getConidExchangeSeparator());
            if (idExch.length == 2)
            {
                try
                {
                    conidExchange = new ConidExchangePair(Integer.valueOf(idExch[0]).intValue(), idExch[1]);
                }
                catch (Exception exp)
                {
                    // A non-numeric id in the two-part form is logged, and the method returns
                    // without setting a pair.
                    Log.err("BTT: Unable to create conid exchange with " + value);
                }
                return;
            }
            conidExchange = new ConidExchangePair(Integer.valueOf(value).intValue(), "ANYEXCH");
        }
        catch (Exception exp)
        {
            Log.err("BTT: Invalid conidExchange specified " + value);
        }
    }
}
