package pelbetec.privatehk;

import jalrotor.def.AccountSpec;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import feature.pnl.DailyPnLMgr;
import talrenex.ContractPnLCalc;
import jfix.SessionFixMessage;
import jutils.Log;

class SimulationMgr$276 extends PrivateHotkeyAction {
   final SimulationMgr simulationMgr;

   SimulationMgr$276(SimulationMgr simulationMgr, String desc) {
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

      if (Instrument2.isEmpty(instrument) || instrument.getContract() == null) {
         this.getConsole().print("Please select valid contract");
         return;
      }

      AccountSpec accountSpec = position.getAccountSpec();
      ContractPnLCalc calc = this.getClientApp().getContractPnLs().find(instrument.getConid());
      double position1 = flags != null ? (calc == null ? 0.0 : calc.getPosition()) : calc.getPosition();
      double moneyTradedSinceMidnight = flags != null
         ? (calc == null ? 0.0 : (calc.getDailyPnLCalculator() == null ? 0.0 : calc.getDailyPnLCalculator().getMoneyTradedSinceMidnight()))
         : calc.getDailyPnLCalculator().getMoneyTradedSinceMidnight();
      this.getConsole().print("Selected ec:" + instrument.describe(false) + ", conId:" + instrument.getConid());
      this.getConsole()
         .print("position=" + position1 + ", moneyTradedSinceMidnight=" + moneyTradedSinceMidnight + ", accountSpec:" + accountSpec);

      try {
         DailyPnLMgr dailyPnLMgr = this.getClientApp().lookup(DailyPnLMgr.class);
         String dailyPnLRequestId = dailyPnLMgr.getRequestId(accountSpec);
         if (!Log.isEmpty(dailyPnLRequestId)) {
            // zero position at midnight and offset the money traded since midnight
            StringBuffer sb = new StringBuffer("6529=" + dailyPnLRequestId);
            sb.append('\u0001');
            sb.append("146=");
            sb.append(1);
            sb.append('\u0001');
            sb.append("6008=");
            sb.append(instrument.getConid());
            sb.append('\u0001');
            sb.append("6064=");
            sb.append(0);
            sb.append('\u0001');
            sb.append("6822=");
            sb.append(-moneyTradedSinceMidnight);
            SessionFixMessage message = new SessionFixMessage(Integer.MAX_VALUE, sb.toString());
            dailyPnLMgr.applyDailyPnl(message);
            if (flags != null) {
               return;
            }
         }

         this.getConsole().print("Daily PnL wasn't requested for the current account yet");
      } catch (Exception e) {
         this.getConsole().print("Could not apply Daily PnL for " + this.getParameter() + " " + e.getMessage());
      }

      if (flags != null) {
         return;
      }

      this.getConsole().print("Daily PnL request is not supported");
   }
}
