package com.ib.jolt.gui.components.scroll;

import com.ib.jolt.util.DontObfuscate;

import javax.swing.Icon;

/** Supplies the icons of the scroll-bar arrows and of the lock. */
@DontObfuscate
public interface ScrollBarIconProvider {

    /** @return the icon of the lock in the given state */
    Icon getLockIcon(LockableFlexibleScrollBar.LockState state);

    /** @return the icon of an arrow pointing the given way, enabled or not */
    Icon getArrowIcon(ScrollBarArrow.ArrowDirection direction, boolean enabled);
}
