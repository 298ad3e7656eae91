package feature.bot.statemachine.commands.datamodels;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import belvalio.OptionTraderContent;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;

import jalrorio.ChainFilter;

import jclient.Instrument2;

import jutils.Log;

import trader.option.data.OptionDataListener;

/**
 * Takes the security definitions of the followed instruments into the chain of an
 * {@link OptionChainModel}, and makes the filter of their symbols, expiries and strikes.
 */
class FollowedDefinitionsListener implements OptionDataListener {
    final OptionChainModel owner;
    private final OptionChainState handler;
    final OptionTraderContent content;
    private final List<String> symbols = new ArrayList<>();

    FollowedDefinitionsListener(OptionChainModel owner, OptionChainState handler, OptionTraderContent content) {
        this.owner = owner;
        this.handler = handler;
        this.content = content;
    }

    /** Only the definitions of these instruments' symbols are taken; with none, every one is. */
    void setInstruments(List<Instrument2> instruments) {
        synchronized (symbols) {
            symbols.clear();
            for (Instrument2 instrument : instruments) {
                if (instrument != null) {
                    symbols.add(instrument.getSymbol());
                }
            }
        }
    }

    @Override
    public void setSecDefs(DefinitionList definitions) {
        List<BatchDefinition> taken = new ArrayList<>();
        synchronized (symbols) {
            for (BatchDefinition definition : definitions) {
                if (symbols.isEmpty() || symbols.contains(definition.getSymbol())) {
                    taken.add(definition);
                }
            }
        }
        handler.setChain(taken);
    }

    @Override
    public ChainFilter getChainFilter() {
        Set<String> symbolSet = new TreeSet<>();
        Set<String> expirySet = new TreeSet<>();
        Set<Double> strikeSet = new TreeSet<>();
        for (BatchDefinition definition : handler.getChain()) {
            if (definition.getSymbol() != null) {
                symbolSet.add(definition.getSymbol());
            }
            if (definition.getExpiry() != null) {
                expirySet.add(definition.getExpiry());
            }
            if (Log.isValid(definition.getStrike())) {
                strikeSet.add(definition.getStrike());
            }
        }
        return new ChainFilter(symbolSet.toArray(new String[0]), expirySet.toArray(new String[0]),
                strikeSet.toArray(new Double[0]));
    }
}
