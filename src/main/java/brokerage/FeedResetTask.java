package brokerage;

import java.util.LinkedList;

import portfolio.PortfolioChangeEvent;

import jutils.Log;

/**
 * Runs when the risk feed has reset the account: the portfolio's positions are fed in again, and
 * the event cache is closed, the events parked meanwhile going out in the order they came.
 */
class FeedResetTask implements Runnable {
   final FeedResetListener listener;

   FeedResetTask(FeedResetListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      PortfolioAnalysis owner = listener.owner;
      PortfolioView portfolio = PortfolioAnalysis.portfolioOf(owner);
      owner.addPositions(portfolio.getPositions());
      LinkedList<PortfolioChangeEvent> pending = PortfolioAnalysis.pendingEventsOf(owner);
      synchronized (pending) {
         PortfolioAnalysis.setCacheOpen(owner, false);
         while (!pending.isEmpty()) {
            PortfolioAnalysis.queueEventFor(owner, pending.removeFirst());
         }
      }
      Log.info("IA: " + portfolio.getName() + " pfAnalysis closes event cache");
   }
}
