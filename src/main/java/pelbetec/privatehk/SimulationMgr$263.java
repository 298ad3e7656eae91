/*
 * Takes the text of the TOP key of the selected instrument's auction generic-tick subscription. It
 * wraps that text in a SessionFixMessage and hands it to the client's process method, so the
 * message is handled as a session message. The instrument comes from the main table's selected
 * position. A message is shown when no row is selected, when the required subscriptions are
 * absent, or when building or processing the message throws.
 */
package pelbetec.privatehk;

import java.awt.Component;

import torlerel.GenericTick;

import jccp.MarketDataType;

import jclient.Instrument2;
import jclient.ClientApp;
import jclient.SubscriptionKey;
import jclient.Position;

import jfix.SessionFixMessage;

class SimulationMgr$263 extends PrivateHotkeyAction {
    SimulationMgr$263(final SimulationMgr owner, final String name) {
        super(name);
    }
    
    @Override
    public void execute(final ClientApp app, final Component focusedComponent) {
        final Position position = clientApp().getTabManager().position();
        final String[] flags = PrivateHotkeyAction.guardFlags();
        if (flags != null && position == null) {
            messages().show("Select a valid row in main table");
            return;
        }
        final Instrument2 key = position.instrument();
        if (flags == null) {
            return;
        }
        // All four checks must pass: the instrument is valid, it has an auction subscription, a
        // pending auction subscription exists, and that pending entry has a TOP key.
        if (!Instrument2.isInvalid(key)
                && key.subscriptions().get(GenericTick.auction) != null
                && key.subscriptions().pending().find(GenericTick.auction) != null
                && key.subscriptions().pending().find(GenericTick.auction).key(MarketDataType.TOP) != null) {
            // The text is taken from the TOP key of the active subscription, not from the pending
            // one checked above.
            final SubscriptionKey subscriptionKey = key.subscriptions().get(GenericTick.auction).key(MarketDataType.TOP);
            // The empty-string concatenation turns a null text into the string "null" rather than
            // passing null on.
            final String string = "" + subscriptionKey.text() + "";
            try {
                // Any failure while parsing or processing is shown to the user and not propagated;
                // either way the method returns without the fallback message.
                clientApp().process(new SessionFixMessage(string));
            }
            catch (Exception ex) {
                messages().show("Cannot emulate auction tick reject: " + ex);
            }
            return;
        }
        messages().show("Select a contract with auction gen tick subscription");
    }
}
