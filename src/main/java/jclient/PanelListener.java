package jclient;

/**
 * A listener that a panel of a window is bound to, so that the window can hand the panel's events on.
 */
public interface PanelListener
{
}
