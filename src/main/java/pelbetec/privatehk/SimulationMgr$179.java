/*
 * Blanks the current instrument's quote to bid, ask and last of -1 with sizes of 0, then publishes
 * it. When flags() is non-null, the action first requires isLastPushAllowed() on the ClientApp
 * singleton. It then reads the instrument from the client passed in rather than from the
 * singleton.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.record.QuoteRecord;

import jutils.Log;

class SimulationMgr$179 extends PrivateHotkeyAction {
   final SimulationMgr this$0;

   SimulationMgr$179(SimulationMgr this$0, String name) {
      super(name);
      this.this$0 = this$0;
   }

   @Override
   public void execute(ClientApp client, Component comp) {
      String[] flags = flags();
      ClientApp current = ClientApp.getInstance();
      if (flags != null) {
         if (!current.features().isLastPushAllowed()) {
            Log.alert("-1 last and 0 last size push private hotkey is not allowed");
            return;
         }

         // The permission check uses the singleton, but the instrument comes from the passed
         // client.
         current = client;
      }

      Instrument2 ins = current.getTabManager().getCurrentInstrument();
      if (flags != null && ins == null) {
         Log.warn("select ec");
         return;
      }

      OptionQuote option = ins.quote();
      // The live values are copied into the quote record before being overwritten, so the record
      // keeps what the quote showed before blanking.
      this.copyPreferences(ins);
      option.setBidPrice(-1.0D);
      option.setAskPrice(-1.0D);
      option.setBidSize(0);
      option.setAskSize(0);
      option.setLast(-1.0D);
      option.setLastSize(0);
      option.publish();
   }

   /**
    * Copies bid, ask, last, open, close, high and low from the instrument's quote into that
    * quote's own QuoteRecord.
    */
   private void copyPreferences(Instrument2 ins) {
      OptionQuote source = ins.quote();
      QuoteRecord dest = ins.quote().getQuoteRecord();
      dest.setBid(source.bidPrice());
      dest.setAsk(source.askPrice());
      dest.setBid(source.bidSize());
      dest.setAsk(source.askSize());
      dest.setLast(source.lastPrice());
      dest.setLast(source.lastSize());
      dest.setOpen(source.openPrice());
      dest.setClose(source.closePrice());
      dest.setHigh(source.highPrice());
      dest.setLow(source.lowPrice());
   }
}
