/*
 * Starts the shared watchdog for the portfolio picked in the current window. The window comes from
 * the component's selection info, or failing that from the nearest enclosing JFrame. The first
 * selected item that carries an AccountSpec names the portfolio. The watchdog starts only when no
 * instrument row is selected in the main positions table, and a WatchdogActivateCallback reports
 * back to this action.
 */
package pelbetec.privatehk;

import feature.pb.data.PortfolioBuilderApp;

import jalrotor.def.AccountSpec;

import java.awt.Component;

import javax.swing.JFrame;

import jclient.Instrument2;
import jclient.ClientApp;
import jclient.Position;

import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionUtil;

import trader.tab.TabEvent;

class ActivateWatchdogAction extends PrivateHotkeyAction {
	ActivateWatchdogAction(String string) {
		super(string);
	}
	
	@Override public void takeAction(ClientApp app, Component comp) {
		SelectionUtil info = HotkeyAction.createSelectionInfo3((Object) comp);
		// Fall back to the enclosing JFrame so that the TabEvent check below still has a window to
		// inspect.
		if (info.getFrame() == null) {
			info.setFrame(HotkeyAction.findAncestor(JFrame.class, comp));
		}
		
		AccountSpec portfolio = null;
		Object window = info.getFrame();
		if (window instanceof TabEvent) {
			SelectionItem[] items = ((TabEvent) window).getActiveTab().getSelectionProvider().getSelections();
			// Items are scanned in selection order and the first one with an account wins, so any
			// later selections are ignored.
			for (SelectionItem lastItem : items) {
				if (lastItem.getAccountSpec() != null) {
					portfolio = lastItem.getAccountSpec();
					break;
				}
			}
		}
		
		if(portfolio == null) { 
			getLog().print("select model in portfolio page");
			return;
		}
		
		Position pos = getApp().getPositions().getSelectedRow();
		Instrument2 instr = pos == null ? null : pos.getInstrument();
		
		// A selected position with an instrument means a mosaic row was in use, so the start is
		// refused and only a hint is logged.
		if(instr == null) { 
			getLog().print("Activating watchdog for " + portfolio);
			PortfolioBuilderApp.getInstance().getDataManager().getWatchdog().start(portfolio, new WatchdogActivateCallback(this));
		} else {
			getLog().print("select model in mosaic portfolio");
		}
	}
}
