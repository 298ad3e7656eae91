package norrivio.attribs.holder;

import feature.selector.FeatureFlags;

import jclient.Instrument2;
import jclient.OpenOrder;

import jmarketrules.MarketRules;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The cash amount an order is sized by (FIX CashOrderQty), in the order's currency.
 */
public class CashQuantityValue extends DoubleAttribute
{
    public static final CashQuantityValue INSTANCE = new CashQuantityValue();
    public static final CashQuantityValue CASH_QUANTITY = INSTANCE;
    public static final CashQuantityValue TYPE = INSTANCE;

    public CashQuantityValue()
    {
        super(152, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Cash Quantity", TagType.NONE);
    }

    /** The code that the columns showing the attribute ask for. */
    public int getCode()
    {
        return getId();
    }

    /** The rules that parse and format the amount: the contract's when one is given, else the order's. */
    public MarketRules getMarketRules(Instrument2 contract, OpenOrder openOrder)
    {
        if (contract != null) {
            return contract.getMarketRules();
        }
        return openOrder == null ? null : openOrder.getMarketRules();
    }

    /** This attribute's amount as the rules write it: the contract's rules where none are given. */
    public String format(MarketRules marketRules, Instrument2 contract)
    {
        return getDisplayValue(marketRules != null ? marketRules : getMarketRules(contract, null), null);
    }

    /** Takes the amount off the order, which goes back to being sized in shares. */
    public void clear(OpenOrder openOrder)
    {
        openOrder.getAttributes().remove(CashQuantityValue.class);
        openOrder.fireChanged();
    }
}
