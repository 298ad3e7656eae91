/*
 * Pushes a simulated last trade into the current instrument's quote from input of the form
 * 'price;size'. The quote is first stamped with the current time in whole seconds, then its last
 * price is updated, the instrument record copies the quote's last trade, and the size is set.
 * publish() is called only after every field has been written.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.StringTokenizer;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.record.KeepAlivePreference;
import jclient.record.LastTimestamp;
import jclient.record.TimestampInfo;

import jutils.Log;

class SimulationMgr$169 extends PrivateHotkeyAction {
   final SimulationMgr this$0;

   SimulationMgr$169(SimulationMgr this$0, String name) {
      super(name);
      this.this$0 = this$0;
   }

   @Override
   public void execute(ClientApp client, Component comp) {
      String[] flags = flags();
      String params = getInput();
      if (flags != null && Log.isBlank(params)) {
         console().println("Please enter 'last;attribs'");
         return;
      }

      try {
         StringTokenizer tok = new StringTokenizer(params, ";");
         // These defaults apply when a token is missing. For example, input '12.5' gives price
         // 12.5 and size -1.
         double lastPrice = Double.MAX_VALUE;
         int lastSize = -1;
         boolean hasMore = tok.hasMoreTokens();
         if (flags != null) {
            if (hasMore) {
               lastPrice = Double.parseDouble(tok.nextToken());
            }

            hasMore = tok.hasMoreTokens();
            if (hasMore) {
               lastSize = Integer.parseInt(tok.nextToken());
            }
         } else {
            // When flags() returns null, no numbers are parsed. The size becomes 1 if the input
            // has any token and 0 otherwise, and the price stays Double.MAX_VALUE.
            lastSize = hasMore ? 1 : 0;
         }

         Instrument2 ins = client.getTabManager().getCurrentInstrument();
         if (flags == null || !Instrument2.isEmpty(ins)) {
            OptionQuote option = ins.quotes().getQuote(KeepAlivePreference.AS_IS);
            // Whole seconds come from integer division, so 5999 ms becomes 5.
            TimestampInfo lastTs = new TimestampInfo(System.currentTimeMillis() / 1000L, 0L, LastTimestamp.Source.EC_RECIPIENT);
            option.setLastTimestamp(lastTs);
            option.updateLast(lastPrice, true);
            // This must follow updateLast, so that the record receives the freshly updated last
            // trade.
            ins.record().setLastTrade(option.lastTrade());
            option.setLastSize(lastSize);
            option.publish();
         }
      } catch (Exception e) {
         Log.error(e);
      }

   }
}
