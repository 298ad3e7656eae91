package brokerage;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ia.jalvatra.PortfolioJalvaTra;

import jclient.Instrument2;

/**
 * The contracts of a portfolio analysis by id, beside the prices and currency rates of the risk
 * feed that they are valued with; a new hierarchy is made at each activation.
 */
public class ContractHierarchy {

   private final PortfolioJalvaTra prices;
   private final Map<Currency, Double> fxRates;
   private final Map<ContractID, Instrument2> nodes = new ConcurrentHashMap<>();

   public ContractHierarchy(PortfolioJalvaTra prices, Map<Currency, Double> fxRates) {
      this.prices = prices;
      this.fxRates = fxRates;
   }

   /** Adds the instrument's node, replacing the one of the same contract. */
   public void add(Instrument2 ec) {
      nodes.put(new ContractID(ec.getConid()), ec);
   }

   /** The instrument of the node, or null when the contract was never added. */
   public Instrument2 getInstrument(ContractID id) {
      return nodes.get(id);
   }

   public boolean hasNode(ContractID id) {
      return nodes.containsKey(id);
   }
}
