/*
 * Switches instruments in the focused table of the active window between frozen and regular data
 * through the frozen switcher. The parameters pick both the direction and which rows are affected.
 * Rows that are not RowBase, or whose instrument is unavailable, are skipped. Unresolved
 * instruments are resolved first and switched from a ResolveCallback, unless the skip-resolve
 * setting is on.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.Arrays;

import jclient.CustomTable;
import jclient.Instrument2;
import jclient.ClientApp;
import jclient.ContractKeys;
import jclient.Position;
import jclient.RowBase;

import jtable.basic.MouseHandler;

import jutils.Log;

import twslaunch.jutils.MessageWriter;

class SimulationMgr$147 extends PrivateHotkeyAction {
  final SimulationMgr this$0;

  SimulationMgr$147(SimulationMgr paramSimulationMgr, String paramString) {
    super(paramString);
    this$0 = paramSimulationMgr;
  }
  
  @Override
  public void execute(ClientApp paramClientApp, Component paramComponent) {
    String[] arrayOfString = PrivateHotkeyAction.flags();
    // "f" or "ff" in any case means frozen and anything else means regular. For example, "ff"
    // freezes selected rows, "f" freezes all rows, "rr" unfreezes selected rows and an empty
    // string unfreezes all rows.
    boolean bool = getParameters().equalsIgnoreCase("f");
    if (arrayOfString != null && !bool)
      bool = getParameters().equalsIgnoreCase("ff");
    boolean bool1 = bool;
    // two-letter params only switch the selected rows
    int b1 = getParameters().length();
    if (arrayOfString != null)
      b1 = (b1 == 2) ? 1 : 0;
    MouseHandler mouseHandler = getApp().windowMgr().windowFor(getApp().selectionMgr().activeWindow()).focusedView();
    // Read once before the loop; when set, every qualifying instrument is switched at once without
    // checking resolution.
    boolean bool2 = getApp().settings().skipResolve();
    if (mouseHandler instanceof CustomTable) {
      MessageWriter messageWriter = getOutput();
      StringBuilder stringBuilder = new StringBuilder();
      String str = "Switching to ";
      if (arrayOfString != null) {
        stringBuilder = stringBuilder.append(str);
        str = bool1 ? "frozen" : "regular";
      } 
      messageWriter.writeLine(stringBuilder.append(str).toString());
      CustomTable customTable = (CustomTable)mouseHandler;
      // Arrays.binarySearch below assumes this array is in ascending order; otherwise a selected
      // row can be missed.
      int[] arrayOfInt = customTable.getSelectedRows();
      int i = 0;
      do {
        if (i >= customTable.getRowCount())
          return;
        Position position = customTable.page().row(i);
        if (arrayOfString != null) {
          if (position instanceof RowBase
              && !Instrument2.isUnavailable(position.instrument())
              && (b1 == 0 || Arrays.binarySearch(arrayOfInt, i) >= 0)) {
            Instrument2 instrument2 = position.instrument();
            if (bool2) {
              getApp().awtManager().frozenSwitcher().switchTo(instrument2, bool1);
            } else if (instrument2.isResolved()) {
              getApp().awtManager().frozenSwitcher().switchTo(instrument2, bool1);
            } else {
              String str1;
              // unresolved instruments are switched once their key is resolved
              if (Log.notEmpty(str1 = ContractKeys.resolveKey(instrument2))) {
                // Here the switch waits for the callback, yet the "switched to" line below is
                // written at once, before resolution finishes.
                instrument2.valuesProvider().resolve(str1, new ResolveCallback(this, bool1));
              } else {
                getApp().awtManager().frozenSwitcher().switchTo(instrument2, bool1);
              }
            }
            MessageWriter messageWriter1 = getOutput();
            StringBuilder stringBuilder1 = (new StringBuilder()).append(position.instrument().displayName());
            String str1 = " switched to ";
            stringBuilder1 = stringBuilder1.append(str1);
            str1 = bool1 ? "frozen" : "regular";
            messageWriter1.writeLine(stringBuilder1.append(str1).toString());
          }
          i++;
        }
      } while (arrayOfString != null);
    } 
  }
  
  /**
   * Exposes the inherited getApp() through a static accessor.
   */
  static ClientApp getClient() { return getApp(); }
}
