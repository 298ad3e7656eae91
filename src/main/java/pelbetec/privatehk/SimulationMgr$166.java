package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.Log;

class SimulationMgr$166 extends PrivateHotkeyAction
{
    final SimulationMgr this$0;

    SimulationMgr$166( SimulationMgr mgr, String arg) { super( arg); this$0 = mgr;}
    @Override
  	public void execute( ClientApp frame, Component cmp) {
  		Log.error( "Simulation Error", new Exception( "Simulation Error") );
  	}
}
