package norrivio.attribs.blotter;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;
import norrivio.attribs.InternalAttribute;

import trader.common.tag.TagType;

/**
 * The highlight (an OmsTicketHighlight name) of the order's blotter ticket.
 */
public class TicketHighlight extends StringAttribute implements InternalAttribute
{

    public static final TicketHighlight INSTANCE = new TicketHighlight();

    public TicketHighlight()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Ticket Highlight", TagType.NONE);
    }

    @Override
    public boolean isInternal()
    {
        return true;
    }
}
