package feature.exchangegroup;

import java.util.List;

/**
 * Reads the exchange groups out of the market rules that the server sends.
 */
public interface ExchangeGroupLoader {

    List<ExchangeGroup> loadGroups(String fixGrMarketRules);
}
