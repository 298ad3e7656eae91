package feature.probabilitylab;

import feature.probabilitylab.model.LegCount;

import jclient.Instrument2;

import jfix.ConidExchangePair;

import belvalio.AbstractContent;
import belvalio.ContentCopySettings;

import optionmodel.SmartExpiry;

import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * The stored content of a probability lab chart: its contract, the expiry and the text chosen in
 * its combos, the leg count, and whether ratio and roll are on.
 */
public class ProbabilityLabChartContent extends AbstractContent
{
    private ConidExchangePair m_contract;
    private String m_textSelection;
    private SmartExpiry m_expirySelection;
    private LegCount m_legCount = LegCount.ONE;
    private boolean m_ratio;
    private boolean m_roll;

    /** The chart's contract; null for none. */
    public void setInstrument(Instrument2 instrument)
    {
        this.m_contract = instrument == null ? null : new ConidExchangePair(instrument);
    }

    public ConidExchangePair getContract()
    {
        return this.m_contract;
    }

    public String getTextSelection()
    {
        return this.m_textSelection;
    }

    public void setTextSelection(String textSelection)
    {
        this.m_textSelection = textSelection;
    }

    public SmartExpiry getExpirySelection()
    {
        return this.m_expirySelection;
    }

    public void setExpirySelection(SmartExpiry expirySelection)
    {
        this.m_expirySelection = expirySelection;
    }

    public LegCount getLegCount()
    {
        return this.m_legCount;
    }

    public void setLegCount(LegCount legCount)
    {
        this.m_legCount = legCount;
    }

    public boolean isRatio()
    {
        return this.m_ratio;
    }

    public void setRatio(boolean ratio)
    {
        this.m_ratio = ratio;
    }

    public boolean isRoll()
    {
        return this.m_roll;
    }

    public void setRoll(boolean roll)
    {
        this.m_roll = roll;
    }

    /** The chart reads this content when its tab is built; the tab is redrawn with it. */
    @Override
    public void restoreTabState(int i, TabEvent tabEvent)
    {
        tabEvent.refresh();
    }

    /** Takes the state of the tab's chart; a tab of another content leaves it as it is. */
    @Override
    public void restoreState(Tabable tab)
    {
        if (tab.getContent() instanceof ProbabilityLabChartContent && tab.getContent() != this)
        {
            ProbabilityLabChartContent other = (ProbabilityLabChartContent) tab.getContent();
            this.m_contract = other.m_contract;
            this.m_textSelection = other.m_textSelection;
            this.m_expirySelection = other.m_expirySelection;
            this.m_legCount = other.m_legCount;
            this.m_ratio = other.m_ratio;
            this.m_roll = other.m_roll;
        }
    }

    @Override
    public void initContent()
    {
        this.m_textSelection = null;
        this.m_expirySelection = null;
        this.m_legCount = LegCount.ONE;
        this.m_ratio = false;
        this.m_roll = false;
    }

    /** Customizable while no contract is chosen. */
    @Override
    public boolean isCustomizable()
    {
        return this.m_contract == null;
    }

    @Override
    public ContentCopySettings getCopySettings()
    {
        return ContentCopySettings.of(getClient().mainFrame());
    }
}
