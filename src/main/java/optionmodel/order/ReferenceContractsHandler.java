package optionmodel.order;

import java.util.List;

/**
 * Told the candidate reference contracts of a base contract, as a contract-details request answers
 * them.
 */
public interface ReferenceContractsHandler {
    /**
     * @param sv the conid the candidates were asked for
     * @param result the candidates, in the order the answer gave them; empty when there are none
     */
    void rollover(int sv, List<ReferenceContract> result);
}
