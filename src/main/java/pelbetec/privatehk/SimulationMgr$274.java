/*
 * Hotkey action that prints the selected position's position and money traded since midnight, as
 * held by the contract PnL calculator for that position's account and conid. It then resets that
 * calculator and prints both values again. Both readings, the printing and the reset run only when
 * flags() is non-null and supportsDailyPnl is true. With flags null the method returns right after
 * reading the selected position's instrument.
 */
package pelbetec.privatehk;

import jalrotor.def.AccountSpec;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import talrenex.ContractPnLCalc;

class SimulationMgr$274 extends PrivateHotkeyAction {
   final SimulationMgr simulationMgr;

   SimulationMgr$274(SimulationMgr simulationMgr, String desc) {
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
      // With flags present, having no selected position gives a null instrument instead of calling
      // getInstrument on it.
      Instrument2 instrument = flags != null ? (position == null ? null : position.getInstrument()) : position.getInstrument();
      if (flags == null) {
         return;
      }

      if (Instrument2.isEmpty(instrument) || instrument.getContract() == null) {
         this.getConsole().print("Please select valid contract");
         return;
      }

      AccountSpec accountSpec = position.getAccountSpec();
      // The lookup uses the position's account spec as well as the conid, unlike the conid-only
      // lookup in SimulationMgr$275.
      ContractPnLCalc calc = this.getClientApp().getContractPnLs().find(accountSpec, instrument.getConid());
      double position1 = flags != null
         ? (calc == null ? 0.0 : calc.getPosition())
         : calc.getPosition();
      // With flags present, a missing calculator or a missing daily PnL calculator is read as 0.0
      // rather than being dereferenced.
      double moneyTradedSinceMidnight = flags != null
         ? (calc == null ? 0.0 : (calc.getDailyPnLCalculator() == null ? 0.0 : calc.getDailyPnLCalculator().getMoneyTradedSinceMidnight()))
         : calc.getDailyPnLCalculator().getMoneyTradedSinceMidnight();
      this.getConsole().print("Selected ec:" + instrument.describe(false) + ", conId:" + instrument.getConid());
      this.getConsole()
         .print("position=" + position1 + ", moneyTradedSinceMidnight=" + moneyTradedSinceMidnight + ", accountSpec:" + accountSpec);
      if (flags != null) {
         if (calc != null) {
            // reset() is called only when a calculator was found, and the values are read again
            // afterwards so the console shows before and after side by side. With no calculator,
            // both readings print 0.0.
            calc.reset();
         }
      }

      position1 = flags != null
         ? (calc == null ? 0.0 : calc.getPosition())
         : calc.getPosition();
      moneyTradedSinceMidnight = flags != null
         ? (calc == null ? 0.0 : (calc.getDailyPnLCalculator() == null ? 0.0 : calc.getDailyPnLCalculator().getMoneyTradedSinceMidnight()))
         : calc.getDailyPnLCalculator().getMoneyTradedSinceMidnight();
      this.getConsole().print("Selected ec:" + instrument.describe(false) + ", conId:" + instrument.getConid());
      this.getConsole()
         .print(
            "positionAfterReset=" + position1 + ", moneyTradedSinceMidnightAfterReset=" + moneyTradedSinceMidnight
         );
      if (flags != null) {
         return;
      }

      this.getConsole().print("Daily PnL request is not supported");
   }
}
