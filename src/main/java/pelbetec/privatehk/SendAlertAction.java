/*
 * Hotkey action that parses a "title,provider" argument and publishes a news alert through
 * AlertPublisher. The alert is for the instrument of the selected position, or for the one found
 * under the component when no position is selected.
 */
package pelbetec.privatehk;

import feature.rss.reuters.AlertPublisher;

import java.awt.Component;
import java.util.Calendar;
import java.util.StringTokenizer;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import pelbetec.selection.WindowGroups;

import jutils.Log;

class SendAlertAction extends PrivateHotkeyAction {
    final SimulationMgr simulationMgr;

    SendAlertAction(SimulationMgr simulationMgr, String s) {
        super(s);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp clientApp, Component component) {
        boolean hasKeys = PrivateHotkeyAction.getKeys() != null;
        if (hasKeys) {
            if (Log.isNotEmpty(getArgument()) && new StringTokenizer(getArgument(), ",").countTokens() >= 2) {
                // Needs at least two comma-separated tokens; the check above ensures the second
                // nextToken does not throw NoSuchElementException.
                StringTokenizer stringTokenizer = new StringTokenizer(getArgument(), ",");
                // Tokens are trimmed, so "Halt , DJ" gives title "Halt" and provider "DJ"; any
                // tokens after the second are ignored.
                String title = stringTokenizer.nextToken().trim();
                String provider = stringTokenizer.nextToken().trim();
                Position position = getClient().getTabManager().position();
                Instrument2 instrument = position == null ? WindowGroups.getInstrument(component) : position.getInstrument();
                if (!Instrument2.isEmpty(instrument)) {
                    // The alert id comes from the shared AlertCounter.count, post-incremented so
                    // each alert sent gets the next number. The text is the title, then " for ",
                    // then the instrument's long name, stamped with the current time.
                    AlertPublisher.publish(NewsAlertFactory.create(provider, Integer.toString(AlertCounter.count++), 2, 1, Calendar.getInstance().getTime(), title + " for " + instrument.getLongName()), null, instrument);
                    getMessageWriter().write("Sent alert to " + instrument.getShortName());
                } else {
                    getMessageWriter().write("Select ticker row");
                }
                return;
            }
        }
        // Reached when keys are absent or the argument is empty or lacks a provider; it shows the expected argument
        // format.
        getMessageWriter().write("Example: TITLE,DJ");
    }
}
