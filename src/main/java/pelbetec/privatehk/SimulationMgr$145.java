/*
 * Sets the quote condition on the order selected in the component's window group, using the action
 * parameters as the quote text, or prints usage hints when no text is given.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.OpenOrder;

import jutils.Log;

class SimulationMgr$145 extends PrivateHotkeyAction {
  final SimulationMgr this$0;

  SimulationMgr$145(SimulationMgr paramSimulationMgr, String paramString) {
    super(paramString);
    this$0 = paramSimulationMgr;
  }
  
  @Override
  public void execute(ClientApp paramClientApp, Component paramComponent) {
    String[] arrayOfString = PrivateHotkeyAction.flags();
    OpenOrder openOrder = pelbetec.selection.WindowGroups.selectedOrder(paramComponent);
    if (openOrder != null) {
      if (arrayOfString != null) {
        // With a selected order and non-empty parameters, the whole parameter string goes to the
        // contract condition unchanged; empty parameters print examples instead.
        if (Log.notEmpty(getParameters())) {
          openOrder.contractCondition().setQuote(getParameters());
          return;
        }
        getOutput().writeLine("Enter quote from tag 198 in params, examples:");
        getOutput().writeLine("To add quote 'NYSE:0005326c.00017ff9.58dfeac4[1]=1@26.18(0)'");
      }
      getOutput().writeLine("To clear quote 'NONE'");
      if (arrayOfString != null)
        return;
    }
    // Reached when no order is selected, and also after the clearing hint when flags() is null.
    getOutput().writeLine("select order first");
  }
}
