package feature.bot.statemachine.commands;

import feature.bot.nlp.PriceFilter;
import feature.bot.nlp.SymbolMatcher;

import java.util.List;

/**
 * What an option chain request asks for: trading symbols, expiries and a strike range; each may be
 * left empty, and the chain fetcher then picks its own.
 */
public class OptionFilter {
    private final List<String> symbols;
    private final List<SymbolMatcher> expiryMatchers;
    private final PriceFilter strikeFilter;

    public OptionFilter(List<String> symbols, List<SymbolMatcher> expiryMatchers, PriceFilter strikeFilter) {
        this.symbols = symbols;
        this.expiryMatchers = expiryMatchers;
        this.strikeFilter = strikeFilter;
    }

    public List<String> getSymbols() {
        return symbols;
    }

    public List<SymbolMatcher> getExpiryMatchers() {
        return expiryMatchers;
    }

    public PriceFilter getStrikeFilter() {
        return strikeFilter;
    }
}
