package ia.portfolio;

import java.awt.Window;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import belvalio.WindowConfiguration;

import brokerage.PortfolioListeners;
import brokerage.PortfolioView;

import jalrotor.models.Callback;

import jclient.ParentWindow;

import jutils.Log;

/**
 * Hands out the lock of each portfolio, one per portfolio: work runs under it, and an edit of the
 * portfolio (a basket import) takes it until it is released.
 */
public class PortfolioLockManager {
   private final Map<PortfolioView, PortfolioLock> locks = new ConcurrentHashMap<>();

   public PortfolioLock getLock(PortfolioView portfolio) {
      return locks.computeIfAbsent(portfolio, PortfolioLock::new);
   }

   /** Whether the lock applies to the window: its configuration was saved locked. */
   public static boolean isApplicable(WindowConfiguration configuration) {
      return configuration != null && configuration.isLocked();
   }

   /** Runs the work holding the portfolio's lock. */
   public void withLock(PortfolioView portfolio, Consumer<PortfolioLock> work) {
      PortfolioLock lock = getLock(portfolio);
      lock.lock();
      try {
         work.accept(lock);
      } finally {
         lock.unlock();
      }
   }

   /** Takes the portfolio's lock for an edit from the window; the edit holds its listeners. */
   public PortfolioListeners acquire(ParentWindow window, PortfolioView portfolio) {
      getLock(portfolio).lock();
      return PortfolioListeners.of(portfolio);
   }

   /** As acquire, for an edit that the account wants noted: the note goes to the log. */
   public PortfolioListeners acquireWithNote(Window window, String note, PortfolioView portfolio) {
      getLock(portfolio).lock();
      Log.info("RiskNav: " + portfolio.getName() + " edited: " + note);
      return PortfolioListeners.of(portfolio);
   }

   /** Ends the edit: the lock is released, then handed to the callback. */
   public void release(ParentWindow window, PortfolioListeners edit, Callback<PortfolioLock> callback) {
      PortfolioLock lock = getLock(edit.getPortfolio());
      lock.unlock();
      callback.execute(lock);
   }
}
