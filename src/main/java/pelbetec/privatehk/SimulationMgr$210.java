/*
 * Hotkey action that edits the PriceLevel held by the instrument of the current tab's position,
 * using the depth state of its market data, then fires a market-data change. With guard tokens it
 * returns early when there is no position or the security type lacks depth support, works on the
 * bid side when the book has bids, and otherwise falls back to the ask side.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;
import jclient.record.BookDepth;

import feature.pricing.PriceLevel;

class SimulationMgr$210 extends PrivateHotkeyAction {

    SimulationMgr$210(final SimulationMgr owner, final String expr1) {
        super(expr1);
    }

    @Override
    public void execute(final ClientApp client, final Component invoker) {
        final String[] guard = guardTokens();
        final Position position = client.getTabManager().position();
        if (guard != null && position == null) {
            return;
        }
        final Instrument2 security = position.getInstrument();
        if (guard != null && (security == null || !security.getSecurityType().supportsDepth())) {
            return;
        }
        final BookDepth parentSide = security.getMarketData().getDepthState();
        boolean hasSide = parentSide.hasBids();
        if (guard != null) {
            if (hasSide) {
                // The PriceLevel is created on first use and then read back through
                // getPriceLevel(), so the setters reach the stored object.
                if (security.getPriceLevel() == null) {
                    security.setPriceLevel(new PriceLevel());
                }
                security.getPriceLevel().setBid(security.getRecord().getBidPrice());
                // The price setter is followed by a count setter: 3 bids give setBid(5), the count
                // plus two.
                security.getPriceLevel().setBid(parentSide.getBidCount() + 2);
                security.getPriceLevel().setBidLimit(-1.0d);
                security.getPriceLevel().setBidLimit(0);
                security.getMarketData().fireChanged();
                // Returning here leaves the ask side untouched once bids were handled.
                return;
            }
            // From here on hasSide means the book has asks.
            hasSide = parentSide.hasAsks();
        }
        if (hasSide) {
            PriceLevel level = security.getPriceLevel();
            if (guard != null) {
                if (level == null) {
                    security.setPriceLevel(new PriceLevel());
                }
                security.getPriceLevel().setAsk(security.getRecord().getAskPrice());
                security.getPriceLevel().setAsk(parentSide.getAskCount() + 2);
                security.getPriceLevel().setAskLimit(-1.0d);
                // level is read again because a new PriceLevel may have just been stored; with
                // null guard tokens the existing level is used directly and only its ask limit is
                // set to 0.
                level = security.getPriceLevel();
            }
            level.setAskLimit(0);
            security.getMarketData().fireChanged();
        }
    }
}
