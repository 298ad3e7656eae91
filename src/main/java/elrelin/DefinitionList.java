/*
 * List of batch definitions with filtering, matching and joining helpers. Filters build new lists
 * that hold the same definition objects and leave this list as it was. markMatching instead flags
 * the held definitions whose description is in the client's smart-manager symbol list. concat
 * joins lists in argument order, and add(key) appends a definition made from a conid and exchange.
 */
package elrelin;

import java.util.Arrays;
import java.util.Collection;

import jclient.ClientApp;

import jfix.SecurityType;

import jsmart.SymbolList;

import trader.common.DefinitionMatcher;

/**
 *
 * {@link BatchDefinition}-s of exactly the same SecurityType.
 * <br />Empty but not null if there are no {@link BatchDefinition} that match the criteria
 */
public class DefinitionList extends AbstractDefinitionList<BatchDefinition> {

    public static final DefinitionList EMPTY = new DefinitionList();

    @Override
    public SecurityType getSecType() {
        // An empty list answers STK; otherwise only the first element's type is read.
        return size() == 0 ?
                SecurityType.STK : //empty DefinitionList
                get(0).getSecType();
    }

    public DefinitionList() {
        super();
    }

    public DefinitionList(int i) {
        super(i);
    }

    /**
     * Starts empty, then copies the collection in its order; a null collection throws
     * NullPointerException.
     */
    public DefinitionList(Collection<BatchDefinition> batchDefs) {
        addAll(batchDefs);
    }

    public void markMatching() {
        final SymbolList matchedSymbols = ClientApp.getInstance().getSmartManager().getSymbolList();
        for (int i = 0; i < size(); i++) {
            final BatchDefinition bDef = this.get(i);
            // Only ever sets the flag to true, so definitions marked by an earlier call stay
            // marked.
            if (matchedSymbols.contains(bDef.getDescription())) {
                bDef.setMatched(true);
            }
        }
    }

    @Override
    public AbstractDefinitionList createEmpty() {
        return new DefinitionList();
    }

    public BatchDefinition[] asArray() {
        return toArray(new BatchDefinition[size()]);
    }

    public DefinitionList filter(DefinitionFilter listfilter) {
        DefinitionList defs = new DefinitionList();
        for (int i = 0; i < size(); i++) {
            final BatchDefinition definition = get(i);
            if (listfilter.accept(definition)) {
                defs.add(definition);
            }
        }
        return defs;
    }

    public DefinitionList filterBy(DefinitionMatcher criteria, final BatchDefinition batchDefinition) {
        DefinitionList defs = new DefinitionList();
        for (int i = 0; i < size(); i++) {
            final BatchDefinition definition = get(i);
            if (criteria.matches(definition, batchDefinition)) {
                defs.add(definition);
            }
        }
        return defs;
    }

    /**
     * Stops at the first accepted definition; an empty list gives false.
     */
    public boolean anyMatch(final DefinitionFilter listFilter) {
        for (int i = 0; i < size(); i++) {
            final BatchDefinition definition = get(i);
            if (listFilter.accept(definition)) {
                return true;
            }
        }
        return false;
    }

    public void forEachDefinition(DefinitionConsumer consumer) {
        for (int i = 0; i < size(); i++) {
            final BatchDefinition definition = get(i);
            consumer.accept(definition);
        }
    }

    public static DefinitionList concat(final DefinitionList... sources) {
        // Pre-sizes to the total of the source sizes, so lists of 2 and 3 give capacity 5; with no
        // arguments the result is empty.
        final DefinitionList result = new DefinitionList(
                Arrays.stream(sources).
                        map(sources1 -> sources1.size()).
                        reduce(0, (s1, s2) -> s1 + s2)
        );
        for (DefinitionList definitionList : sources) {
            result.addAll(definitionList);
        }
        return result;
    }

    // Adds a definition of the contract the key names: its conid at its exchange.
    public boolean add(jfix.ConidExchangePair key) {
        // Only conid and exchange are set on the new definition; the result is that of
        // add(BatchDefinition).
        BatchDefinition definition = new BatchDefinition();
        definition.setConid(key.getConid());
        definition.setExchange(key.getExchange());
        return add(definition);
    }
}
