package trader.extendedentry.attached;

/**
 * Why the attached orders of a panel cannot be edited at the moment; the panel hides its table
 * and shows the link that belongs to the restriction.
 */
public enum AttachedOrdersModelRestriction
{
   /** The orders can be edited. */
   NONE,
   /** The order entry mode of the ticket does not support the panel's order type. */
   UNSUPPORTED_ORDER_ENTRY_MODE,
   /** The main order has no side yet, so its attached orders have none either. */
   MAIN_ORDER_NO_SIDE_SELECTED
}
