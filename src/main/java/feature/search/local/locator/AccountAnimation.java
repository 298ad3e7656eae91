package feature.search.local.locator;

import feature.search.SearchListener;
import feature.search.animation.AnimationCallback;

import jutils.Log;

import veldaren.PanelComponent;

/**
 * The end of the flash of a located account value. The listener has had its result when the
 * reveal started, so the end is only logged.
 */
class AccountAnimation implements AnimationCallback
{
    final AccountLocator locator;
    final boolean lastAccount;
    final PanelComponent panel;
    final SearchListener listener;

    AccountAnimation(AccountLocator locator, boolean lastAccount, PanelComponent panel, SearchListener listener)
    {
        this.locator = locator;
        this.lastAccount = lastAccount;
        this.panel = panel;
        this.listener = listener;
    }

    @Override
    public void onCompleted()
    {
        Log.debug("located account value " + locator.accountName + (lastAccount ? " (last)" : "") + " for " + listener);
    }
}
