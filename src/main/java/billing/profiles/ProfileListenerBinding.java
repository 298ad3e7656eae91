package billing.profiles;

import jfa.AllocationSource;

import trader.cache.PortfolioListener;

import twslaunch.trader.common.AccountSearchListener;

/**
 * The binding of an editor panel to its allocation source while it shows it: destroying it
 * stops the profile listener.
 */
class ProfileListenerBinding implements AccountSearchListener
{
    final AllocationEditorPanel panel;
    final AllocationSource source;
    final PortfolioListener listener;

    ProfileListenerBinding(AllocationEditorPanel panel, AllocationSource source, PortfolioListener listener)
    {
        this.panel = panel;
        this.source = source;
        this.listener = listener;
    }

    @Override
    public void destroy()
    {
        source.removeProfileListener(listener);
    }
}
