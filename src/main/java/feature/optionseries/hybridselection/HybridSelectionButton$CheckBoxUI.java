/*
 * Check box look for selection lists, using the rectangle intermediate mode and a thinner
 * background. Only the part of the base thickness above 10 is kept, at three quarters, so 30
 * becomes 10 + 15 = 25, and any base of 10 or less gives 10.
 */
package feature.optionseries.hybridselection;

import feature.font.FontType;

import veldaren.plaf.FontTypeAwareCheckBoxUI;
import veldaren.plaf.FontTypeAwareCheckBoxUI.IntermediateRenderMode;

public class HybridSelectionButton$CheckBoxUI
                                      extends FontTypeAwareCheckBoxUI {
    public HybridSelectionButton$CheckBoxUI(FontType fontType) {
        super(fontType, IntermediateRenderMode.RECTANGLE);
    }

    @Override
    protected int getBackgroundThickness() {
        int backgroundThickness = super.getBackgroundThickness() - 10;
        backgroundThickness = Math.max(backgroundThickness, 0);
        backgroundThickness = (int) (backgroundThickness * 0.75);
        return 10 + backgroundThickness;
    }
    
}
