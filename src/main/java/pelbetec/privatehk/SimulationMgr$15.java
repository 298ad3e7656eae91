/*
 * Requests DLV data from the client's data services, handing the response to a DLVObserver built
 * around this checker.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class SimulationMgr$15 extends SimulationMgr.DLVChecker {
  final SimulationMgr this$0;

  SimulationMgr$15(SimulationMgr paramSimulationMgr, String paramString) {
    super(paramString);
    this$0 = paramSimulationMgr;
  }
  
  @Override
  public void execute(ClientApp paramClientApp, Component paramComponent) {
    getApp().dataServices().dlv().request(new DLVObserver(this));
  }
}
