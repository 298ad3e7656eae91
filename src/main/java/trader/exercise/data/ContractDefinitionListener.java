/*
 * Handles the answer to a contract definition query for one OptionExercise: it records the
 * reported security type as the exercise state, then refreshes the instruction text, and logs any
 * failure.
 */
package trader.exercise.data;

import jclient.Instrument2;

import jutils.Log;

import trader.common.data.DefinitionCallback;

class ContractDefinitionListener implements DefinitionCallback {

    final OptionExercise owner;

    ContractDefinitionListener(OptionExercise owner) {
        this.owner = owner;
    }

    @Override
    public void onDefinitionLoaded(Instrument2 definition) {
        OptionExercise.setExerciseState(owner, definition.getSecurityType());
        OptionExercise.getDefinition(owner).refreshInstruction(definition);
        // Listeners hear of the new state only when it makes the option exercisable, so a
        // restricted result stays silent.
        if (!owner.isExercisable()) return;
        owner.notifyListeners();
    }

    @Override
    public void onQueryFailed(String reason) {
        Log.info("exercise underlying query failed at Contract.definitionContent: " + reason);
    }

}
