package trader.permticket.flowline;

import feature.font.FontType;

import trader.permticket.OrderEntryMode;

/**
 * Renders the away clearing allocation row below the ticket's table, with the cells of the main
 * row.
 */
final class AwayClearingRenderer
    extends SparseRenderer
{
    AwayClearingRenderer(OrderEntryMode mode, FontType fontType)
    {
        super(mode, fontType);
    }
}
