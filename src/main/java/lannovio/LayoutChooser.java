package lannovio;

import javax.swing.JMenuItem;

import jcolumn.Layout;

/**
 * Offers the layouts of a view in its menus: the default one, the current one, a custom one, and
 * one menu item for each range the view can be laid out for.
 */
public interface LayoutChooser
{
    String title();

    String tooltip();

    String description();

    JMenuItem createMenuItem(String range);

    /** Lays the view out for the range. */
    void select(String range);

    Layout defaultLayout();

    Layout currentLayout();

    /** The layout the user made, or null when there is none. */
    Layout customLayout();
}
