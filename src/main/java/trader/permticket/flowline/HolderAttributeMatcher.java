/*
 * Accepts the order attributes allowed by the editor's default filter. Outside live mode it
 * accepts only account holders. In live mode it also accepts clearing and give-up attributes,
 * clearing profiles, and the allocation group, method, percent-change and profile holders.
 */
package trader.permticket.flowline;

import feature.details.common.AttributeSelector;

import norrivio.Attribute;
import norrivio.attribs.ClearingAttrib;
import norrivio.attribs.holder.AccountHolder;
import norrivio.attribs.holder.AllocationGroupHolder;
import norrivio.attribs.holder.AllocationMethodHolder;
import norrivio.attribs.holder.AllocationPercentChangeHolder;
import norrivio.attribs.holder.AllocationProfileHolder;
import norrivio.attribs.holder.ClearingProfileHolder;
import norrivio.attribs.holder.GiveupHolder;

final class HolderAttributeMatcher implements AttributeSelector {
  @Override
  public boolean accepts(final Attribute<?> attr) {
    // The live flag is read on every call, so the set of accepted attributes can change at
    // runtime.
    final boolean onTheFly = OrderTicketPanel.isLive();
    if (!onTheFly) return attr instanceof AccountHolder;
    if (attr instanceof AccountHolder) return true;
    if (attr instanceof ClearingAttrib) return true;
    if (attr instanceof GiveupHolder) return true;
    if (attr instanceof ClearingProfileHolder) return true;
    if (attr instanceof AllocationGroupHolder) return true;
    if (attr instanceof AllocationMethodHolder) return true;
    if (attr instanceof AllocationPercentChangeHolder) return true;
    if (attr instanceof AllocationProfileHolder) return true;
    // Any other attribute type is rejected, and so is a null attribute, since instanceof is false
    // for null.
    return false;
  }
}
