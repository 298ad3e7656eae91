/*
 * Refreshes the shared cache holder on every change of a watched boolean state, in either
 * direction. The new value is ignored, and the holder is reached through the observer's owner
 * feed.
 */
package ia.jalvatra;

import torlerel.BooleanStateListener;

class RefreshOnChangeListener
    implements BooleanStateListener
{
    final RecObserver owner;

    RefreshOnChangeListener(
            final RecObserver _owner)
    {
        super();
        owner = _owner;
    }
    
    @Override
    public void onStateChanged(
            final boolean _newValue)
    {
        final JalvaTra jalvaTra = owner.owner.getFeed();
        final CacheHolder aCH = jalvaTra.getCacheHolder();

        aCH.refresh();
    }
}
