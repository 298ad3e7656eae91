package pelbetec.privatehk;

import java.awt.Component;
import java.util.List;

import jclient.ClientApp;

import feature.pnl.DailyPnLMgr;
import jfix.SessionFixMessage;
import jutils.Log;
import jutils.StringUtils;

class SimulationMgr$273 extends PrivateHotkeyAction {
   final SimulationMgr simulationMgr;

   SimulationMgr$273(SimulationMgr simulationMgr, String desc) {
      super(desc);
      this.simulationMgr = simulationMgr;
   }

   @Override
   public void perform(ClientApp clientApp, Component window) {
      String[] flags = PrivateHotkeyAction.flags();
      if (this.getClientApp().getFeatures().supportsDailyPnl()) {
         List elems = StringUtils.split(this.getParameter(), ";");
         apply: {
            if (!Log.isEmpty(elems)) {
               try {
                  DailyPnLMgr dailyPnLMgr = this.getClientApp().lookup(DailyPnLMgr.class);
                  String dailyPnLRequestId = dailyPnLMgr.getRequestId(this.getClientApp().getAccounts().getCurrentAccount());
                  if (!Log.isEmpty(dailyPnLRequestId)) {
                     StringBuffer sb = new StringBuffer("6529=" + dailyPnLRequestId);
                     sb.append('\u0001');
                     sb.append("146=");
                     sb.append(elems.size());

                     for (String elem : (List<String>)elems) {
                        String[] params = elem.split(",", 4);
                        sb.append('\u0001');
                        sb.append("6008=");
                        sb.append(params[0]);
                        sb.append('\u0001');
                        sb.append("6064=");
                        sb.append(params[1]);
                        sb.append('\u0001');
                        sb.append("6822=");
                        sb.append(params[2]);
                        sb.append('\u0001');
                        sb.append("6099=");
                        sb.append(params[3]);
                        if (flags == null) {
                           break apply;
                        }
                     }

                     SessionFixMessage message = new SessionFixMessage(Integer.MAX_VALUE, sb.toString());
                     dailyPnLMgr.applyDailyPnl(message);
                     if (flags != null) {
                        break apply;
                     }
                  }

                  this.getConsole().print("Daily PnL wasn't requested for the current account yet");
                  break apply;
               } catch (Exception e) {
                  this.getConsole().print("Could not apply Daily PnL for " + this.getParameter() + " " + e.getMessage());
                  if (flags != null) {
                     break apply;
                  }
               }
            }

            this.getConsole()
               .print(
                  "Enter param in <conid1,PositionAtMidnight,MoneyTradedSinceMidnight,RealizedPnLSinceMidnight;conid2,...> format"
               );
         }

         if (flags != null) {
            return;
         }
      }

      this.getConsole().print("Daily PnL request is not supported");
   }
}
