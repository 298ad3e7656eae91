/*
 * Sets or resets the index capability of index instruments in the selected rows of the focused
 * table, then restarts their market data requests. getIndexCapability maps the uppercased
 * parameters to CALCULATED ("C"), NATIVE ("N") or CALCULATED_AND_NATIVE ("CN"), and empty
 * parameters give null. One capability is computed per run, applied to the qualifying rows, and
 * each change is reported through reportIndexCapability.
 */
package pelbetec.privatehk;

import torlerel.IndexCapability;

import java.awt.Component;

import jclient.CustomTable;
import jclient.Instrument2;
import jclient.ClientApp;
import jclient.Position;
import jclient.RowBase;

import jtable.basic.MouseHandler;

import jutils.Log;

class SimulationMgr$148 extends PrivateHotkeyAction {
  final SimulationMgr this$0;

  SimulationMgr$148(SimulationMgr paramSimulationMgr, String paramString) {
    super(paramString);
    this$0 = paramSimulationMgr;
  }
  
  @Override
  public void execute(ClientApp paramClientApp, Component paramComponent) {
    // Uppercasing makes "cn" and "CN" equivalent; other text such as "X" is rejected before any
    // row is touched.
    String str = getParameters().toUpperCase();
    String[] arrayOfString = PrivateHotkeyAction.flags();
    boolean bool = Log.notEmpty(str);
    // empty params reset the capability, otherwise only C, N or CN are accepted
    if (arrayOfString != null)
      bool = !bool || Log.same(str, "C") || Log.same(str, "N") || Log.same(str, "CN");
    if (!bool) {
      getOutput().writeLine("Please enter a valid command into params.");
      return;
    } 
    CustomTable customTable = getCustomTable(paramClientApp);
    if (customTable != null) {
      IndexCapability indexCapability = getIndexCapability();
      int[] arrayOfInt = customTable.getSelectedRows();
      int b = 0;
      do {
        if (b >= arrayOfInt.length)
          return;
        Position position = customTable.page().row(arrayOfInt[b]);
        if (arrayOfString != null) {
          // A row qualifies only if it is a RowBase whose instrument is defined, has a market data
          // request and is an index contract; other rows are passed over without output.
          if (position instanceof RowBase
              && !Instrument2.isUndefined(position.instrument())
              && position.instrument().marketDataRequest() != null
              && position.instrument().contract().isIndex()) {
            getApp().awtManager().indexCapabilities().set(position.instrument(), indexCapability);
            // The capability is stored before the restart, so the restarted request runs with the
            // new setting already in place.
            position.instrument().marketDataRequest().restart();
            reportIndexCapability(position);
          }
          b++;
        }
      } while (arrayOfString != null);
    } 
  }
  
  private IndexCapability getIndexCapability() {
    String str = getParameters().toUpperCase();
    String[] arrayOfString = PrivateHotkeyAction.flags();
    boolean bool = Log.same("C", str);
    if (arrayOfString != null) {
      if (bool)
        return IndexCapability.CALCULATED; 
      bool = Log.same("N", str);
      if (bool)
        return IndexCapability.NATIVE; 
      bool = Log.same("CN", str);
    }
    if (bool)
      return IndexCapability.CALCULATED_AND_NATIVE; 
    return null;
  }
  
  /**
   * Returns null when the focused view of the active window is not a CustomTable, and execute then
   * does nothing.
   */
  private CustomTable getCustomTable(ClientApp paramClientApp) {
    String[] arrayOfString = PrivateHotkeyAction.flags();
    MouseHandler mouseHandler = paramClientApp.windowMgr().windowFor(getApp().selectionMgr().activeWindow()).focusedView();
    if (arrayOfString != null && !(mouseHandler instanceof CustomTable))
      return null;
    return (CustomTable)mouseHandler; 
  }
  
  /**
   * Writes "resetting" for empty parameters and "applying" otherwise, followed by the raw
   * parameter text. For example, "cn" gives "applying index capatility cn for <name>.".
   */
  private void reportIndexCapability(Position paramPosition) {
    String[] arrayOfString = PrivateHotkeyAction.flags();
    StringBuilder stringBuilder = new StringBuilder();
    String str = getParameters();
    if (arrayOfString != null)
      str = Log.isEmpty(str) ? "resetting " : "applying "; 
    str = stringBuilder.append(str).append("index capatility ").append(getParameters()).append(" for ").append(paramPosition.instrument().displayName()).append(".").toString();
    getOutput().writeLine(str);
  }
}
