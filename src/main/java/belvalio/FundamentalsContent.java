/*
 * Records the contract a fundamentals tab shows, by contract id only, so the tab can be saved and
 * reopened. restoreState takes the id from the live tab, and restoreTabState reopens the
 * fundamentals view from it and refreshes the layout. initContent clears it.
 */
package belvalio;

import feature.company.fundamentals.logic.PortfolioFileWriter;

import jfix.ConidExchangePair;

import trader.tab.TabEvent;
import trader.tab.Tabable;

public class FundamentalsContent extends AbstractContent
{
    private ConidExchangePair m_conidExch;
    
    public ConidExchangePair getConidExch() {
        return this.m_conidExch;
    }
    
    public void setConidExch(final ConidExchangePair conidExchangePair) {
        // Keeps only the id, with a null exchange; a null argument throws NullPointerException.
        this.m_conidExch = new ConidExchangePair(conidExchangePair.getConid(), null);
    }
    
    @Override
    public void restoreTabState(final int n, final TabEvent tabEvent) {
        // With no stored contract the tab is not reopened.
        if (this.getConidExch() == null) {
            return;
        }
        this.getClient().featureRegistry().fundamentals().open(tabEvent, this);
        this.getClient().workspace().layout().refresh();
    }
    
    @Override
    public void restoreState(final Tabable tabable) {
        final PortfolioFileWriter portfolioFileWriter = (PortfolioFileWriter)tabable;
        // Ids of zero or less are ignored, keeping the previous value.
        if (portfolioFileWriter.model().contract().conid() > 0) {
            this.m_conidExch = new ConidExchangePair(portfolioFileWriter.model().contract().conid(), "");
        }
    }
    
    @Override
    public void initContent() {
        this.m_conidExch = null;
    }
    
    @Override
    public boolean isCustomizable() {
        // Customizable while no valid contract is stored, that is none or an id of zero or less.
        if (this.m_conidExch == null) {
            return true;
        }
        return this.m_conidExch.getConid() <= 0;
    }
    
    @Override
    public String toString() {
        return "FundamentalsContent: m_conidExch [" + this.m_conidExch + "] " + super.toString();
    }
    
    @Override
    public ContentCopySettings getCopySettings() {
        return ContentCopySettings.of(this.getClient().mainFrame());
    }
}
