package feature.exchangegroup;

import java.util.List;

/**
 * Told once the exchange groups have been loaded.
 */
public interface ExchangeGroupListener {

    void onGroupsLoaded(List<ExchangeGroup> list);
}
