/*
 * A runnable that reports the first entry of a definition list to the owning panel's listener,
 * passing the panel's source, contract id, exchange, symbol and currency.
 */
package pelbetec;

import elrelin.DefinitionList;

/**
 * Passes the first definition of the list on to the owner's listener.
 */
class PriceRefreshTask implements Runnable {
    final DefinitionList quotes;
    final ContractSelectionPanel owner;


    PriceRefreshTask(ContractSelectionPanel owner, DefinitionList quotes) {
        this.owner = owner;
        this.quotes = quotes;
    }


    @Override
    public void run() {
        // Precondition: the list holds at least one definition. Only index 0 is read, four times.
        ContractSelectionPanel.getListener(owner).onDefinitionSelected(ContractSelectionPanel.getSource(owner), quotes
                .get(0).getConid(), quotes.get(0).getExchange(),
                quotes.get(0).getSymbol(), quotes.get(0).getCurrency());

    }
}
