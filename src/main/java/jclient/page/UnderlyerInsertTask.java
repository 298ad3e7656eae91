/*
 * Inserts one underlyer into a page model and, where its two legs are missing, inserts them after
 * it. start either checks the legs at once for a defined underlyer or requests its definition
 * through InitialLoadListener, which leads to runCheck on the event thread. runCheck asks for
 * confirmation, calls addUnderlyer, drops its subscription and removes the pending key. A bulk run
 * is asked only once, through UnderlyerInserter's shared state. updatePair sends missing legs to
 * InsertTaskRunnable on the inserter's executor, and each inserted leg's definition is then
 * requested through InsertDataListener.
 */
package jclient.page;

import feature.messages.MessageKeys;
import jclient.ClassSubscriptionOwner;
import jclient.ClientApp;
import jclient.ClientMode;
import jclient.Instrument2;
import jclient.PositionModel;
import jclient.SubscriptionOwner;

class UnderlyerInsertTask {
   private final Instrument2 underlyer;
   /**
    * One owner is used for every subscribe and unsubscribe this task and its helpers make, so each
    * pair matches.
    */
   private final SubscriptionOwner logger;
   /**
    * The page model for modelId, looked up once when the task is built.
    */
   private final PositionModel cache;
   /**
    * Instrument returned by the initial definition request. InitialLoadListener sets it, and
    * updateLater passes it to addUnderlyer.
    */
   private Instrument2 previous;
   /**
    * True for tasks started by insertAll; it sends runCheck down the shared-answer confirmation
    * path.
    */
   private final boolean reload;
   final UnderlyerInserter owner;

   public UnderlyerInsertTask(UnderlyerInserter owner, int modelId, Instrument2 underlyer, boolean reload) {
      this.owner = owner;
      this.logger = new ClassSubscriptionOwner(UnderlyerInsertTask.class);
      this.underlyer = underlyer;
      this.cache = ClientApp.instance().getPageBook().getPageModel(modelId);
      this.reload = reload;
   }

   /**
    * With a non-null state, it stops if either leg is blank. It runs only when the model inserts
    * underlyers, already holds the underlyer, is missing at least one leg, and the shared state is
    * 1. For example, first present, second missing and state 1 queue a runnable with the flags
    * false and true.
    */
   private void updatePair() {
      int[] guard = PageActionBase.currentState();
      // Legs 0 and 1 are read before any blank check, so the underlyer needs at least two legs.
      Instrument2 first = this.underlyer.getLegs().getLeg(0).getInstrument();
      Instrument2 second = this.underlyer.getLegs().getLeg(1).getInstrument();
      int flag = Instrument2.isBlank(first) ? 1 : 0;
      if (guard != null) {
         if (flag != 0) {
            return;
         }

         flag = Instrument2.isBlank(second) ? 1 : 0;
      }

      if (guard != null) {
         if (flag != 0) {
            return;
         }

         flag = this.cache.contains(first) ? 1 : 0;
      }

      if (guard != null) {
         flag = flag == 0 ? 1 : 0;
      }

      int missingFirst = flag;
      int containsSecond = this.cache.contains(second) ? 1 : 0;
      if (guard != null) {
         containsSecond = containsSecond == 0 ? 1 : 0;
      }

      int missingSecond = containsSecond;
      int insert = this.cache.settings().insertsUnderlyers() ? 1 : 0;
      check: {
         if (guard != null) {
            if (insert == 0) {
               insert = 0;
               break check;
            }

            insert = this.cache.contains(this.underlyer) ? 1 : 0;
         }

         if (guard != null) {
            if (insert == 0) {
               insert = 0;
               break check;
            }

            insert = missingFirst;
         }

         if (guard != null) {
            if (insert == 0) {
               insert = missingSecond;
               if (guard != null) {
                  if (insert == 0) {
                     insert = 0;
                     break check;
                  }

                  insert = UnderlyerInserter.getState();
               }
            } else {
               insert = UnderlyerInserter.getState();
            }
         }

         if (guard != null) {
            // Only proceed once the insert has been accepted
            if (insert == 1) {
               insert = 1;
            } else {
               insert = 0;
            }
         }
      }

      if (insert != 0) {
         InsertTaskRunnable runnable = new InsertTaskRunnable(this, first, second, missingFirst != 0, missingSecond != 0);
         UnderlyerInserter.getExecutor(this.owner).execute(runnable);
      }
   }

   /**
    * InsertDataListener inserts the instrument returned for this leg directly after the leg.
    */
   private void onUnderlyerChanged(Instrument2 what) {
      what.definition().request(new InsertDataListener(this, what));
   }

   /**
    * With a non-null state, an underlyer that is already defined goes straight to updatePair;
    * otherwise its definition is requested, and runCheck follows once it arrives.
    */
   public void start() {
      int[] guard = PageActionBase.currentState();
      Instrument2 current = this.underlyer;
      if (guard != null) {
         if (this.underlyer.isDefined()) {
            this.updatePair();
            return;
         }

         current = this.underlyer;
      }

      current.definition().request(new InitialLoadListener(this));
   }

   /**
    * With a non-null state, true only when the model inserts underlyers, already holds the
    * underlyer and does not hold previous; runCheck inserts only in that case. With a null state,
    * it returns the insertsUnderlyers setting.
    */
   private boolean shouldSkip() {
      int[] guard = PageActionBase.currentState();
      boolean result = this.cache.settings().insertsUnderlyers();
      if (guard != null) {
         if (!result) {
            return false;
         }

         result = this.cache.contains(this.underlyer);
      }

      if (guard != null) {
         if (!result) {
            return false;
         }

         result = this.cache.contains(this.previous);
      }

      if (guard == null) {
         return result;
      }

      if (!result) {
         return true;
      }

      result = false;
      return result;
   }

   /**
    * With a non-null state and shouldSkip true, read-only mode does nothing. A reload task follows
    * the shared state: -1 asks and stores 1 or 0, 1 inserts without asking, and 0 skips. A single
    * insert asks every time. In every non-null case it then unsubscribes previous; the pending key
    * is always removed.
    */
   private void runCheck() {
      int[] guard = PageActionBase.currentState();
      UnderlyerInsertTask task = this;
      if (guard != null) {
         done: {
            if (task.shouldSkip()) {
               boolean flag = ClientMode.isReadOnly();
               if (guard != null) {
                  if (flag) {
                     break done;
                  }

                  flag = this.reload;
               }

               if (guard != null) {
                  if (flag) {
                     // Bulk inserts ask once and remember the answer in the shared state
                     int current = UnderlyerInserter.getState();
                     int expected = -1;
                     if (guard != null) {
                        if (current == expected) {
                           boolean confirmed = MessageKeys.CONFIRM_INSERT.confirm();
                           if (guard != null) {
                              if (confirmed) {
                                 UnderlyerInserter.setState(1);
                                 this.updateLater();
                                 if (guard != null) {
                                    break done;
                                 }
                              }

                              // A declined prompt is stored as 0, so later tasks in the same bulk
                              // run skip without asking.
                              UnderlyerInserter.setState(0);
                           }

                           if (guard != null) {
                              break done;
                           }
                        }

                        current = UnderlyerInserter.getState();
                        expected = 1;
                     }

                     // A stored 1 from an earlier accepted prompt inserts without asking again.
                     if (current != expected) {
                        break done;
                     }

                     this.updateLater();
                     if (guard != null) {
                        break done;
                     }
                  }

                  flag = MessageKeys.CONFIRM_INSERT.confirm();
               }

               if (flag) {
                  this.updateLater();
               }
            }
         }

         // Releases the subscription InitialLoadListener placed on previous.
         this.previous.unsubscribe(this.logger);
         task = this;
      }

      // Removing the key lets a later insert of the same instrument claim it again.
      UnderlyerInserter.removeKeyFor(task.owner, this.underlyer);
   }

   private void updateLater() {
      // The model receives both the underlyer and the previous instrument that came from its
      // definition request.
      this.cache.addUnderlyer(this.underlyer, this.previous);
   }

   /**
    * These static accessors give the helper runnables and listeners in this package access to the
    * task's private fields.
    */
   static Instrument2 getUnderlyer(UnderlyerInsertTask task) {
      return task.underlyer;
   }

   static PositionModel getCache(UnderlyerInsertTask task) {
      return task.cache;
   }

   static void onUnderlyerChangedFor(UnderlyerInsertTask task, Instrument2 instrument) {
      task.onUnderlyerChanged(instrument);
   }

   static SubscriptionOwner getLogger(UnderlyerInsertTask task) {
      return task.logger;
   }

   static Instrument2 setPrevious(UnderlyerInsertTask task, Instrument2 instrument) {
      task.previous = instrument;
      return instrument;
   }

   static Instrument2 getPrevious(UnderlyerInsertTask task) {
      return task.previous;
   }

   static void runCheckFor(UnderlyerInsertTask task) {
      task.runCheck();
   }
}
