package pelbetec.privatehk;

import java.util.Iterator;
import java.util.List;

import trader.option.RefreshRunnable;
import trader.option.gui.OptionTraderTabable;

/**
 * Hands the next symbol of the list to the option trader tab when the timer of its action runs
 * out, then schedules the symbol after it, until the list is done.
 */
class NextSymbolTask implements Runnable {
    final SimulationMgr$107 owner;
    private final Iterator<String> iterator;
    private final RefreshRunnable optionTrader;
    private final OptionTraderTabable tab;
    private final List<String> symbols;

    NextSymbolTask(SimulationMgr$107 owner, Iterator<String> iterator, RefreshRunnable optionTrader, OptionTraderTabable tab, List<String> symbols) {
        this.owner = owner;
        this.iterator = iterator;
        this.optionTrader = optionTrader;
        this.tab = tab;
        this.symbols = symbols;
    }

    @Override
    public void run() {
        if (!iterator.hasNext()) {
            return;
        }
        String symbol = iterator.next();
        owner.getMessageWriter().write("Symbol: " + symbol);
        tab.openSymbol(symbol);
        if (iterator.hasNext()) {
            SimulationMgr$107.requestSymbolOpen(owner, optionTrader, symbols, iterator, tab);
        }
    }
}
