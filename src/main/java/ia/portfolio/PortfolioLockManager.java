package ia.portfolio;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import brokerage.PortfolioView;

/**
 * Hands out the lock of each portfolio, one per portfolio, and runs work under it.
 */
public class PortfolioLockManager {
   private final Map<PortfolioView, PortfolioLock> locks = new ConcurrentHashMap<>();

   public PortfolioLock getLock(PortfolioView portfolio) {
      return locks.computeIfAbsent(portfolio, p -> new PortfolioLock());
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
}
