/*
 * Hotkey action that narrows one side of the PriceLevel of the current position's instrument
 * around that side's depth count and fires a market-data change. With guard tokens, bids are used
 * when there are more than three, otherwise asks when there are more than three; the start comes
 * from the record price and the count minus one, the limit from the record price and the count
 * minus two.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;
import jclient.record.BookDepth;

import feature.pricing.PriceLevel;

class SimulationMgr$212 extends PrivateHotkeyAction {

    SimulationMgr$212(final SimulationMgr owner, final String expr1) {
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
        // count is first a 0 or 1 flag for existing bids and becomes a side's depth count once one
        // is chosen.
        int count = parentSide.hasBids() ? 1 : 0;
        if (guard != null) {
            if (count != 0) {
                count = parentSide.getBidCount();
                if (count > 3) {
                    if (security.getPriceLevel() == null) {
                        security.setPriceLevel(new PriceLevel());
                    }
                    security.getPriceLevel().setBid(security.getRecord().getBidPrice());
                    // Example: 6 bids give setBid(5) and setBidLimit(4), so the limit count sits
                    // one below the start count.
                    security.getPriceLevel().setBid(parentSide.getBidCount() - 1);
                    security.getPriceLevel().setBidLimit(security.getRecord().getBidPrice());
                    security.getPriceLevel().setBidLimit(parentSide.getBidCount() - 2);
                    security.getMarketData().fireChanged();
                    return;
                }
            }
            // Without asks, and with the bid side not taken, the action ends unchanged.
            if (!parentSide.hasAsks()) {
                return;
            }
            count = parentSide.getAskCount();
        }
        // With null guard tokens count is still the 0 or 1 flag, so this branch is skipped.
        if (count > 3) {
            if (security.getPriceLevel() == null) {
                security.setPriceLevel(new PriceLevel());
            }
            security.getPriceLevel().setAsk(security.getRecord().getAskPrice());
            security.getPriceLevel().setAsk(parentSide.getAskCount() - 1);
            security.getPriceLevel().setAskLimit(security.getRecord().getAskPrice());
            security.getPriceLevel().setAskLimit(parentSide.getAskCount() - 2);
            security.getMarketData().fireChanged();
        }
    }
}
