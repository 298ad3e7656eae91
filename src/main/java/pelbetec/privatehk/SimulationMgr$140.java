/*
 * Disconnects the farm connections named by the action's parameters, or lists farm names as a
 * prompt when no name is given. The connection list is read from the connection manager on each
 * run, and all messages go through getOutput().
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import rallero.ConnectionEntry;

import jutils.Log;

class SimulationMgr$140 extends PrivateHotkeyAction {
  final SimulationMgr this$0;

  SimulationMgr$140(SimulationMgr paramSimulationMgr, String paramString) {
    super(paramString);
    this$0 = paramSimulationMgr;
  }
  
  @Override
  public void execute(ClientApp paramClientApp, Component paramComponent) {
    String[] arrayOfString = PrivateHotkeyAction.flags();
    String str = getParameters();
    if (arrayOfString != null) {
      if (Log.notEmpty(str)) {
        // Disconnect every connection whose farm name matches the params
        for (ConnectionEntry connectionEntry : paramClientApp.connectionMgr().farms().connections()) {
          // Matching ignores case, so "Farm1" and "FARM1" pick the same connection; a failure on
          // one connection is written as an error line and the loop goes on to the next.
          if (connectionEntry.farm().name().equalsIgnoreCase(str)) {
            try {
              getOutput().writeLine("Disconnecting " + str);
              connectionEntry.disconnect();
            } catch (Exception exception) {
              getOutput().writeLine("Error: " + exception.getMessage());
            }
          }
        }
        return;
      }
      getOutput().writeLine("Enter the farm name:");
    }
    // When flags() is null, only the first farm name is written before the loop breaks.
    for (ConnectionEntry connectionEntry : paramClientApp.connectionMgr().farms().connections()) {
      getOutput().writeLine(" - " + connectionEntry.farm().name());
      if (arrayOfString == null)
        break; 
    } 
  }
}
