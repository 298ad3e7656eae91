package brokerage;

import java.util.Collections;

import com.ib.jolt.ref.contract.ContractID;

import jclient.Instrument2;

import portfolio.PortfolioChangeEvent;

/**
 * One portfolio change, run on the risk feed's dispatcher: an added position is fed in and its
 * contract fetched, a changed or removed one is priced again, a reset starts the account over and
 * a whole-portfolio update feeds in every position.
 */
class PortfolioChangeTask implements Runnable {
   final PortfolioAnalysis owner;
   final PortfolioChangeEvent event;

   PortfolioChangeTask(PortfolioAnalysis owner, PortfolioChangeEvent event) {
      this.owner = owner;
      this.event = event;
   }

   @Override
   public void run() {
      PriceUtils position = event.getPosition();
      switch (event.getType()) {
         case ADD:
            if (position != null) {
               owner.addPositions(Collections.singletonList(position));
            }
            break;
         case MODIFY:
            if (position != null) {
               owner.refreshContract(new ContractID(position.getConid()));
            }
            break;
         case REMOVE:
            if (position != null) {
               removePosition(position);
            }
            break;
         case RESET:
            owner.activate();
            break;
         case PORTFOLIO_UPDATE:
            owner.addPositions(PortfolioAnalysis.portfolioOf(owner).getPositions());
            break;
      }
   }

   /** The feed keeps the contract with a zero position; its subscription follows what is held. */
   private void removePosition(PriceUtils position) {
      ContractID id = new ContractID(position.getConid());
      Instrument2 ec = PortfolioAnalysis.hierarchyOf(owner).getInstrument(id);
      PortfolioAnalysis.requesterOf(owner).updatePosition(new PriceUtils(position.getConid(), 0), ec);
      if (ec != null) {
         PortfolioAnalysis.updateContractSubscriptionFor(owner, ec);
      }
   }
}
