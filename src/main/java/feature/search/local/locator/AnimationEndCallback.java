package feature.search.local.locator;

import feature.search.SearchListener;
import feature.search.animation.AnimationCallback;

import jutils.Log;

/**
 * The end of a locator's animation. The listener has had its result when the animation started,
 * so the end is only logged.
 */
class AnimationEndCallback implements AnimationCallback
{
    final LocatorBase locator;
    final SearchListener listener;

    AnimationEndCallback(LocatorBase locator, SearchListener listener)
    {
        this.locator = locator;
        this.listener = listener;
    }

    @Override
    public void onCompleted()
    {
        Log.debug("located: " + locator.getClass().getName() + " for " + listener);
    }
}
