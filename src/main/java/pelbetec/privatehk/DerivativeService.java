package pelbetec.privatehk;

import feature.derivatives.ExpiryRange;
import feature.derivatives.NumberRange;

import jalrotor.models.Callback;

import jclient.ContractLookup;

import jfix.SecurityType;

import jutils.NamedThread;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;

/**
 * The search of the derivative search panel: the known definitions of the underlying's symbol of
 * one security type whose expiry and strike lie in the ranges.
 */
class DerivativeService {
    private final ContractLookup lookup;

    DerivativeService(ContractLookup lookup) {
        this.lookup = lookup;
    }

    /**
     * @param underlying the symbol of the underlying, the query's option
     */
    DefinitionList query(SecurityType type, ExpiryRange expiries, NumberRange strikes, String underlying) {
        DefinitionList result = new DefinitionList();
        for (BatchDefinition definition : lookup.find(underlying, new SecurityType[] { type })) {
            if (expiries.contains(definition.getExpiration()) && strikes.contains(definition.getStrike())) {
                result.add(definition);
            }
        }
        return result;
    }

    /** Runs the query on a thread of its own and hands the result to the callback there. */
    void queryAsync(SecurityType type, ExpiryRange expiries, NumberRange strikes, Callback<DefinitionList> callback, String underlying) {
        new NamedThread(() -> callback.execute(query(type, expiries, strikes, underlying)), "DerivativeQuery").start();
    }
}
