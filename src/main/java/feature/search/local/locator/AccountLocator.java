/*
 * Searches the account window for a component matching the account name. When one is found, it
 * reports one result at once and schedules an AccountRevealTask 50 ms later with the controller,
 * listener and component. When none is found, it reports an error that names the account. It also
 * builds the animation callback for an account.
 */
package feature.search.local.locator;

import feature.search.SearchContext;
import feature.search.SearchListener;
import feature.search.animation.AnimationCallback;

import jalrotor.AccountWindowController;

import veldaren.PanelComponent;

import twslaunch.jutils.thread.ActivityTimer;

public class AccountLocator extends LocatorBase 
{
    final String accountName;
    
    public AccountLocator(String accountName)
    {
        this.accountName = accountName;
    }

    @Override
    public void locate(SearchContext source,SearchListener listener)
    {
        AccountWindowController accountController = getClient().workspace().accountWindow();
                
        PanelComponent component = accountController.findComponent(accountName,1);

        if (component != null)
        {
            ActivityTimer.runLater(50,new AccountRevealTask(this,accountController,listener,component));
            // The result is reported without waiting for the task scheduled above.
            listener.onResult(1);
        } 
        else
        {               
            listener.onError("Account parameter not found:"+accountName);
        }
    }
    /**
     * Wraps this locator, the lastAccount flag, the panel and the listener in an AccountAnimation;
     * nothing in this class reads the flag.
     */
    AnimationCallback createAccountAnimation(SearchListener listener, PanelComponent dBoardPanel, boolean lastAccount) {
        return new AccountAnimation(this,lastAccount, dBoardPanel, listener);
    }
}
