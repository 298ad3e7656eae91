/*
 * Opens an order dialog for the instrument held by the client's selection manager, passing that
 * instrument's current quote price and the flag true to the order dialog opener.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.Instrument2;
import jclient.ClientApp;

class SimulationMgr$142 extends PrivateHotkeyAction {
  final SimulationMgr this$0;

  SimulationMgr$142(SimulationMgr paramSimulationMgr, String paramString) {
    super(paramString);
    this$0 = paramSimulationMgr;
  }
  
  @Override
  public void execute(ClientApp paramClientApp, Component paramComponent) {
    Instrument2 instrument2 = paramClientApp.selectionMgr().instrument();
    paramClientApp.awtManager().orderDialogs().open(instrument2, instrument2.valuesProvider().quote().price(), true);
  }
}
