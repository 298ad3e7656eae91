/*
 * Finds the News frame in the primary tab host and puts a new LiveTV module in its first tab, or
 * tells the user that no News frame is open.
 */
package pelbetec.privatehk;

import feature.livetv.LiveTVContent;
import feature.livetv.LiveTVModule;
import feature.rss.newswire.NewswireFrame;

import java.awt.Component;

import jclient.ClientApp;

import jutils.Log;

import trader.tab.TabEvent;
import trader.tab.TabWindowHost;

/**
 * Test code: shows LiveTV content in the News frame.
 * */
class LiveTvOpener extends PrivateHotkeyAction {

	final SimulationMgr m_rdr;
	LiveTvOpener(SimulationMgr r,String name) {
		super(name);
		m_rdr = r;
	}

	@Override
	public void perform(ClientApp app, Component comp) {
		{
            // A null result means no such frame is open in the primary host.
            final TabEvent tabs = mainWindow().tabManager().findTab(NewswireFrame.class, TabWindowHost.PRIMARY);
            if (tabs != null) {
                {
                    // the entered URL is only logged
                    final String url = promptInput();
                    Log.info("LiveTV URL to be used: " + url);
                    // Index 0 is replaced, so whatever the frame showed in its first tab is
                    // swapped for LiveTV content built with default settings.
                    tabs.replaceContent(new LiveTVModule(new LiveTVContent()).getTab(), 0);
                }
            } else {
                feedback().showMessage("No News frame found");
            }
		}
	}
}
