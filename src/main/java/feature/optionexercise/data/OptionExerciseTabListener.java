package feature.optionexercise.data;

import veldaren.wintab.TabListener;
import veldaren.wintab.WintabEvent;

/**
 * Hands the events of the option exercise tab to the page's table.
 */
class OptionExerciseTabListener implements TabListener {
    private final OptionExerciseTable table;

    OptionExerciseTabListener(OptionExerciseTable table) {
        this.table = table;
    }

    @Override
    public void onEvent(WintabEvent event) {
        if (event instanceof OptionExerciseEvent) {
            table.onEvent((OptionExerciseEvent) event);
        }
    }
}
