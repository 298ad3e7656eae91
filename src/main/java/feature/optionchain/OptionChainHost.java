package feature.optionchain;

import belvalio.OptionTraderContent;

import feature.optionchain.ui.OptionChainToolbar;
import feature.spreadbuilder.SpreadBuilder;

import jclient.Instrument2;

import pelbetec.selection.SelectionReason;

import trader.tab.TraderTab;

/**
 * What shows an option chain and can be linked to a spread builder, whose legs are picked from
 * the chain.
 */
public interface OptionChainHost {
    Instrument2 getInstrument();

    OptionChainToolbar getToolbar();

    OptionChainView getChainView();

    OptionTraderContent getContent();

    TraderTab getTab();

    boolean hasOpenSidecar();

    boolean hasSelectorPanel();

    boolean hasSidecarHost();

    void clearSelectorPanel();

    boolean hasSpreadBuilder();

    SpreadBuilder getSpreadBuilder();

    SpreadBuilder getOrCreateSpreadBuilder();

    void setSpreadBuilder(SpreadBuilder spreadBuilder, Runnable... onPageLoad);

    void linkSpreadBuilder(SpreadBuilder spreadBuilder, boolean primaryChart, Runnable... onPageLoad);

    void unlinkSpreadBuilder();

    void onSelectionChanged(SelectionReason reason);
}
