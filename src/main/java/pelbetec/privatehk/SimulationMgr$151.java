/*
 * Sets the parent conid on the order selected in the component's window group, or removes its
 * ParentRTHAttrib, based on an integer in the parameters.
 */
package pelbetec.privatehk;

import norrivio.attribs.ParentRTHAttrib;

import java.awt.Component;

import jclient.ClientApp;
import jclient.OpenOrder;

import jutils.Log;

class SimulationMgr$151 extends PrivateHotkeyAction {
  final SimulationMgr this$0;

  SimulationMgr$151(SimulationMgr paramSimulationMgr, String paramString) {
    super(paramString);
    this$0 = paramSimulationMgr;
  }
  
  @Override
  public void execute(ClientApp paramClientApp, Component paramComponent) {
    String[] arrayOfString = PrivateHotkeyAction.flags();
    String str = getParameters();
    OpenOrder openOrder = pelbetec.selection.WindowGroups.selectedOrder(paramComponent);
    if (openOrder != null)
      try {
        int i = Integer.MAX_VALUE;
        int check = Log.notEmpty(str) ? 1 : 0;
        if (arrayOfString != null) {
          // For example, "12345" sets parent conid 12345; empty parameters leave i at
          // Integer.MAX_VALUE, which is non-negative and so is set as the conid.
          if (check != 0)
            i = Integer.parseInt(str); 
          check = i;
        }
        // a negative conid removes the parent RTH attribute
        if (check >= 0) {
          openOrder.getAttributes().setParentConid(i);
          if (arrayOfString != null)
            return;
        }
        openOrder.getAttributes().remove(ParentRTHAttrib.class);
      } catch (Exception exception) {
        // A non-integer such as "abc" fails in parseInt and is shown in an error dialog, leaving
        // the order unchanged.
        Log.showError(paramComponent, "Could not parse the conid entered [" + str + "]");
      }  
  }
}
