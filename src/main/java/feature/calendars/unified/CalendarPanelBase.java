/*
 * Abstract Swing panel that holds a calendar model and a command context for its subclasses, which
 * must supply setViewMode. The font, active and selected hooks do nothing by default, and the
 * selection source defaults to an empty one.
 */
package feature.calendars.unified;

import java.awt.Font;

import javax.swing.JPanel;

import jclient.ClientApp;

import pelbetec.selection.SelectionSource;

import veldaren.wintab.grid.WintabViewMode;

public abstract class CalendarPanelBase extends JPanel {


    /**
     * Returns the CalendarModel given as the first constructor argument.
     */
    public CalendarModel getContext() {
        return model;
    }

    /**
     * Returns the CommandContext given as the second constructor argument.
     */
    public CommandContext getModel() {
        return context;
    }


    /**
     * Returns the model's data provider, not a child panel.
     */
    public CalendarDataProvider getContentPanel() {
        return model.getDataProvider();
    }

    public abstract void setViewMode(WintabViewMode mode);

    protected static ClientApp getClientSettings() {
        return ClientApp.instance();
    }

    protected CalendarPanelBase(final CalendarModel model, final CommandContext context) {
        super();
        this.model = model;
        this.context = context;
    }

    private final CalendarModel model;
    private final CommandContext context;

    public void applyFont(final Font font) {
    }

    public void setActive(final boolean active) {
    }

    public void setSelected(final boolean selected) {
    }

    public SelectionSource getSelectionProvider() {
        return SelectionSource.EMPTY;
    }
}
