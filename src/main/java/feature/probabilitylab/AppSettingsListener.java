package feature.probabilitylab;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jutils.Log;

/**
 * Follows the settings that the whole application shows (fonts, terms): the tab takes its fonts
 * again and rebuilds its quote labels.
 */
class AppSettingsListener implements PropertyChangeListener {
    private final ProbabilityLabTab tab;

    AppSettingsListener(ProbabilityLabTab tab) {
        this.tab = tab;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        Log.runLater(new Runnable() {
            @Override
            public void run() {
                ProbabilityLabTab.applyFontsTo(tab, tab.getFontType().font());
                ProbabilityLabTab.refreshGreeksOf(tab);
            }
        });
    }
}
