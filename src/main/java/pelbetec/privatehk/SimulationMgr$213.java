/*
 * Hotkey action that sets one side of the PriceLevel of the current position's instrument from the
 * record price and that side's depth count minus one, resets its limit to -1.0 and then 0, and
 * fires a market-data change. With guard tokens, bids are used when there are more than three,
 * otherwise asks when there are more than three.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;
import jclient.record.BookDepth;

import feature.pricing.PriceLevel;

class SimulationMgr$213 extends PrivateHotkeyAction {

    SimulationMgr$213(final SimulationMgr owner, final String expr1) {
        super(expr1);
    }

    @Override
    public void execute(final ClientApp client, final Component invoker) {
        final Position position = client.getTabManager().position();
        final String[] guard = guardTokens();
        if (guard != null && position == null) {
            return;
        }
        final Instrument2 security = position.getInstrument();
        if (guard != null && (security == null || !security.getSecurityType().supportsDepth())) {
            return;
        }
        final BookDepth parentSide = security.getMarketData().getDepthState();
        // count starts as a 0 or 1 flag for existing bids and becomes the chosen side's depth
        // count.
        int count = parentSide.hasBids() ? 1 : 0;
        if (guard != null) {
            if (count != 0) {
                count = parentSide.getBidCount();
                if (count > 3) {
                    if (security.getPriceLevel() == null) {
                        security.setPriceLevel(new PriceLevel());
                    }
                    security.getPriceLevel().setBid(security.getRecord().getBidPrice());
                    // Example: 4 bids give setBid(3); the limit setters then take -1.0 followed by
                    // 0.
                    security.getPriceLevel().setBid(parentSide.getBidCount() - 1);
                    security.getPriceLevel().setBidLimit(-1.0d);
                    security.getPriceLevel().setBidLimit(0);
                    security.getMarketData().fireChanged();
                    // Returning keeps the ask side unchanged once the bid side was set.
                    return;
                }
            }
            if (!parentSide.hasAsks()) {
                return;
            }
            count = parentSide.getAskCount();
        }
        // With null guard tokens count is still the 0 or 1 flag, so no change is made.
        if (count > 3) {
            if (security.getPriceLevel() == null) {
                security.setPriceLevel(new PriceLevel());
            }
            security.getPriceLevel().setAsk(security.getRecord().getAskPrice());
            security.getPriceLevel().setAsk(parentSide.getAskCount() - 1);
            security.getPriceLevel().setAskLimit(-1.0d);
            security.getPriceLevel().setAskLimit(0);
            security.getMarketData().fireChanged();
        }
    }
}
