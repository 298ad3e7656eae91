/*
 * Hotkey action that injects four moving-average values into the quote of the instrument selected
 * in the window. The parameter must hold four comma-separated numbers. They are paired in order
 * with the periods 20, 50, 100 and 200 and packed into a byte buffer. TickInjector applies that
 * buffer to the instrument's quote, and then the record's observers are notified.
 */
package pelbetec.privatehk;

import torlerel.inject.TickInjector;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import jccp.MarketDataType;

import jclient.IRecObservable$ObserverType;
import jclient.IRecObservable$Scope;
import jclient.Instrument2;
import jclient.ClientApp;
import jclient.OptionQuote;

import pelbetec.selection.WindowGroups;

import jutils.Log;

class SimulationMgr$110 extends PrivateHotkeyAction {
   final SimulationMgr simulationMgr;

   SimulationMgr$110(SimulationMgr simulationMgr, String name) {
      super(name);
      this.simulationMgr = simulationMgr;
   }

   @Override
   public void perform(ClientApp app, Component component) {
      String[] flags = PrivateHotkeyAction.controlFlags();
      String text = this.parameter();
      List values;
      if(flags == null) {
         values = Log.split(text, ",", false);
      } else if(text != null) {
         text = this.parameter();
         values = Log.split(text, ",", false);
      } else {
         values = Collections.EMPTY_LIST;
      }

      if(flags == null)
         return;

      // Exactly four values are required because each is paired with one entry of the fixed
      // periods array, which keeps the loop index inside that array.
      if(values.size() != 4) {
         this.messages().write("Parameters are empty, please specifies ema 20,50,100,200 values as coma separated list");
         return;
      }

      Instrument2 instrument = WindowGroups.instrumentFor(component);
      if(Instrument2.isEmpty(instrument)) {
         this.messages().write("ec is not selected");
         return;
      }

      OptionQuote quote = instrument.quote();
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      // Example: the parameter "21.5,20.9,20.1,19.8" yields the pairs (20,21.5), (50,20.9),
      // (100,20.1) and (200,19.8) in the buffer.
      int[] periods = new int[]{20, 50, 100, 200};

      // header: 0 followed by the number of (period, value) pairs
      try {
         out.writeInt(0);
         out.writeInt(4);
      } catch (IOException e) {
         this.messages().write("exception while writing to the ema buffer");
      }

      // Each pair is written as an int period followed by a float value, so the finished buffer
      // holds 8 header bytes plus 8 bytes per pair, 40 bytes in all.
      for(int i = 0; i < values.size(); ++i) {
         try {
            out.writeInt(periods[i]);
            // A non-numeric value throws NumberFormatException, which is reported and stops the
            // action before anything is injected.
            out.writeFloat(Float.parseFloat((String)values.get(i)));
         } catch (IOException e) {
            this.messages().write("exception while writing to the ema buffer");
         } catch (NumberFormatException e) {
            this.messages().write("ema values must be numbers, please specifies ema 20,50,100,200 values as coma separated list");
            return;
         }
      }

      byte[] buffer = bytes.toByteArray();
      TickInjector.inject(0, 0.0D, buffer, quote, instrument.conid(), MarketDataType.TOP);
      // Observers in every scope are notified so that views reading this record pick up the
      // injected values.
      instrument.record().notifyObservers(IRecObservable$Scope.ALL, IRecObservable$ObserverType.ALL);
   }
}
