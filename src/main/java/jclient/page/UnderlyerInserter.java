/*
 * Adds underlyers to a page model. insert starts one task per call, and insertAll starts one per
 * instrument after resetting the shared confirmation state. With a non-null state, an undefined
 * instrument's unique key is held in pendingKeys while its task runs, so a repeat insert is
 * dropped until the task removes the key. The class also owns the named queue for initial-load
 * follow-ups, the single-thread executor for leg inserts, and the static state read by
 * UnderlyerInsertTask.
 */
package jclient.page;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.Instrument2;
import jclient.PageRowKey;

import jutils.thread.NamedQueue;

public class UnderlyerInserter {
   private static final int MAX_PENDING = 500;
   /**
    * Synchronized because insert adds keys, while definition callbacks and runCheck on the event
    * thread remove them.
    */
   private final Set<String> pendingKeys = Collections.synchronizedSet(new HashSet<>());
   private final NamedQueue inserterThread = NamedQueue.create("UnderlyerInserter", 500);
   // Shared answer for bulk inserts: -1 not asked yet, 0 declined, 1 accepted
   private static final int STATE_RESET = -1;
   private static final int STATE_IDLE = 0;
   private static final int STATE_ACTIVE = 1;
   /**
    * Static, so one answer is shared by every inserter instance; it starts at -1.
    */
   private static transient int state = -1;
   /**
    * A single thread runs InsertTaskRunnables one after another, in the order they were submitted.
    */
   private ExecutorService executor = Executors.newSingleThreadExecutor();

   /**
    * With a non-null state, null maps to -1, true to 1 and false to 0.
    */
   void setStateFrom(AtomicBoolean flag) {
      int[] guard = PageActionBase.currentState();
      AtomicBoolean current = flag;
      if (guard != null) {
         if (current == null) {
            state = -1;
            if (guard != null) {
               return;
            }
         }

         current = flag;
      }

      int value = current.get() ? 1 : 0;
      if (guard != null) {
         if (value != 0) {
            state = 1;
            if (guard != null) {
               return;
            }
         }

         value = 0;
      }

      state = value;
   }

   /**
    * A defined instrument starts a task straight away without a key. With a non-null state, an
    * undefined one first claims its key and returns if the key is already held. The task has
    * reload false, so runCheck asks each time.
    */
   public void insert(PageRowKey view, Instrument2 instrument) {
      int[] guard = PageActionBase.currentState();
      boolean proceed = instrument.isDefined();
      check: {
         if (guard != null) {
            if (proceed) {
               break check;
            }

            proceed = this.pendingKeys.add(this.keyOf(instrument));
         }

         if (!proceed) {
            return;
         }
      }

      UnderlyerInsertTask task = new UnderlyerInsertTask(this, view.modelId, instrument, false);
      task.start();
   }

   public void insertAll(int modelId, Instrument2[] instruments) {
      int[] guard = PageActionBase.currentState();
      // The reset to -1 makes the first task that needs confirmation ask, and its answer covers
      // the rest of the batch.
      UnderlyerInserter.state = -1;
      Instrument2[] items = instruments;
      int length = items.length;

      // Bulk tasks do not claim pendingKeys, so an instrument listed twice gets two tasks; with a
      // null state the loop stops after the first task.
      for (int index = 0; index < length; index++) {
         Instrument2 instrument = items[index];
         UnderlyerInsertTask task = new UnderlyerInsertTask(this, modelId, instrument, true);
         task.start();
         if (guard == null) {
            break;
         }
      }
   }

   private void removeKey(Instrument2 where) {
      this.pendingKeys.remove(this.keyOf(where));
   }

   private String keyOf(Instrument2 instrument) {
      return instrument.uniqueKey();
   }

   static int getState() {
      return state;
   }

   static ExecutorService getExecutor(UnderlyerInserter inserter) {
      return inserter.executor;
   }

   static NamedQueue getInserterThread(UnderlyerInserter inserter) {
      return inserter.inserterThread;
   }

   static void removeKeyFor(UnderlyerInserter inserter, Instrument2 instrument) {
      inserter.removeKey(instrument);
   }

   static int setState(int value) {
      state = value;
      return value;
   }
}
