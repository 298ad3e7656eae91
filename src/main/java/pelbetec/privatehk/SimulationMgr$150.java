/*
 * Applies a simulated last price to the selected rows of the focused table whose instrument the
 * tick simulator can simulate. A numeric parameter sets that price with a 0.01 increment, and
 * empty text sets both the price and the increment to Double.MAX_VALUE. Each updated instrument
 * notifies its regular observers and is reported through logLastPrice.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.CustomTable;
import jclient.IRecObservable$ObserverType;
import jclient.IRecObservable$Scope;
import jclient.Instrument2;
import jclient.ClientApp;
import jclient.Position;
import jclient.RowBase;
import jclient.record.KeepAlivePreference;

import jtable.basic.MouseHandler;

import jutils.Log;

class SimulationMgr$150 extends PrivateHotkeyAction {
  final SimulationMgr this$0;

  SimulationMgr$150(SimulationMgr paramSimulationMgr, String paramString) {
    super(paramString);
    this$0 = paramSimulationMgr;
  }
  
  @Override
  public void execute(ClientApp paramClientApp, Component paramComponent) {
    String[] arrayOfString = PrivateHotkeyAction.flags();
    try {
      boolean bool = Log.isEmpty(getParameters());
      if (arrayOfString != null)
        bool = !bool; 
      // Parsing happens before any row is touched, so a bad number such as "1,5" changes nothing
      // and only the error line is written.
      double d1 = bool ? Double.parseDouble(getParameters()) : Double.MAX_VALUE;
      double d2 = bool ? 0.01D : Double.MAX_VALUE;
      CustomTable customTable = getCustomTable(paramClientApp);
      if (arrayOfString != null && customTable == null)
        return; 
      int[] arrayOfInt = customTable.getSelectedRows();
      int b = 0;
      while (b < arrayOfInt.length) {
        Position position = customTable.page().row(arrayOfInt[b]);
        // With null flags, the method returns at the first selected row without changing it.
        if (arrayOfString == null)
          return;
        if (position instanceof RowBase) {
          Instrument2 instrument2 = position.instrument();
          // Rows that aren't RowBase or can't be simulated are skipped without output; an
          // exception partway through leaves the earlier rows already updated.
          if (torlerel.TickSimulator.canSimulate(instrument2)) {
            position.instrument().record().properties(KeepAlivePreference.AS_IS).priceCondition().setPrice(d1);
            position.instrument().record().properties(KeepAlivePreference.AS_IS).priceCondition().setIncrement(d2);
            instrument2 = position.instrument();
            // Only REGULAR observers are notified here, with scope ALL.
            instrument2.record().notifyObservers(IRecObservable$Scope.ALL, IRecObservable$ObserverType.REGULAR);
            logLastPrice(d1, position);
          }
        } 
        b++;
      } 
    } catch (Exception exception) {
      getOutput().writeLine("simulation error: " + exception.getMessage());
    } 
  }
  
  /**
   * Returns null when the focused view isn't a CustomTable, and execute then stops without output.
   */
  private CustomTable getCustomTable(ClientApp paramClientApp) {
    MouseHandler mouseHandler = paramClientApp.windowMgr().windowFor(getApp().selectionMgr().activeWindow()).focusedView();
    String[] arrayOfString = PrivateHotkeyAction.flags();
    if (arrayOfString != null && !(mouseHandler instanceof CustomTable))
      return null;
    return (CustomTable)mouseHandler; 
  }
  
  private void logLastPrice(double paramDouble, Position paramPosition) {
    String str = "Setting last price to " + paramDouble + " for " + paramPosition.instrument().displayName();
    getOutput().writeLine(str);
  }
}
