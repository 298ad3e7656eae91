/*
 * Hotkey action that logs the exchange description returned by TickBondTypeCache.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import feature.cttscan.TickBondTypeCache;

class SimulationMgr$162 extends PrivateHotkeyAction
{
    final SimulationMgr this$0;

    SimulationMgr$162( SimulationMgr mgr, String arg) { super( arg); this$0 = mgr;}
    @Override
  	public void execute( ClientApp frame, Component cmp) {
  		logger().log( TickBondTypeCache.describeExchange());
  	}
}
