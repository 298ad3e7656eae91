package brokerage;

import java.util.ArrayList;
import java.util.Collection;

import com.ib.jolt.ref.contract.ContractID;

import ia.jalvatra.JalvaTra;

import jclient.ClassLogger;

import jutils.Log;

/**
 * Fetches the details of a batch of contracts for a portfolio analysis, on the risk feed's
 * dispatcher, and feeds them in with their prices and cash. A cancelled batch (the analysis shut
 * down) does nothing.
 */
class ContractDetailsTask implements Runnable, CancelListener {
   private final PortfolioAnalysis owner;
   private final JalvaTra jalvaTra;
   private final ClassLogger logger;
   private final Collection<ContractID> contractIds;
   private final PortfolioView portfolio;
   private volatile boolean cancelled;

   ContractDetailsTask(PortfolioAnalysis owner, JalvaTra jalvaTra, ClassLogger logger,
                    Collection<ContractID> contractIds, PortfolioView portfolio, Collection<ContractID> unknownIds) {
      this.owner = owner;
      this.jalvaTra = jalvaTra;
      this.logger = logger;
      this.portfolio = portfolio;
      // the ids are read later, on the dispatcher: a copy keeps the batch as it was queued
      this.contractIds = new ArrayList<>(unknownIds != null ? unknownIds : contractIds);
   }

   @Override
   public void onCancelled() {
      cancelled = true;
   }

   @Override
   public void run() {
      try {
         if (cancelled) {
            return;
         }
         Log.info(logger.getName() + ": IA " + portfolio.getName() + " loads " + contractIds.size() + " contracts");
         owner.loadContractDetails(contractIds);
         jalvaTra.scheduleUpdate();
      } finally {
         synchronized (owner) {
            PortfolioAnalysis.cancelListenersOf(owner).remove(this);
         }
      }
   }
}
