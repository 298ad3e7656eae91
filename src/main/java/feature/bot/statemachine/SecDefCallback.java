/*
 * Forwards each security-definition reply from the batcher to its OptionChainFetcher, where
 * handleSecDefs runs onSecDefs.
 */
package feature.bot.statemachine;

import jclient.SecDefListener;

import elrelin.CachedValue;

class SecDefCallback implements SecDefListener {
    final OptionChainFetcher owner;

    SecDefCallback(OptionChainFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void process(CachedValue v) {
        OptionChainFetcher.handleSecDefs(owner, v);
    }
}
