package com.ib.jolt.gui.components.scroll;

import java.util.LinkedHashSet;

/** The set of owning scroll-bar listeners. Gives just 1 way to notify all at once. */
class ListenerSet extends LinkedHashSet<FlexibleScrollBar.Listener> implements FlexibleScrollBar.Listener {

    /** {@inheritDoc} */
    @Override
    public void onValueChanged(boolean delayedUpdate) {
        // Linked set: each listener is called once, in order of first addition, and duplicates are
        // ignored.
        for (var l : this) { l.onValueChanged(delayedUpdate); }
    }

    /** {@inheritDoc} */
    @Override
    public void onSliderResized(FlexibleScrollBar.Thumb slider, FlexibleScrollBar.Resize event) {
        for (var l : this) { l.onSliderResized(slider, event); }
    }

    /** {@inheritDoc} */
    @Override
    public void onSliderMoved() {
        for (var l : this) { l.onSliderMoved(); }
    }
}
