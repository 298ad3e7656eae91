/*
 * Hotkey action that prints, for the selected position's contract, the position and money traded
 * since midnight held by the contract PnL calculator found by conid alone. The printing runs only
 * when flags() is non-null and supportsDailyPnl is true; with flags null the method stops after
 * reading the selected instrument. Unlike SimulationMgr$274, it neither reads the account spec nor
 * resets anything.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import talrenex.ContractPnLCalc;

class SimulationMgr$275 extends PrivateHotkeyAction {
   final SimulationMgr simulationMgr;

   SimulationMgr$275(SimulationMgr simulationMgr, String desc) {
      super(desc);
      this.simulationMgr = simulationMgr;
   }

   @Override
   public void perform(ClientApp clientApp, Component window) {
      String[] flags = PrivateHotkeyAction.flags();
      ClientApp app = this.getClientApp();
      if (flags != null) {
         if (!app.getFeatures().supportsDailyPnl()) {
            this.getConsole().print("Daily PnL request is not supported");
            return;
         }
         app = this.getClientApp();
      }

      Position position = app.getPositions().getSelected();
      Instrument2 instrument = flags != null ? (position == null ? null : position.getInstrument()) : position.getInstrument();
      if (flags == null) {
         return;
      }

      // An empty instrument, or one without a contract, stops here with a prompt to select a valid
      // contract.
      if (Instrument2.isEmpty(instrument) || instrument.getContract() == null) {
         this.getConsole().print("Please select valid contract");
         return;
      }

      ContractPnLCalc calc = this.getClientApp().getContractPnLs().find(instrument.getConid());
      double position1 = flags != null
         ? (calc == null ? 0.0 : calc.getPosition())
         : calc.getPosition();
      // With flags present, a missing calculator or missing daily PnL calculator is read as 0.0,
      // so the line prints position=0.0, moneyTradedSinceMidnight=0.0 when no calculator exists
      // for the conid.
      double moneyTradedSinceMidnight = flags != null
         ? (calc == null ? 0.0 : (calc.getDailyPnLCalculator() == null ? 0.0 : calc.getDailyPnLCalculator().getMoneyTradedSinceMidnight()))
         : calc.getDailyPnLCalculator().getMoneyTradedSinceMidnight();
      this.getConsole().print("Selected ec:" + instrument.describe(false) + ", conId:" + instrument.getConid());
      this.getConsole().print("position=" + position1 + ", moneyTradedSinceMidnight=" + moneyTradedSinceMidnight);
      if (flags != null) {
         return;
      }

      this.getConsole().print("Daily PnL request is not supported");
   }
}
