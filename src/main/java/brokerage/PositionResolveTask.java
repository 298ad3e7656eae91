package brokerage;

import java.util.List;
import java.util.Map;

import com.ib.jolt.ref.contract.ContractID;

import jutils.Log;

/**
 * Puts the resolved positions of an imported basket into the edited portfolio, with the betas
 * the basket gave for their underlyings. The portfolio's risk view, detached meanwhile so that it
 * does not hear each position, is attached again and told of the change once.
 */
class PositionResolveTask implements Runnable {
   private final BasketImporter importer;
   private final List<PriceUtils> positions;
   private final Map<ContractID, Double> betaByConid;
   private final RiskPortfolioListener listener;

   PositionResolveTask(BasketImporter importer, List<PriceUtils> positions,
                       Map<ContractID, Double> betaByConid, RiskPortfolioListener listener) {
      this.importer = importer;
      this.positions = positions;
      this.betaByConid = betaByConid;
      this.listener = listener;
   }

   @Override
   public void run() {
      PortfolioListeners edit = importer.portfolio;
      PortfolioView portfolio = edit.getPortfolio();
      for (PriceUtils position : positions) {
         if (portfolio instanceof Combo) {
            ((Combo) portfolio).updateEntry(position);
         } else {
            portfolio.update(position);
         }
      }
      if (portfolio instanceof Combo) {
         for (Map.Entry<ContractID, Double> beta : betaByConid.entrySet()) {
            ((Combo) portfolio).putManualBeta(beta.getKey(), beta.getValue());
         }
      }
      Log.info("RiskNav: " + positions.size() + " positions imported into " + portfolio.getName());
      if (listener != null) {
         edit.addPortfolioListener(listener);
         listener.portfolioChanged(portfolio);
      }
   }
}
