/*
 * Simulates a soft token disconnect by logging the event at info level and then telling the
 * client's soft token controller to disconnect.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.Log;

class SimulationMgr$141 extends PrivateHotkeyAction {
  final SimulationMgr this$0;

  SimulationMgr$141(SimulationMgr paramSimulationMgr, String paramString) {
    super(paramString);
    this$0 = paramSimulationMgr;
  }
  
  @Override
  public void execute(ClientApp paramClientApp, Component paramComponent) {
    Log.info("soft token disconnect simulation");
    paramClientApp.softTokenController().disconnect();
  }
}
