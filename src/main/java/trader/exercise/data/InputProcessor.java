/*
 * Passes each item of a cached batch value, in list order, to ExerciseModel.addOption for its
 * owning model.
 */
package trader.exercise.data;

import jclient.BatchProcessor;

import elrelin.CachedValue;

class InputProcessor implements BatchProcessor {

    final ExerciseModel owner;

    private InputProcessor(ExerciseModel model) {
        owner = model;
    }

    @Override
    public void process(CachedValue value) {
        for (int i = 0; i < (value.getItems()).size(); i++) {
            ExerciseModel.addOption(owner, (value.getItems()).get(i));
        }
    }

}
