package feature.optionseries;

import trader.option.gui.ContentColumn;

/**
 * What an option series view answers to: the column that shows its content, and updates of the
 * trader's data.
 */
public interface OptionSeriesCallbacks {
    ContentColumn getColumn();

    void onUpdate();
}
