/*
 * A standalone group window that hosts one Grid in the centre of its content pane and an optional
 * component at the south edge. Closing, minimizing, restoring and the other lifecycle calls are
 * delegated to a replaceable WindowLifecycle. That delegate stays the no-op NOOP until
 * setWindowState supplies one. Settings flow into the grid from the WintabGridContent kept in this
 * window's content registry.
 */
package veldaren.wintab.grid;

import feature.group.GroupWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import jclient.ClientApp;

import belvalio.AbstractContent;

import trader.common.IconSource;
import trader.common.factory.WindowLifecycle;
import trader.common.tag.TagDescription;

public class GridWindow extends GroupWindow implements WindowLifecycle {

    /**
     * When set, this size replaces the base class default size in getDefaultWindowSize.
     */
    private Dimension windowSize;
    private Grid grid;
    private WindowLifecycle windowState = WindowLifecycle.NOOP;

    public Grid getGrid() {
        return grid;
    }

    public void setWindowSize(final Dimension windowSize) {
        this.windowSize = windowSize;
    }

    @Override
    public void onInitialize() {
    }

    public GridWindow(String title, IconSource icon) {
        super(ClientApp.instance(), title, icon);
    }

    /**
     * Closing always destroys through the delegate with cache false, ignoring suppressDialog and
     * path.
     */
    @Override
    public void onCloseFrame(boolean suppressDialog, int path) {
        this.destroyWindow(false);
    }

    @Override
    protected boolean isStandaloneWindow() {
        return true;
    }

    @Override
    protected void onMinimized() {
        checkObservers();
    }

    @Override
    protected void onRestored() {
        checkObservers();
    }

    /**
     * scrapeSettings dereferences grid without a null check, so a grid must be set before settings
     * are scraped.
     */
    public void setGrid(Grid grid) {
        this.grid = grid;
        getContentPane().add(grid, BorderLayout.CENTER);
    }

    public void setSouthComponent(Component c) {
        getContentPane().add(c, BorderLayout.SOUTH);
    }

    @Override
    public Dimension getDefaultWindowSize() {
        if (WintabViewMode.flags() == null) {
            if (windowSize != null) return windowSize;
        }
        return super.getDefaultWindowSize();
    }

    /**
     * Base settings are applied first; then the registered WintabGridContent is applied to the
     * grid. With flags() null, the step is skipped while no grid is set.
     */
    @Override
    public void applySettings() {
        final String[] flags = WintabViewMode.flags();
        super.applySettings();
        if (flags == null) {
            if (grid == null) return;
        }
        WintabGridContent content = (WintabGridContent) getOrMakeContent();
        content.applyTo(grid);
    }

    /**
     * After the base class scrapes its settings, the grid's cell owner layout state is flagged as
     * changed.
     */
    @Override
    public void scrapeSettings() {
        super.scrapeSettings();
        grid.getCellOwner().getLayoutState().setChanged(true);
    }

    /**
     * With flags() null, a null argument falls back to NOOP, so the delegating methods below
     * always have an object to call.
     */
    public void setWindowState(final WindowLifecycle windowState) {
        WindowLifecycle state = windowState;
        if (WintabViewMode.flags() == null) {
            state = state != null ? windowState : WindowLifecycle.NOOP;
        }
        this.windowState = state;
    }

    @Override
    public AbstractContent getOrMakeContent() {
        return contentRegistry().getOrMake(WintabGridContent.class);
    }

    @Override
    public void prepareToHibernate(final boolean state) {
        windowState.prepareToHibernate(state);
    }

    @Override
    public void destroyWindow(final boolean cache) {
        windowState.destroyWindow(cache);
    }

    @Override
    public boolean destroyed() {
        return windowState.destroyed();
    }

    @Override
    public void checkObservers() {
        windowState.checkObservers();
    }

    @Override
    public void goPink(final boolean state) {
        windowState.goPink(state);
    }

    @Override
    public TagDescription groupButtonTooltip() {
        return null;
    }
}
