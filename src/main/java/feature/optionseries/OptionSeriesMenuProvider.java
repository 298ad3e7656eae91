/*
 * Answers contract-menu queries for an option series window by reading, on each call, from the
 * SeriesWintabTarget given at construction, so the menu flavour, target and combo follow the
 * window's current state. The quote combo and the component both come from the window's contract
 * combo.
 */
package feature.optionseries;

import javax.swing.JComponent;

import jclient.selectmenu.ContractMenuFlavour;

class OptionSeriesMenuProvider implements veldaren.wintab.WintabContractProvider { 
    
    /** The window. */
    final SeriesWintabTarget window;

    /**
     * Instantiates a new option series menu provider.
     *
     * @param window the window
     */
    OptionSeriesMenuProvider(SeriesWintabTarget window) {
        this.window = window;
    }

    @Override
    public ContractMenuFlavour getContractMenuFlavour() {
        // The smart-stock flavour is picked only when the host's strategy flags report smart
        // stock.
        return window.getHost().getStrategyFlags().isSmartStock() ? ContractMenuFlavour.OPTION_SERIES_SMART_STOCK : ContractMenuFlavour.OPTION_SERIES;
    }

    @Override
    public veldaren.wintab.WintabTarget getWintabTarget() {
        return SeriesWintabTarget.getWintabTarget(window);
    }

    @Override
    public boolean isContractMenuEnabled() {
        // The menu is enabled unconditionally.
        return true;
    }

    @Override
    public veldaren.contract.QuoteElementCombo getQuoteCombo() {
        return SeriesWintabTarget.getContractCombo(window).getComponent();
    }

    @Override
    public JComponent getComponent() {
        return SeriesWintabTarget.getContractCombo(window).getComponent();
    }
}
