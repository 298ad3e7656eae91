/*
 * Radio button look for selection items with a thinner background. Thickness above 5 is scaled to
 * 40 percent and truncated, so a base of 20 gives 5 + 6 = 11, and any base of 5 or less gives 5.
 */
package feature.optionseries.hybridselection;

import feature.font.FontType;

import veldaren.plaf.FontTypeAwareRadioButtonUI;

public class HybridSelectionButton$RadioButtonUI
                                      extends FontTypeAwareRadioButtonUI {
    public HybridSelectionButton$RadioButtonUI(FontType fontType) {
        super(fontType);
    }
    
    @Override
    protected int getBackgroundThickness() {
        int backgroundThickness = super.getBackgroundThickness() - 5;
        backgroundThickness = Math.max(backgroundThickness, 0);
        backgroundThickness = (int) (backgroundThickness * 0.4);
        return 5 + backgroundThickness;
    }
}
