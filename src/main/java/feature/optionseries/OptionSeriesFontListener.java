package feature.optionseries;

import java.awt.Font;

import jclient.FontListener;

/**
 * Applies the font of the panel's font type when fonts change.
 */
class OptionSeriesFontListener implements FontListener
{
    
    /** The panel. */
     final OptionSeriesPanel panel;

    /**
     * Instantiates a new option series font listener.
     *
     * @param panel the panel
     */
    OptionSeriesFontListener(OptionSeriesPanel panel) {
        this.panel = panel;
    }
    
    
    @Override
    public void onFontChanged(Font font) {
        // The font passed in is ignored; the panel's own font type decides what is applied.
        panel.applyFont(panel.getFontType().font());
    }
}
