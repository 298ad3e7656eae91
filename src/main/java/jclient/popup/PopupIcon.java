package jclient.popup;

import java.awt.Component;

import javax.swing.Icon;

import trader.common.IconSource;

/**
 * The popup marker of a cell: the rollover image while the pointer is over its owner, else the
 * plain one.
 */
public class PopupIcon {

    private final IconSource source;
    private final Component owner;

    public PopupIcon(IconSource source, Component owner) {
        this.source = source;
        this.owner = owner;
    }

    public Icon getIcon() {
        Icon rollover = owner != null && owner.getMousePosition() != null ? source.getRolloverIcon() : null;
        return rollover != null ? rollover : source.getIcon();
    }
}
