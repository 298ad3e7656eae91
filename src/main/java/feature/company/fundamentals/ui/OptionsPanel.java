/*
 * Panel that embeds an options chain for the company data's instrument. When an event of type 1
 * arrives while the options view is current, or when the panel is activated, it puts the current
 * instrument into the chain's contract model as the only contract and asks the updater to refresh.
 * setActive also switches the chain model's update mode and the pricer subscription, and destroy
 * removes the event listener and releases the chain.
 */
package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import feature.company.fundamentals.logic.FundamentalsLogic;
import feature.company.fundamentals.logic.LogicEvent;
import feature.company.fundamentals.logic.LogicEventListener;
import feature.company.fundamentals.types.FundamentalsType;
import brokerage.ServiceLocator;
import jclient.Instrument2;
import jclient.UpdateSettings;
import jutils.Log;
import optionmodel.OptionPricer;
import trader.option.action.ActionContext;
import trader.option.action.ActionContextProvider;
import trader.option.gui.OptionChainPanel;
import trader.option.gui.OptionsView;
import twslaunch.trader.common.AccountSearchListener;

class OptionsPanel extends JPanel implements ActionContextProvider, AccountSearchListener {
    private final FundamentalsLogic provider;
    private final OptionsComponent optionsPanel;
    /**
     * Instrument the chain currently shows, NONE until the first update; updateSelection compares
     * it by reference.
     */
    private Instrument2 selection = Instrument2.NONE;

    private final LogicEventListener eventListener = new OptionsLogicListener(this);

    public OptionChainPanel getOptionsComponent() {
        return optionsPanel.getChainPanel();
    }

    OptionsPanel(FundamentalsLogic provider) {
        super(new BorderLayout());
        this.provider = provider;
        this.provider.getCompanyData().addListener(eventListener);
        this.optionsPanel = new OptionsComponent(this);
        this.add(optionsPanel.getChainPanel());
        // Contract selection changes in the chain are passed to SelectionListener.
        this.optionsPanel.getContractModel().addListener(new SelectionListener(this));
    }

    OptionsView getOptionsView() {
        return getOptionsComponent();
    }

    /** A refreshing chain is highlighted until its data is in. */
    void setRefreshing(boolean refreshing) {
        setHighlight(refreshing);
    }

    void setHighlight(boolean highlight) {
        this.getOptionsComponent().getTable().goPink(highlight);
    }

    @Override
    public void destroy() {
        this.provider.getCompanyData().removeListener(eventListener);
        optionsPanel.destroy();
        // Unregistering happens only when OptionPricer reports itself available.
        if (OptionPricer.isAvailable()) {
            OptionPricer.getInstance().unregister(optionsPanel);
        }
    }

    private void handleEvent(LogicEvent event) {
        // Only type-1 events matter, and only while the current view is the options view.
        if (this.provider.getCompanyData().getModel().getCurrentView().getType() ==
                FundamentalsType.OPTIONS &&
                event.getType() == 1) {
            this.updateSelection();
        }
    }

    /**
     * Does nothing when there is no instrument or it is the same object as the last one shown;
     * otherwise records it, replaces the contract list with it alone and triggers an update.
     */
    private void updateSelection() {
        boolean flag = ReportHtmlTable.isDisabled();
        Instrument2 instrument = this.provider.getCompanyData().getInstrument();
        if (!flag) {
            if (Instrument2.isNone(instrument)) {
                return;
            }
            if (flag) {
                this.optionsPanel.getUpdater().update();
                return;
            }
            instrument = this.selection;
        }

        // The check is by reference, so an equal but distinct instrument object still causes a
        // reload.
        if (instrument == this.provider.getCompanyData().getInstrument()) {
            return;
        }
        this.selection = this.provider.getCompanyData().getInstrument();
        this.optionsPanel.getContractModel().setContracts(Log.asList(new Instrument2[]{this.selection}));
        this.optionsPanel.getUpdater().update();
    }

    public void setActive(boolean active) {
        boolean flag = ReportHtmlTable.isDisabled();
        // The selection is refreshed first, so the chain holds the current instrument before it is
        // made active.
        if (active) {
            this.updateSelection();
        }

        // The update mode follows the active flag and is read into the chain model before
        // setActive.
        UpdateSettings config = new UpdateSettings();
        config.setMode(active ? UpdateSettings.ACTIVE
                : UpdateSettings.INACTIVE);
        this.optionsPanel.getChainPanel().getModel().readSettings(config);
        this.optionsPanel.getChainPanel().getModel().setActive(active);

        // The pricer comes from the service locator here, while destroy uses
        // OptionPricer.getInstance.
        OptionPricer optionPricer = ServiceLocator.getInstance().getOptionPricer();
        // With no pricer, subscription is skipped.
        if (optionPricer == null) {
            return;
        }
        optionPricer.setSubscribed(this.optionsPanel, active);
    }

    @Override
    public ActionContext getActionContext() {
        return this.optionsPanel.getActionContext();
    }

    static void handleEventOf(OptionsPanel a, LogicEvent event) {
        a.handleEvent(event);
    }

    static OptionsComponent getOptionsPanel(OptionsPanel a) {
        return a.optionsPanel;
    }

    static FundamentalsLogic getProvider(OptionsPanel a) {
        return a.provider;
    }
}
