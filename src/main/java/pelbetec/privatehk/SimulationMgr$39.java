/*
 * Asks for a delay in milliseconds, with 1000 offered as the default. It then schedules a
 * DelayedPostTask bound to this action on ActivityTimer after that delay.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.Log;

import twslaunch.jutils.thread.ActivityTimer;

class SimulationMgr$39 extends PrivateHotkeyAction {
	final SimulationMgr simulationMgr;
	SimulationMgr$39(final SimulationMgr simulationMgr, final String name) {
		super(name);
		this.simulationMgr = simulationMgr;
	}

	@Override
	public void performAction( final ClientApp app,  final Component parentComponent) {
		String[] flags = null;
		flags = PrivateHotkeyAction.controlFlags();
		final String s = Log.showInputDialog( simulationMgr.m_dataFileName, "Delay posting sim data by (ms)", "1000");
		// Log.parseInt's Integer.MAX_VALUE result is treated below as unparseable input, so that
		// value can never be used as a delay.
		int delay = Log.parseInt( s);
		if(flags!=null){
			if (delay == Integer.MAX_VALUE) {
				getOutput().println( "Please enter a valid delay number in ms");
				return;
			}
		}
		
		ActivityTimer.schedule( delay, new DelayedPostTask( this));
		if(flags==null){
			getOutput().println( "Please enter a valid delay number in ms");
			return;
		}
	}
	
}
