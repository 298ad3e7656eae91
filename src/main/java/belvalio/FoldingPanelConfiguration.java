package belvalio;

import feature.ui.FoldingSection;

import mivalia.DontObfuscate;

/**
 * Holds the open state of a FoldingSection, starting open (true). saveTo pushes the stored
 * state to the host, and loadFrom reads it back.
 */
public class FoldingPanelConfiguration extends ExtendedConfiguration implements DontObfuscate
{
    private static final boolean OPEN = true;
    public static final boolean DEFAULT_VALUE = true;
    private boolean m_foldingState;
    
    public void setFoldingState(final boolean foldingState) {
        this.m_foldingState = foldingState;
    }
    
    public void saveTo(final FoldingSection greekPortfolioHost) {
        greekPortfolioHost.setOpen(this.m_foldingState);
    }
    
    public void loadFrom(final FoldingSection greekPortfolioHost) {
        this.m_foldingState = greekPortfolioHost.isOpen();
    }
    
    public FoldingPanelConfiguration() {
        this.m_foldingState = true;
    }
}
