/*
 * Definition callback that hands the first instrument definition it receives to the owner's target
 * and passes text messages to Log.message.
 */
package feature.blotter;

import jclient.Instrument2;

import elrelin.DefinitionCallback;

import jutils.Log;

class SecurityDefinitionListener implements DefinitionCallback {
    final SymbolInputAcceptor owner;

    SecurityDefinitionListener(SymbolInputAcceptor symbolInputAcceptor) {
        this.owner = symbolInputAcceptor;
    }

    @Override
    public void onDefinitionsChanged(Instrument2[] definitions) {
        // Only element zero is used, so callers must send at least one definition; an empty array
        // would throw.
        this.owner.target.setDefinition(definitions[0]);
    }

    @Override
    public void onMessage(String string) {
        Log.message(string);
    }
}
