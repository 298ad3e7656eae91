/*
 * Hotkey action that asks the app's CollectDataMgr to collect data, after feature checks whose
 * outcome depends on whether PrivateHotkeyAction.flags() returns null.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.CollectDataMgr;

class SimulationMgr$270 extends PrivateHotkeyAction {
   final SimulationMgr simulationMgr;

   SimulationMgr$270(SimulationMgr simulationMgr, String desc) {
      super(desc);
      this.simulationMgr = simulationMgr;
   }

   @Override
   public void perform(ClientApp clientApp, Component window) {
      String[] flags = PrivateHotkeyAction.flags();
      boolean featureFlag = clientApp.getFeatures().allowsPnlReportData();
      if (flags != null) {
         if (!featureFlag) {
            this.getConsole().print("Report data for PL is not allowed by features");
            return;
         }
         // With flags present, the second check reuses featureFlag for supportsDailyPnl, so
         // collection goes ahead only when report data is allowed and daily PnL is not supported.
         featureFlag = clientApp.getFeatures().supportsDailyPnl();
      }

      if (featureFlag) {
         this.getConsole().print("Report data for PL is not allowed by features");
         return;
      }

      try {
         clientApp.lookup(CollectDataMgr.class).collect();
         return;
      } catch (Exception e) {
         this.getConsole().print(e.getMessage());
         if (flags != null) {
            return;
         }
      }

      this.getConsole().print("Report data for PL is not allowed by features");
   }
}
