/*
 * Toggles the frozen state of available instruments carrying top market data. Parameter "f" in any
 * case picks instruments with TOP data and freezes them; anything else picks FROZEN_TOP
 * instruments and unfreezes them. Each switch is printed to standard output, then the frozen state
 * is set, a FROZEN access-level change is fired and all observers are notified.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jccp.MarketDataType;

import jclient.IRecObservable$ObserverType;
import jclient.IRecObservable$Scope;
import jclient.Instrument2;
import jclient.ClientApp;
import jclient.record.IAccessLevelListener;

class SimulationMgr$146 extends PrivateHotkeyAction {
  final SimulationMgr this$0;

  SimulationMgr$146(SimulationMgr paramSimulationMgr, String paramString) {
    super(paramString);
    this$0 = paramSimulationMgr;
  }
  
  @Override
  public void execute(ClientApp paramClientApp, Component paramComponent) {
    String[] arrayOfString = PrivateHotkeyAction.flags();
    boolean bool = getParameters().equalsIgnoreCase("f");
    for (Instrument2 instrument2 : bool ? getApp().instruments().withMarketData(MarketDataType.TOP) : getApp().instruments().withMarketData(MarketDataType.FROZEN_TOP)) {
      if (!Instrument2.isUnavailable(instrument2)) {
        StringBuilder stringBuilder = (new StringBuilder()).append("Switching to ");
        if (arrayOfString != null) {
          String str = bool ? "frozen" : "regular";
          stringBuilder = stringBuilder.append(str);
        } 
        System.out.println(stringBuilder.append(", ec: ").append(instrument2).toString());
        instrument2.record().frozenState().setFrozen(bool, true);
        instrument2.record().frozenState().fireAccessLevelChanged(IAccessLevelListener.Action.FROZEN);
        instrument2.record().frozenState().notifyObservers(IRecObservable$Scope.ALL, IRecObservable$ObserverType.ALL);
      } 
      // With null flags, only the first instrument is visited.
      if (arrayOfString == null)
        break; 
    } 
  }
}
