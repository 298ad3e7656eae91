/*
 * Hotkey selection trigger that writes the chosen selection's value into the given change
 * parameters, holding the show action that created it.
 */
package feature.lineup;

import pelbetec.HotkeySelectionTrigger;
import pelbetec.selection.HotkeySelection;

import trader.common.hotkey.ChangeParameters;

class DailyLineupHotkeyHandler implements HotkeySelectionTrigger {
    final ShowDailyLineupAction action;

    DailyLineupHotkeyHandler(ShowDailyLineupAction showDailyLineupAction) {
        action = showDailyLineupAction;
    }

    @Override
    public void trigger(ChangeParameters changeParameters, HotkeySelection selection) {
        changeParameters.setValue(selection.getValue());
    }
}
