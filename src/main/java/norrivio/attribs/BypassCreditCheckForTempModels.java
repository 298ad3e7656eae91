/*
 * Boolean attribute under FIX tag 8086 whose isEnabledFor decides, per order, whether the
 * credit-check bypass applies.
 */
package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import jclient.OpenOrder;

import portfolio.ModelAccounts;

public class BypassCreditCheckForTempModels extends BooleanAttribute
{

    public static final BypassCreditCheckForTempModels INSTANCE = new BypassCreditCheckForTempModels();
    public BypassCreditCheckForTempModels()
    {
        super(8086, jibtypes.AttributeGroup.GENERAL,
                FeatureFlags.DEFAULT, -1, "", trader.common.tag.TagType.BYPASS_CREDIT_CHECK);
    }

    @Override
    public boolean isEnabledFor(jclient.OpenOrder openOrder)
    {
        // Live: true only when the order is not exempt, its account is a model account, this
        // attribute's value is true, and ModelAccounts reports the account id as a temp model.
        // Simulated: only the exemption is returned.
        boolean live = Clearing.isLive();
        boolean exempt = OpenOrder.isExempt(openOrder);
        if (!live) {
            return exempt;
        }
        if (exempt || !openOrder.getAccountSpec().isModel()) {
            return false;
        }
        String accountId = openOrder.getAccountSpec().getAccountId();
        return booleanValue() && ModelAccounts.isTempModel(accountId);
    }
}
