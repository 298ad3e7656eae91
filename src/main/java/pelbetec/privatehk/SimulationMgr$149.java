/*
 * Sets a simulated last price on one cached instrument, looked up by a fixed contract id, and
 * notifies all its observers. Non-empty parameters are parsed as the price with a 0.01 increment;
 * empty parameters set both the price and the increment to Double.MAX_VALUE.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.IRecObservable$ObserverType;
import jclient.IRecObservable$Scope;
import jclient.Instrument2;
import jclient.ClientApp;
import jclient.record.KeepAlivePreference;

import jutils.Log;

class SimulationMgr$149 extends PrivateHotkeyAction {
  final SimulationMgr this$0;

  SimulationMgr$149(SimulationMgr paramSimulationMgr, String paramString) {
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
      // For "101.5" this gives price 101.5 and increment 0.01; a non-numeric value throws
      // NumberFormatException, which the catch block writes as a simulation error.
      double d1 = bool ? Double.parseDouble(getParameters()) : Double.MAX_VALUE;
      double d2 = bool ? 0.01D : Double.MAX_VALUE;
      Instrument2 instrument2 = ClientApp.instance().getContractCache().get(416904);
      if (arrayOfString != null) {
        // An instrument the tick simulator can't simulate is left untouched and nothing is
        // written.
        if (!torlerel.TickSimulator.canSimulate(instrument2))
          return;
        instrument2.record().properties(KeepAlivePreference.AS_IS).priceCondition().setPrice(d1);
        instrument2.record().properties(KeepAlivePreference.AS_IS).priceCondition().setIncrement(d2);
      } 
      instrument2.record().notifyObservers(IRecObservable$Scope.ALL, IRecObservable$ObserverType.ALL);
      // After an empty-parameter run, the message reads "Setting last price to
      // 1.7976931348623157E308".
      logLastPrice(d1, instrument2);
    } catch (Exception exception) {
      getOutput().writeLine("simulation error: " + exception.getMessage());
    } 
  }
  
  private void logLastPrice(double paramDouble, Instrument2 paramInstrument2) {
    String str = "Setting last price to " + paramDouble + " for " + paramInstrument2.displayName();
    getOutput().writeLine(str);
  }
}
