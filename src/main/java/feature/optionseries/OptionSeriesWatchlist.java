package feature.optionseries;

import java.awt.Component;

import elrelin.DialogView;

/**
 * Where an option series panel adds contracts: the component of the watchlist it was opened
 * from, and the dialog view that adds them.
 */
public class OptionSeriesWatchlist {
    private final Component component;
    private final DialogView dialog;

    public OptionSeriesWatchlist(Component component, DialogView dialog) {
        this.component = component;
        this.dialog = dialog;
    }

    public Component getComponent() {
        return component;
    }

    public DialogView getDialog() {
        return dialog;
    }
}
