/*
 * Splits the hotkey argument into a comma-separated symbol list and hands it to the first tab of
 * the option trader window that holds the component. The hand-off is a NextSymbolTask scheduled on
 * ActivityTimer after a random delay, carrying an iterator over the symbols. The static
 * requestSymbolOpen lets other code in the package schedule the next step for the same action, tab
 * and iterator.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.awt.Window;
import java.util.Iterator;
import java.util.List;

import jclient.ClientApp;

import trader.tab.TabList;
import trader.tab.Tabable;

import jutils.Log;

import twslaunch.jutils.MessageWriter;
import twslaunch.jutils.thread.ActivityTimer;

//======================================================================================================================
//	Hands a comma separated symbol list to the first OptionTrader tab after a random delay
//======================================================================================================================

class SimulationMgr$107 extends PrivateHotkeyAction {
//======================================================================================================================
//	constructor
//======================================================================================================================
	final SimulationMgr outer;

	SimulationMgr$107(SimulationMgr outer, String name) {
		super(name);
		this.outer = outer;
	}

//======================================================================================================================
//	Interface HotkeyAction
//======================================================================================================================
@Override
public void takeAction(ClientApp app, Component component) {
	// The window is looked up before the checks, because only a trader.option.RefreshRunnable
	// window can take the symbols.
	Window window = Log.getWindow(component);
	String[] flags = PrivateHotkeyAction.getFlags();
	if(flags != null) {
		if(Log.isNotEmpty(this.getArgument())) {
			// Symbols are split on commas, and the list is echoed to the message writer before any
			// window check.
			List symbols = Log.split(this.getArgument(), ",", false);
			MessageWriter writer = this.getMessageWriter();
			String message = "Symbols: " + symbols;
			writer.write(message);
			if(window instanceof trader.option.RefreshRunnable) {
				trader.option.RefreshRunnable optionTrader = (trader.option.RefreshRunnable)window;
				TabList tabs = optionTrader.getTabs();
				// A window with no tabs only reports this and schedules nothing.
				if(tabs.size() <= 0) {
					this.getMessageWriter().write("No tabs found");
				} else {
					tabs = optionTrader.getTabs();
					// Only the first tab is used, and it must be an OptionTraderTabable.
					Tabable tab = tabs.get(0);
					if(!(tab instanceof trader.option.gui.OptionTraderTabable))
						this.getMessageWriter().write("OptionTraderTabable is not found ");
					else if(!symbols.isEmpty())
						this.scheduleSymbolOpen(optionTrader, symbols, symbols.iterator(), (trader.option.gui.OptionTraderTabable)tab);
				}
			} else {
				this.getMessageWriter().write("OptionTrader is required");
			}

			// Once a non-empty argument has been handled, the method returns, so the usage hint is
			// written only for a missing argument or null flags.
			return;
		}
	}

	this.getMessageWriter().write("Symbol list is required. Example: A,B,E");
}

/**
 * All symbol work goes through this method, so every step waits the same kind of random delay.
 */
private void scheduleSymbolOpen(trader.option.RefreshRunnable optionTrader, List<String> symbols, Iterator<String> iterator, trader.option.gui.OptionTraderTabable tab) {
	// The delay is 2000 ms plus up to 2000 ms, truncated to int; a random value of 0.5 gives 3000
	// ms. The task gets this action, the shared iterator, the window, the tab and the full list.
	ActivityTimer.schedule((int)(2000.0D + Math.random() * 2000.0D), new NextSymbolTask(this, iterator, optionTrader, tab, symbols));
}

/**
 * Static bridge into the private scheduleSymbolOpen. Passing the same iterator lets scheduling
 * resume at the next unconsumed symbol.
 */
static void requestSymbolOpen(SimulationMgr$107 action, trader.option.RefreshRunnable optionTrader, List symbols, Iterator iterator, trader.option.gui.OptionTraderTabable tab) {
	action.scheduleSymbolOpen(optionTrader, symbols, iterator, tab);
}


}
