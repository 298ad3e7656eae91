/*
 * Hotkey action that adds a made-up dividend payment of 0.6 to the derived dividend schedule of
 * the selected instrument and recalculates that schedule. With guard tokens it needs an active
 * simulation and a selected instrument, logging a warning when none is selected; the payment is
 * added only when the security type supports dividends for this instrument and the dividend
 * manager finds a schedule for it.
 */
package pelbetec.privatehk;

import feature.dividends.DerivedSchedule;
import feature.dividends.DividendPayment;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;

import jutils.CalendarWrapper;
import jutils.Log;

import optionmodel.Expiry;

class SimulationMgr$218 extends PrivateHotkeyAction {

    SimulationMgr$218(final SimulationMgr owner, final String expr1) {
        super(expr1);
    }

    @Override
    public void execute(final ClientApp client, final Component invoker) {
        final String[] guard = guardTokens();
        final ClientApp clientApp = client;
        if (guard != null && !clientApp.getSimulation().isActive()) {
            return;
        }
        final Instrument2 security = clientApp.getTabManager().getCurrentInstrument();
        if (guard != null && security == null) {
            Log.warn("select ec");
            return;
        }
        if (security.getSecurityType().supportsDividends(security)) {
            final DerivedSchedule findManager = getContext().getDividendManager().findSchedule(security);
            // No schedule from the dividend manager means nothing is added and nothing is logged.
            if (findManager != null) {
                final CalendarWrapper calendarWrapper = new CalendarWrapper();
                // The payment's date is built by adding 30 days to a newly created
                // CalendarWrapper.
                final Expiry lastExpiryDate = new Expiry(calendarWrapper.addDays(30));
                final DividendPayment payment = new DividendPayment(0.6d, lastExpiryDate, null, null, null, true);
                findManager.addPayment(payment);
                // recalculate runs after addPayment so it takes in the added payment.
                findManager.recalculate();
                Log.info("fake special dividend added");
            }
        }
    }
}
