package jalrotor.marketvalue;

import feature.ui.BindingMode;
import feature.ui.TooltipContentPanel;
import feature.ui.UiBinding;

import javax.swing.JComponent;

/**
 * This is a factory for insured deposit tooltips.
 */
class MarketValueTooltipFactory extends UiBinding {
    
    /**
     * The anchor goes to buildTooltipText, which casts it to MarketValueTable, so it must be one.
     */
    final JComponent anchor;
    final MInsuredDeposit deposit;
    
    MarketValueTooltipFactory(MInsuredDeposit deposit, JComponent parent, 
            BindingMode flag, JComponent[] watch, JComponent anchor) {
        // Set before super(): the content pane may be created during
        // superclass construction and reads these fields.
        this.deposit = deposit;
        this.anchor = anchor;
        super(parent, flag, watch);
    }
    
    @Override 
    protected TooltipContentPanel createContent(BindingMode flag) {
        // Passes this factory so the pane can read deposit and anchor.
        return new MarketValueHtmlPane(MarketValueTooltipFactory.this);
    }
}
