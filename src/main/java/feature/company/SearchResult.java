package feature.company;

import jclient.Instrument;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;

/**
 * A row of the company search's contract table: a contract found, and the definition it came as.
 */
class SearchResult {

    private final Instrument contract;
    private final BatchDefinition definition;

    SearchResult(Instrument contract, BatchDefinition definition) {
        this.contract = contract;
        this.definition = definition;
    }

    Instrument contract() {
        return contract;
    }

    BatchDefinition definition() {
        return definition;
    }

    /** The definitions that choosing the row picks: its own. */
    DefinitionList definitions() {
        DefinitionList list = new DefinitionList();
        list.add(definition);
        return list;
    }
}
