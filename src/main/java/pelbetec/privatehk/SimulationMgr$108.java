/*
 * Replays the app recorder's stored tick, trade and book entries through SimulationMgr.replay,
 * optionally narrowed first by the hotkey argument as a filter.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.List;

import jclient.ClientApp;

import jutils.Log;

class SimulationMgr$108 extends PrivateHotkeyAction {
//======================================================================================================================
//	constructor
//======================================================================================================================
	final SimulationMgr outer;

	SimulationMgr$108(SimulationMgr outer, String name) {
		super(name);
		this.outer = outer;
	}

//======================================================================================================================
//	Interface HotkeyAction
//======================================================================================================================
@Override
public void takeAction(ClientApp app, Component component) {
	String filter = this.getArgument();
	// Trade entries and then book entries are appended to the list returned by the tick store, so
	// the combined order is tick, trade, book.
	List entries = app.getRecorder().getTickStore().getEntries();
	String[] flags = PrivateHotkeyAction.getFlags();
	entries.addAll(app.getRecorder().getTradeStore().getEntries());
	entries.addAll(app.getRecorder().getBookStore().getEntries());
	if(flags != null) {
		// The filter is applied only when the argument is non-empty; otherwise every stored entry
		// is replayed.
		if(Log.isNotEmpty(filter))
			SimulationMgr.filter(entries, filter);

		// The entries, the value 60 and the message writer are passed to SimulationMgr.replay.
		SimulationMgr.replay(entries, 60, this.getMessageWriter());
	}
}


}
