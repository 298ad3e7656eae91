package feature.company;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import jclient.ClientApp;
import jclient.ContractReference;

import jalrorio.ComboCallback;
import jalrorio.Flags;

import jfix.SecurityType;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;

/**
 * The spreads related to a spread: the other spreads on its symbol and exchange, as the
 * contract-details request for the symbol's combos gives them.
 */
public final class RelatedSpreads {

  private RelatedSpreads() {
  }

  /** @return true if the definitions are spreads (combos) */
  public static boolean isSpread(DefinitionList definitions) {
    return !definitions.isEmpty() && definitions.getSecType() == SecurityType.BAG;
  }

  /**
   * Asks for the combos on the first spread's symbol and exchange; the callback gets the spreads
   * given followed by the related ones not among them (the given ones alone if none answer).
   */
  public static void findRelated(final DefinitionList spreads, final ComboCallback callback) {
    BatchDefinition first = spreads.get(0);
    ContractReference combos = new ContractReference(first.getSymbol(), first.getExchange(), SecurityType.BAG, 0);
    ClientApp.getInstance().contractRequests().requestDetails(combos, value -> {
      DefinitionList result = new DefinitionList(new ArrayList<BatchDefinition>(spreads));
      Set<Integer> shown = new HashSet<Integer>();
      for (BatchDefinition spread : spreads) {
        shown.add(spread.getConid());
      }
      DefinitionList related = value == null ? null : value.getDefinitions();
      if (related != null) {
        for (BatchDefinition spread : related) {
          if (shown.add(spread.getConid())) {
            result.add(spread);
          }
        }
      }
      callback.onProcessed(result, new ArrayList<Flags>());
    });
  }
}
