package feature.probabilitylab;

import feature.probabilitylab.model.ProbabilityLabModel;

import belvalio.AbstractContent;
import belvalio.ContentCopySettings;

import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * The stored content of the probability lab's window, the context its tabs are made in: the
 * tab index, the news and the configurations that every content keeps.
 */
public class ProbabilityLabSelectorContent extends AbstractContent
{
    private boolean rollEnabled;
    private ProbabilityLabModel session = new ProbabilityLabModel();

    /** The lab's model that the tabs of this content show. */
    public ProbabilityLabModel getSession()
    {
        return session;
    }

    public void setSession(ProbabilityLabModel session)
    {
        this.session = session;
    }

    /** Whether the lab's strategies may roll their legs to another expiry (the Roll check box). */
    public boolean isRollEnabled()
    {
        return rollEnabled;
    }

    public void setRollEnabled(boolean rollEnabled)
    {
        this.rollEnabled = rollEnabled;
    }

    /** The window reads this content when it is built; it is redrawn with it. */
    @Override
    public void restoreTabState(int i, TabEvent tabEvent)
    {
        setTabIndex(i);
        tabEvent.refresh();
    }

    /** Takes the tab index of the tab's content when it is one of these. */
    @Override
    public void restoreState(Tabable tab)
    {
        if (tab.getContent() instanceof ProbabilityLabSelectorContent && tab.getContent() != this)
        {
            setTabIndex(tab.getContent().getTabIndex());
        }
    }

    @Override
    public void initContent()
    {
        setTabIndex(0);
    }

    /** The window has no choices of its own to customize. */
    @Override
    public boolean isCustomizable()
    {
        return false;
    }

    @Override
    public ContentCopySettings getCopySettings()
    {
        return ContentCopySettings.of(getClient().mainFrame());
    }
}
