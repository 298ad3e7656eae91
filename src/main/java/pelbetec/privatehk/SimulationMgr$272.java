package pelbetec.privatehk;

import java.awt.Component;
import java.util.List;

import jclient.ClientApp;

import feature.pnl.DailyPnLMgr;
import jfix.SessionFixMessage;
import jutils.Log;
import jutils.StringUtils;

class SimulationMgr$272 extends PrivateHotkeyAction {
   final SimulationMgr simulationMgr;

   SimulationMgr$272(SimulationMgr simulationMgr, String desc) {
      super(desc);
      this.simulationMgr = simulationMgr;
   }

   @Override
   public void perform(ClientApp clientApp, Component window) {
      String[] flags = PrivateHotkeyAction.flags();
      if (this.getClientApp().getFeatures().supportsDailyPnl()) {
         List elems = StringUtils.split(this.getParameter(), ";");
         update: {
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
                        String[] params = elem.split(",", 2);
                        sb.append('\u0001');
                        sb.append("6008=");
                        sb.append(params[0]);
                        sb.append('\u0001');
                        sb.append("8057=");
                        sb.append(params[1]);
                        if (flags == null) {
                           break update;
                        }
                     }

                     SessionFixMessage message = new SessionFixMessage(Integer.MAX_VALUE, sb.toString());
                     dailyPnLMgr.applyPrices(message);
                     if (flags != null) {
                        break update;
                     }
                  }

                  this.getConsole().print("Daily PnL wasn't requested for the current account yet");
                  break update;
               } catch (Exception e) {
                  this.getConsole().print("Could not apply new price for " + this.getParameter() + " " + e.getMessage());
                  if (flags != null) {
                     break update;
                  }
               }
            }

            this.getConsole().print(
               "Enter conid and new price in format <conid1,newprice;conid2,newprice>"
            );
         }

         if (flags != null) {
            return;
         }
      }

      this.getConsole().print("Daily PnL request is not supported");
   }
}
