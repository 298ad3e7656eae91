package feature.search.local.locator;

import javax.swing.JComponent;

import feature.search.SearchListener;
import feature.search.animation.HighlightAnimator;

import jalrotor.AccountWindowController;

import veldaren.PanelComponent;

/**
 * Shows the located account value: the account window comes to the front and the value's row
 * flashes.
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
        controller.openWindow();
        HighlightAnimator.animate((JComponent) component.getComponent(), component.getBounds(),
                owner.createAccountAnimation(listener, component, true));
    }
}
