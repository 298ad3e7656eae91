/*
 * Hotkey action that, once the operator repeats a random confirmation number, collects the
 * eligible client accounts and starts model requests for their cleanup. After the check passes, it
 * registers a ModelCleanupHandler for message code 93 and then starts a ModelRequestThread over
 * the sorted account ids. Both get the same accounts set and SynchronousQueue, and the handler
 * also gets the received and completed sets. The action ends by handing a token through that
 * queue, so it waits there for another thread.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.SynchronousQueue;

import jclient.ClientApp;

import jutils.Log;
import jutils.OrderedSet;

import jconnection.AccountMessageListener;
import jconnection.usermsg.MessageCodes;

import jfix.AccountRecord;

class SimulationMgr$11 extends SimulationMgr.AccountCleanup {
   final SimulationMgr simulationMgr;

   SimulationMgr$11(SimulationMgr simulationMgr, String name) {
      super(name);
      this.simulationMgr = simulationMgr;
   }

   /**
    * Confirmation number in 20..39, kept between calls so the prompt and the later check compare
    * against the same value.
    */
   private int value = (new Random()).nextInt(20) + 20;

   @Override
   public void perform(ClientApp app, Component component) {
      String[] flags = PrivateHotkeyAction.controlFlags();
      int entered = Log.isNotEmpty(this.parameter()) ? 1 : 0;
      if(flags != null) {
         // the parameter has to repeat the random value asked for, which is then renewed
         if(entered == 0) {
            this.messages().write("Enter param: " + this.value);
            return;
         }

         // A non-numeric parameter counts as a mismatch and is asked for again.
         try {
            entered = Integer.parseInt(this.parameter().trim());
         } catch (NumberFormatException e) {
            entered = -1;
         }
         if(entered != this.value) {
            this.messages().write("Enter param: " + this.value);
            return;
         }

         // Renewed only after a match, so each number is accepted once; for example, after 27 is
         // entered correctly, the next run prompts with a fresh value.
         this.value = (new Random()).nextInt(20) + 20;
      }

      AccountMessageListener listener = app.messageListener();
      Set accounts = new OrderedSet<>();
      OrderedSet received = new OrderedSet<>();
      OrderedSet completed = new OrderedSet<>();
      SynchronousQueue queue = new SynchronousQueue<>();

      if(!app.isConnected())
         return;

      // With flags set, a listener that is not a MessageCodes cannot take the handler, so the
      // action stops before any request is started.
      if(flags != null && !(listener instanceof MessageCodes))
         return;

      ((MessageCodes)listener).register(93, new ModelCleanupHandler(this, received, completed, queue, accounts, listener));
      // The handler is already registered at this point, before the request thread starts, so
      // replies that arrive during the requests have a receiver.
      Iterator iterator = client().getAccountIds().iterator();

      while(iterator.hasNext()) {
         String account = (String)iterator.next();
         if(flags == null)
            return;

         if(AccountRecord.isEligible(account))
            accounts.add(account);
      }

      // The set drops duplicate ids, and the list hands them to the thread in ascending string
      // order.
      ArrayList list = new ArrayList<>(accounts);
      Collections.sort(list);
      (new ModelRequestThread(this, "Request models", list, queue, accounts)).start();

      try {
         // A SynchronousQueue has no capacity, so put blocks until another thread holding the
         // queue takes the token; an interrupt is only printed.
         queue.put("AA");
      } catch (InterruptedException e) {
         e.printStackTrace();
      }
   }

   static ClientApp getClientG() {
      return client();
   }

   static ClientApp getClientH() {
      return client();
   }

   static ClientApp getClientI() {
      return client();
   }

   static ClientApp getClientJ() {
      return client();
   }

   static ClientApp getClientK() {
      return client();
   }

   static ClientApp getClientL() {
      return client();
   }

   static ClientApp getClientM() {
      return client();
   }
}
