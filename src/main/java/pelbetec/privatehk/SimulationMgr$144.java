/*
 * Forces the SLB rerate manager to refresh its observers, logging the forced refresh at debug
 * level in some paths.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.Log;

class SimulationMgr$144 extends PrivateHotkeyAction {
  final SimulationMgr this$0;

  SimulationMgr$144(SimulationMgr paramSimulationMgr, String paramString) {
    super(paramString);
    this$0 = paramSimulationMgr;
  }
  
  @Override
  public void execute(ClientApp paramClientApp, Component paramComponent) {
    String[] arrayOfString = PrivateHotkeyAction.flags();
    ClientApp clientApp = ClientApp.instance();
    if (arrayOfString != null) {
      // With non-null flags, an inactive client state logs the debug line and skips the refresh,
      // while an active state refreshes through getApp() and logs nothing. With null flags, the
      // refresh runs on ClientApp.instance() and is logged afterwards.
      if (!clientApp.state().isActive()) {
        Log.debug("Force SLBRerateMgr.refreshObservers()");
        return;
      }
      clientApp = getApp(); 
    }
    clientApp.awtManager().slbRerateMgr().refreshObservers();
    if (arrayOfString != null)
      return;
    Log.debug("Force SLBRerateMgr.refreshObservers()");
  }
}
