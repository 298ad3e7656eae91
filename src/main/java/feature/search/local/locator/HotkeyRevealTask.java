/*
 * Highlights the component that the table model gives for the owner's hotkey binding, using the
 * owner's animation callback, then reports one result.
 */
package feature.search.local.locator;

import feature.search.SearchListener;
import feature.search.animation.HighlightAnimator;

import pelbetec.HotkeyTableModel;

class HotkeyRevealTask implements Runnable
{
    final HotkeyTableModel hotkey;
    final HotkeyLocator owner;
    final SearchListener listener;

    HotkeyRevealTask(HotkeyLocator owner,HotkeyTableModel hotkey,SearchListener listener)
    {
        this.owner = owner;
        this.hotkey = hotkey;
        this.listener = listener;
    }

    @Override
    public void run()
    {
        HighlightAnimator.animate(this.hotkey.componentFor(this.owner.hotkeyRegistry),owner.createAnimation(listener));
        
        // Reported after the animation has been started.
        listener.onResult(1);
    }
}
