package feature.search.local.locator;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import feature.search.SearchListener;
import feature.search.animation.HighlightAnimator;

import jalrotor.AccountWindowController;

import veldaren.PanelComponent;

/**
 * Shows the located account value: the account window, if still open, comes to the front and the
 * value's row flashes.
 */
class AccountRevealTask implements Runnable
{
    final AccountLocator owner;
    final AccountWindowController controller;
    final SearchListener listener;
    final PanelComponent component;

    AccountRevealTask(AccountLocator owner, AccountWindowController controller, SearchListener listener, PanelComponent component)
    {
        this.owner = owner;
        this.controller = controller;
        this.listener = listener;
        this.component = component;
    }

    @Override
    public void run()
    {
        // the window may have closed since the value was found
        if (!component.getComponent().isShowing())
        {
            return;
        }
        SwingUtilities.getWindowAncestor(component.getComponent()).toFront();
        HighlightAnimator.animate((JComponent) component.getComponent(), component.getBounds(),
                owner.createAccountAnimation(listener, component, true));
    }
}
