/*
 * Reacts to JalvaTra's account-reset-ready callback by scheduling a FeedResetTask for the owning
 * analysis on the JalvaTra dispatcher with zero delay.
 */
package brokerage;

import ia.jalvatra.ResetListener;

class FeedResetListener implements ResetListener {
   final PortfolioAnalysis owner;

   FeedResetListener(PortfolioAnalysis owner) {
      this.owner = owner;
   }

   @Override
   public void onJalvaTraAcctResetReady() {
      FeedResetTask task = new FeedResetTask(this);
      PortfolioAnalysis.jalvaTraOf(owner).getDispatcher().schedule(task, 0L);
   }
}
