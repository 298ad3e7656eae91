/*
 * Hotkey action that walks the instruments in the context's instrument registry and gives each one
 * of scheduled security type a new schedule parsed from the fixed TEST_STR text. The guard tokens
 * from guardTokens() decide how far the walk goes: with tokens present the whole registry is
 * visited, and with null tokens the loop stops after the first instrument.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.Iterator;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.SessionSchedule;

import jfix.SecurityType;

class SimulationMgr$208 extends PrivateHotkeyAction {

    private final String TEST_STR = "TZ=PST;PE=20100503-DM~16:00;NE=20100503-AM~16:00;NV=20100422~16:00;ND=20100503-AM~16:00;PV=20100414-11:45;NA=20100414~16:00;PA=20100414-11:45;";
    private final SessionSchedule TEST = SessionSchedule.parse(TEST_STR);

    SimulationMgr$208(final SimulationMgr owner, final String expr1) {
        super(expr1);
    }

    @Override
    public void execute(final ClientApp client, final Component invoker) {
        final String[] guard = guardTokens();
        for (final Iterator iterator = getContext().getInstrumentRegistry().getAll().iterator(); iterator.hasNext();) {
            final Instrument2 security = (Instrument2) iterator.next();
            if (security.getSecurityType() == SecurityType.SCHEDULED) {
                // The text is parsed again for each instrument instead of sharing the TEST field.
                final SessionSchedule schedule = SessionSchedule.parse(TEST_STR);
                security.getRecord().setSchedule(schedule);
            }
            if (guard == null) {
                break;
            }
        }
    }
}
