package pelbetec.privatehk;

import elrelin.DefinitionList;

/**
 * Shows the result of a background derivative query in the panel that started it.
 */
class QueryResultTask implements Runnable {
    final ResultDispatchCallback owner;
    private final DefinitionList results;

    QueryResultTask(ResultDispatchCallback owner, DefinitionList results) {
        this.owner = owner;
        this.results = results;
    }

    @Override
    public void run() {
        DerivativeSearchPanel.getResultModel(owner.task.owner.panel).setResults(results);
    }
}
