/*
 * Hotkey action that disables chart settings and then registers a new ChartFontListener, built
 * with this action, on the frame's chart fonts.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class SimulationMgr$155 extends PrivateHotkeyAction
{
    final SimulationMgr this$0;

    SimulationMgr$155( SimulationMgr mgr, String arg) { super( arg); this$0 = mgr;}
    @Override
  	public void execute( ClientApp frame, Component cmp) {
  		clientApp().settings().chartSettings().setEnabled( false);
  		frame.chartFonts().addListener( new ChartFontListener(this) );
  	}

    /**
     * Gives other code static access to the application.
     */
    static ClientApp getMainFrame() {
        return clientApp();
    }
}
