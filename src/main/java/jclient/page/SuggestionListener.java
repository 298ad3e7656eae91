package jclient.page;

import feature.optionexercise.suggestion.ExerciseSuggestions;

import jutils.Log;
import jutils.ValueListener;

/**
 * Listens to {@link ExerciseSuggestions} instances and executes the repaint
 * tasks.
 */
class SuggestionListener implements ValueListener<ExerciseSuggestions> {
    /** The owner of this listener. */
    final OptionExerciseController owner;

    /**
     * Constructs a new instance.
     * @param controller The owner instance.
     */
    SuggestionListener(final OptionExerciseController controller) {
        this.owner = controller;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onValue(final ExerciseSuggestions item) {
        // Store first so the repaint below reads the new suggestions through the controller's
        // getters.
        this.owner.suggestions = item;
        Log.run(this.owner.repaintTask);
    }
}
