/*
 * Hotkey action that narrows one side of the PriceLevel of the current position's instrument to a
 * window around that side's depth count. With guard tokens, bids are used when there are more than
 * three, otherwise asks when there are more than three; the start comes from the record price and
 * the count minus two, the limit from the record price and the count plus one.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;
import jclient.record.BookDepth;

import feature.pricing.PriceLevel;

class SimulationMgr$211 extends PrivateHotkeyAction {

    SimulationMgr$211(final SimulationMgr owner, final String expr1) {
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
        // count starts as a 0 or 1 flag for whether bids exist and is replaced by a real depth
        // count once a side is chosen.
        int count = parentSide.hasBids() ? 1 : 0;
        if (guard != null) {
            if (count != 0) {
                count = parentSide.getBidCount();
                // Example: 5 bids give setBid(3) and setBidLimit(6); 3 bids or fewer fall through
                // to the ask side.
                if (count > 3) {
                    if (security.getPriceLevel() == null) {
                        security.setPriceLevel(new PriceLevel());
                    }
                    security.getPriceLevel().setBid(security.getRecord().getBidPrice());
                    security.getPriceLevel().setBid(parentSide.getBidCount() - 2);
                    security.getPriceLevel().setBidLimit(security.getRecord().getBidPrice());
                    security.getPriceLevel().setBidLimit(parentSide.getBidCount() + 1);
                    // The bid branch refreshes the record, while the ask branch below fires a
                    // market-data change instead.
                    security.getRecord().refresh();
                    return;
                }
            }
            // Without asks, and with the bid side not taken, the action ends unchanged.
            if (!parentSide.hasAsks()) {
                return;
            }
            count = parentSide.getAskCount();
        }
        // With null guard tokens count is still the 0 or 1 flag, so this test fails and nothing
        // changes.
        if (count > 3) {
            if (security.getPriceLevel() == null) {
                security.setPriceLevel(new PriceLevel());
            }
            security.getPriceLevel().setAsk(security.getRecord().getAskPrice());
            security.getPriceLevel().setAsk(parentSide.getAskCount() - 2);
            security.getPriceLevel().setAskLimit(security.getRecord().getAskPrice());
            security.getPriceLevel().setAskLimit(parentSide.getAskCount() + 1);
            security.getMarketData().fireChanged();
        }
    }
}
