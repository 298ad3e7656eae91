/*
 * Accepts exactly the seven peg-to-benchmark attribute classes checked below and rejects every
 * other attribute.
 */
package feature.pegtobench.inline;

import feature.details.common.AttributeFilter;

import norrivio.Attribute;
import norrivio.attribs.StartingPrice;
import norrivio.attribs.StockRangeLower;
import norrivio.attribs.StockRangeUpper;
import norrivio.attribs.StockRefPrice;
import norrivio.pegtobench.PeggedChangeAmount;
import norrivio.pegtobench.ReferenceChangeAmount;
import norrivio.pegtobench.ReferenceContractId;

/**
 * An attribute filter accepting the attributes specific to peg to benchmark orders.
 */
final class PegToBenchAttributeFilter implements AttributeFilter 
{

    @Override
    public boolean accepts(Attribute aAttr)
    {
        // Each test compares the exact runtime class, so subclasses of these types are rejected. A
        // null attribute throws a NullPointerException at the first getClass call.
        if (aAttr.getClass() == PeggedChangeAmount.class)
        {
            return true;
        }
        if (aAttr.getClass() == ReferenceChangeAmount.class)
        {
            return true;
        }
        if (aAttr.getClass() == ReferenceContractId.class)
        {
            return true;
        }
        if (aAttr.getClass() == StockRefPrice.class)
        {
            return true;
        }
        if (aAttr.getClass() == StartingPrice.class)
        {
            return true;
        }
        if (aAttr.getClass() == StockRangeLower.class)
        {

            return true;
        }
        if (aAttr.getClass() == StockRangeUpper.class)
        {
            return true;
        }

        // Reached by any attribute outside the seven listed classes.
        return false;
    }
}
