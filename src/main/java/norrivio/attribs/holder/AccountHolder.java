package norrivio.attribs.holder;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import jclient.OpenOrder;

import jmarketrules.MarketRules;

import trader.common.tag.TagType;

/**
 * Stands for the order's own account.
 */
public class AccountHolder extends StringAttribute implements ValueHolder
{

    public static final AccountHolder INSTANCE = new AccountHolder();
    public static final AccountHolder KEY = INSTANCE;

    public AccountHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Account", TagType.NONE);
    }

    @Override
    public String getDisplayValue(MarketRules marketRules, OpenOrder openOrder)
    {
        String account = openOrder.getAccountSpec().getAccount();
        return account == null ? "" : account;
    }
}
