/*
 * Keeps Swing overline components over table rows in step with an OverlineModel. The manager
 * registers with the table's row model for the model's data type, and listens for table resizes.
 * Row events run updateRows, which asks the model whether each row in range is overlined and then
 * lays out or removes that row's component. Off the event dispatch thread, the range is merged
 * into a RowRangeTracker and flushTimer is restarted. Components normally live in the table
 * itself, but for a MarketDepthSection with a frozen-table layout they go into a frozen
 * ScannerSection. Most branches depend on the OverlineDataType flags checksEnabled and
 * checksSkipped.
 */
package jtable.overline;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;

import jtable.active.Revalidatable;
import jtable.basic.MarketDepthSection;
import jtable.basic.ScannerSection;
import jtable.basic.Environment;
import jtable.basic.TableView;
import jtable.rowitem.JtsRow;

import veldaren.LayoutUtil;

import jutils.Log;

import twslaunch.jutils.thread.ActivityTimer;
import twslaunch.trader.common.AccountSearchListener;

public class OverlineManager<R extends JtsRow>
        implements RowChangeListener<R>
{
    /**
     * Extra rows on each side of the visible range that onVisibleRangeChanged refreshes. For
     * example, with rows 100..130 visible and 500 rows in total, rows 80..150 are updated.
     */
    private static final int PREFETCH_ROWS = 20;

    private final TableView<R>  table;
    private final OverlineModel<R> model;

    private ComponentListener resizeListener;
    /**
     * Both bounds stay Integer.MAX_VALUE until the first onVisibleRangeChanged, and updateRows
     * clips to them only when isVisibleRange accepts them.
     */
    private int firstRow = Integer.MAX_VALUE;
    private int lastRow = Integer.MAX_VALUE;
    /**
     * Changed only through setEnabled. While false and checks are on, updateRows and onRowUpdated
     * do nothing.
     */
    private boolean enabled = true;

    /**
     * Collects the row ranges seen by off-thread updates so that FlushTask can process them later.
     */
    private RowRangeTracker rangeTracker = new RowRangeTracker(this);
    private final ActivityTimer flushTimer = ActivityTimer.create(50, new FlushTask(this));

    public OverlineModel<R>    getModel() { return this.model;  }
    public TableView<R>        getTable() { return this.table;  }
    public Environment<R> getRowModel() { return this.table.getRowModel(); }
    public TableColumnModel    getColumnModel() { return this.table.getColumnModel(); }

    public OverlineManager(TableView<R> table, OverlineModel<R> model)
    {
        boolean checks = OverlineDataType.checksEnabled();
        this.table = table;
        this.model = model;
        // From here on, row events of this data type arrive through the RowChangeListener methods
        // below.
        getRowModel().addOverlineListener(this.model.getDataType(), this);

        // The resize listener is created only when checks are enabled, so otherwise resizeListener
        // stays null when it is added and later removed.
        if (checks)
        {
            if (table instanceof Revalidatable)
                ((Revalidatable)table).validateActiveContent(true);

            this.resizeListener = new OverlineResizeListener(this);
        }
        this.table.addComponentListener(this.resizeListener);

        // If a Log instance exists, the skip flag is set to the inverse of the checks flag read at
        // the start of the constructor.
        if (Log.getInstance() != null)
            OverlineDataType.setSkipChecks(!checks);
    }

    /**
     * With checks off, this returns whether the table is an OverlineSettingSource at all. With
     * checks on, it returns that source's setting, or true for other tables.
     */
    private boolean isOverlineEnabled()
    {
        boolean enabled = (this.table instanceof OverlineSettingSource);
        if (!OverlineDataType.checksEnabled())
            return enabled;

        TableView tbl = this.table;
        if (tbl instanceof OverlineSettingSource)
        {
            return ((OverlineSettingSource) tbl).overlineSettingEnabled();
        }
        return true;
    }

    protected void updateOverlines()
    {
        // When checks are not skipped, the table is asked to update overlines only while the model
        // reports no overlined rows.
        if (!OverlineDataType.checksSkipped() &&
                this.model.count()!=0)
            return;

        this.table.updateOverlines(this.model.getDataType());
    }

    protected int getRowHeight()
    {
        return this.table.getRowHeight();
    }

    public boolean isOverlinedRow(int index)
    {
        // Column 0 is used only to fetch the row object; a missing row counts as not overlined.
        return isOverlined(getRowModel().getRowAt(index, 0));
    }

    public boolean isOverlined(R row)
    {
        return (row != null) ? this.model.isOverlined(row) : false;
    }

    public void setOverlined(R row, boolean ol)
    {
        // The skip flag is read before the model is changed, so the branch below follows the flag
        // as it was at entry.
        boolean skip = OverlineDataType.checksSkipped();
        this.model.setOverlined(row, ol);
        boolean update = updateOverlineComponent(getRowModel().indexOf(row), row, ol);
        // With checks skipped, the table-wide update runs only when the component step reported no
        // change, and no repaint happens.
        if (skip)
        {
            if (!update)
                updateOverlines();
            return;
        }

        if (update)
        {
            this.table.resizeAndRepaint();
        }

        // Unsetting also triggers the table-wide update, because the model count may have dropped
        // to zero.
        if (!ol)
        {
            updateOverlines();
        }
    }

    /**
     * Same as setOverlined but without a repaint or table update, so the caller must repaint.
     */
    public void updateRowOverline(R row, boolean overlined)
    {
        this.model.setOverlined(row, overlined);
        updateOverlineComponent(getRowModel().indexOf(row), row, overlined);
    }

    public void refresh()
    {
        this.table.resizeAndRepaint();
        updateOverlines();
    }

    public void setRowOverlined(int viewIndex, boolean overlined)
    {
        setOverlined(getRowModel().getRowAt(viewIndex, 0), overlined);
    }

    protected boolean updateOverlineComponent(int viewIndex, R row, boolean overlined)
    {
        boolean checks = OverlineDataType.checksEnabled();
        // Orphans are removed first, so their removal counts toward the returned change flag even
        // when this row needs no work.
        boolean update = removeOrphans();

        // With checks disabled, the result is only whether the row can carry an overline; nothing
        // is laid out.
        if (!checks)
            return row.isOverlineCapable();

        if (!row.isOverlineCapable())
            return update;

        // Setting an overline obtains a component, which may create it, while unsetting only looks
        // up an existing one.
        OverlineComponent component = overlined ?
                this.model.obtainComponent(getRowModel(), row) :
                this.model.getComponent(getRowModel(), row);

        if (component != null)
        {
            // A negative view index means the row is not in the current view, so its component is
            // detached from the table and disposed.
            if (viewIndex >= 0)
            {
                if (overlined)
                {
                    // The component height is synced to the row height before layout, because
                    // layoutComponent sizes it by that value.
                    component.setRowHeight(getRowHeight());
                    update = layoutComponent(viewIndex, component,
                            this.model.getLayout(this.table, getRowModel(), getColumnModel()));
                }
                else
                {
                    update = removeComponent(row, component);
                }
            }
            else {
                this.table.remove((JComponent)component);
                this.model.disposeComponent(row);
                update = true;
            }
        }
        return update;
    }

    protected boolean removeOrphans()
    {
        boolean checks = OverlineDataType.checksEnabled();
        boolean orphansDestroyed = false;

        // remove orphaned overlines, if any
        try {
            // The loop walks backwards so that removing a child does not shift the indices still
            // to be visited.
            for (int i=this.table.getComponentCount()-1; i>=0; i--)
            {
                Component comp = this.table.getComponent(i);

                // With checks disabled the loop stops at its first pass, so no orphan is removed.
                if (!checks)
                    break;

                if (!(comp instanceof OverlineComponent) ||
                        !(comp instanceof JComponent)) continue;

                // Only components of this manager's data type are considered, and only those the
                // model no longer manages are destroyed.
                if (((OverlineComponent)comp).getDataType()==this.model.getDataType())
                {
                    if (!this.model.isManaged((OverlineComponent)comp))
                    {
                        this.table.remove(comp);
                        this.model.destroyOrphan((OverlineComponent)comp);
                        orphansDestroyed = true;
                        Log.info("Destroying orphan overline component:" +comp);
                    }
                }
            }
        }
        catch (Exception e) { Log.error(e); }
        return orphansDestroyed;
    }

    protected boolean layoutComponent(int viewIndex, OverlineComponent comp,
                                      OverlineLayout layout)
    {
        // old records whether the component is already a direct child of the main table; it
        // decides below whether the component must be added.
        boolean old = containsComponent(comp);
        boolean updated = false;
        boolean checks = OverlineDataType.checksEnabled();
        JComponent jComp = (JComponent)comp;

        Rectangle rect = this.table.rowRect(viewIndex);
        Dimension sz = jComp.getPreferredSize();

        // The width comes from the preferred size and the height always from the row height; the
        // layout's y is an offset from the row's top.
        jComp.setSize((int)sz.getWidth(), getRowHeight());
        LayoutUtil.layoutTree(jComp);

        int relX;
        if (!checks)
        {
            // With checks disabled the position is only compared, never applied: the method
            // returns whether the current bounds already match.
            relX = layout.getX() - rect.width;
        }
        else if (layout.getX() != rect.width)
        {
            relX = rect.x + layout.getX();
        }
        else
        {
            // x equal to the row width aligns the component to the right edge
            relX = rect.width-sz.width;
        }

        int w = layout.getWidth();
        if (checks)
        {
            // A width of 0 keeps the preferred width set above. Otherwise a non-fixed width
            // stretches to the row's right edge; for example, rect.x 0, row width 800, layout x
            // 300 and width 200 gives max(200, 500) = 500.
            if (w==0)
            {
                w = jComp.getWidth();
            }
            else
            {
                w = layout.isFixedWidth() ? layout.getWidth() :
                        Math.max(layout.getWidth(), rect.width-relX);
            }
        }

        final Rectangle r = new Rectangle(relX,
                rect.y + layout.getY(),
                w, jComp.getHeight());

        boolean sameBounds = jComp.getBounds().equals(r);
        if (!checks)
            return sameBounds;

        // Bounds are reset only when they differ, and such a change counts as an update.
        if (!sameBounds)
        {
            jComp.setBounds(r);
            updated = true;
        }

        // With a frozen layout, a component not yet in the frozen table is taken out of the main
        // table and treated as new, so the block below adds it to the frozen table.
        if (layout.useFrozenTable())
        {
            if (!isInTable(comp))
            {
                old = false;
                this.table.remove(jComp);
            }
        }
        else if (isInTable(comp))
        {
            getActiveTable().table().remove(jComp);
        }

        if (!old)
        {
            if (layout.useFrozenTable())
            {
                getActiveTable().table().add(jComp);
            }
            else
                this.table.add(jComp);

            // onAddedToTable runs only when the component was just added, not on a re-layout.
            comp.onAddedToTable();
            updated = true;
            LayoutUtil.layoutTree(jComp);
        }

        // The view row index is recorded on every call, even when nothing else changed.
        comp.setRowIndex(viewIndex);
        return updated;
    }

    /**
     * Removes the component from whichever table holds it and disposes the row's component. The
     * result is true only if something was removed. With checks disabled it only reports whether
     * the main table contains the component.
     */
    protected boolean removeComponent(R row, OverlineComponent comp)
    {
        boolean checks = OverlineDataType.checksEnabled();
        boolean updated = false;
        boolean contained = containsComponent(comp);
        if (!checks)
            return contained;

        if (contained)
        {
            this.table.remove((JComponent)comp);
            this.model.disposeComponent(row);
            return true;
        }
        if (isInTable(comp))
        {
            getActiveTable().table().remove((JComponent) comp);
            updated = true;
        }
        this.model.disposeComponent(row);
        return updated;
    }

    @Override
    public void clear()
    {
        // Only the model is reset, and AbstractOverlineStore.reset does nothing, so stored states
        // and components stay in place.
        this.model.reset();
    }

    public void releaseRow(R row)
    {
        if (row != null)
        {
            // getComponent is used rather than obtainComponent, so rows without a component are
            // left alone.
            OverlineComponent comp = this.model.getComponent(getRowModel(), row);
            if (comp != null)
                comp.release();
        }
    }

    /**
     * Searches the frozen table picked by getActiveTable by identity. When checks are not skipped,
     * tables other than MarketDepthSection never match. When checks are skipped, only the first
     * child is compared.
     */
    private boolean isInTable(OverlineComponent comp)
    {
        boolean skip = OverlineDataType.checksSkipped();
        if (!skip)
        {
            if (!(this.table instanceof MarketDepthSection))
                return false;
        }
        final ScannerSection table = getActiveTable();
        if (table != null)
        {
            for (int i=0; i<table.table().getComponentCount(); i++)
            {
                if (table.table().getComponent(i)==comp)
                    return true;

                if (skip)
                    break;
            }
        }
        return false;
    }

    /**
     * Identity search over the main table's direct children; with checks disabled only the first
     * child is compared.
     */
    private boolean containsComponent(OverlineComponent comp)
    {
        boolean checks = OverlineDataType.checksEnabled();
        for (int i=0; i<this.table.getComponentCount(); i++)
        {
            if (this.table.getComponent(i)==comp)
                return true;

            if (!checks)
                break;
        }
        return false;
    }

    /**
     * Converts the mouse point from table coordinates into the row component's coordinates, finds
     * the deepest child at that point and returns its tooltip. With checks on, the result is null
     * when there is no row or component, the component is detached or hidden, or no child lies
     * under the point.
     */
    public String getToolTipForRow(int viewRow, MouseEvent e)
    {
        boolean checks = OverlineDataType.checksEnabled();
        R row = getRowModel().getRowAt(viewRow, 0);
        if (row != null)
        {
            JComponent comp = (JComponent) this.model.getComponent(getRowModel(), row);
            if (comp == null)
                return null;
            Component source = comp;
            if (checks)
            {
                if (comp.getParent() == null)
                    return null;
                if (!comp.isVisible())
                    return null;
                // With checks off, source stays the component itself, so the point is used without
                // conversion.
                source = (Component)this.table;
            }
            final Point p = SwingUtilities.convertPoint(source, e.getPoint(), comp);
            final JComponent c = (JComponent) SwingUtilities.getDeepestComponentAt(comp, p.x, p.y);
            if (checks &&
                    (c == null))
            {
                return null;
            }
            return c.getToolTipText();
        }
        return null;
    }

    public void dispose()
    {
        this.flushTimer.stop();
        boolean checks = OverlineDataType.checksEnabled();
        this.getRowModel().removeOverlineListener(this.model.getDataType());
        this.table.removeComponentListener(this.resizeListener);
        // The model is destroyed only when it is an AccountSearchListener (always so when checks
        // are disabled); for AbstractOverlineStore this clears the stored states.
        if (checks &&
                !(this.model instanceof AccountSearchListener))
            return;
        ((AccountSearchListener) model).destroy();
    }

    @Override
    public void onRowsUpdated(int start, int end)
    {
        // Row-model updates are clipped to the visible range, unlike onVisibleRangeChanged.
        updateRows(start, end, true);
    }

    private void updateRows(int start, int end, boolean clipUpdate)
    {
        boolean checks = OverlineDataType.checksEnabled();
        // With checks disabled no components are touched; clipped calls only repaint.
        if (!checks)
        {
            if (clipUpdate)
                this.table.resizeAndRepaint();
            return;
        }
        if (!enabled)
            return;

        // Negative bounds are clamped to 0.
        int first = Math.max(0, start);
        int last = Math.max(0, end);
        if (clipUpdate)
        {
            // For example, with rows 100..130 visible, an update of 90..200 is narrowed to
            // 100..130 and an update of 0..50 is dropped.
            if (isVisibleRange())
            {
                // update only upon certain range
                if (last < firstRow)
                    return;
                if (first > lastRow)
                    return;
                first = Math.max(first, firstRow);
                last = Math.min(last, lastRow);
            }
        }
        int rowCount = this.table.getRowModel().getRowCount();

        boolean updated = false;

        if (rowCount > 0)
        {
            final boolean swingThread = SwingUtilities.isEventDispatchThread();
            // Both loop bounds are capped at the last row, so setEnabled's end value equal to the
            // row count stays in range.
            for (int i = Math.min(first, rowCount-1);
                    i <= Math.min(last, rowCount-1); i++)
            {
                int rowIndex = i;

                final R row = getRowModel().getRowAt(rowIndex, 0);
                if (row != null)
                {
                    boolean ol = this.model.isOverlined(row);
                    if (swingThread)
                    {
                        updated |= updateOverlineComponent(rowIndex, row, ol);
                    }
                    else if (row.isOverlineCapable())
                    {
                        // complex cell update which should be performed
                        // from swing thread exclusively
                        flushPendingRange(start, end);
                    }
                }
            }
        }

        // The table is repainted once after the loop, and only if some component changed.
        if (updated)
        {
            this.table.resizeAndRepaint();
        }
    }

    private boolean isVisibleRange()
    {
        boolean checks = OverlineDataType.checksEnabled();
        boolean firstValid = Log.isValid(this.firstRow);
        if (!checks)
            return firstValid;

        // The visible range counts only when both bounds pass Log.isValid and are in order; with
        // checks off only firstRow is tested.
        return firstValid && Log.isValid(this.lastRow) &&
                (this.firstRow <= this.lastRow);
    }

    @Override
    public void onRowUpdated(int rowIndex, R row)
    {
        boolean checks = OverlineDataType.checksEnabled();
        boolean updated = enabled;
        // With checks on, an updated row loses its overline state and its component. With checks
        // off, the model is left alone and the table is only repainted while enabled.
        if (checks)
        {
            if (!enabled)
                return;
            this.model.setOverlined(row, false);
            updated = updateOverlineComponent(rowIndex, row, false);
        }
        if (updated)
            this.table.resizeAndRepaint();
    }

    @Override
    public void onRowRemoved(int rowIndex, R row)
    {
    }

    @Override
    public void onVisibleRangeChanged(int firstRow, int lastRow, int lastIndex)
    {
        this.firstRow = firstRow;
        this.lastRow = lastRow;

        // The widened range is passed unclipped so the prefetch rows beyond the visible range are
        // not cut off; lastIndex-1 caps the end.
        updateRows(Math.max(0, this.firstRow-PREFETCH_ROWS),
                Math.min(lastIndex-1, this.lastRow+PREFETCH_ROWS), false);
    }

    public void setEnabled(boolean newEnabled)
    {
        boolean skip = OverlineDataType.checksSkipped();
        boolean swingThread = SwingUtilities.isEventDispatchThread();
        // With checks skipped, the flag is not changed; all rows are refreshed when called on the
        // event dispatch thread.
        if (skip)
        {
            if (swingThread)
                onRowsUpdated(0, this.table.getRowModel().getRowCount());
            return;
        }

        if (!swingThread)
        {
            Log.warning("Should be called within same block of AWT code");
            return;
        }

        // Re-enabling refreshes every row. Disabling only stops later updates and leaves existing
        // components in place.
        if (enabled != newEnabled)
        {
            this.enabled = newEnabled;
            if (this.enabled)
            {
                onRowsUpdated(0, this.table.getRowModel().getRowCount());
            }
        }
    }

    protected void flushPendingRange(int start, int end)
    {
        // Ranges merge in the tracker, and the timer restarts on each call.
        RowRangeTracker.extendRangeOf(this.rangeTracker, start, end);
        flushTimer.restart();
    }

    private ScannerSection getActiveTable()
    {
        boolean skip = OverlineDataType.checksSkipped();
        if (!skip)
        {
            if (!(table instanceof MarketDepthSection))
                return null;
        }
        MarketDepthSection ladder = (MarketDepthSection) table;
        // get leftmost frozen table
        if (!skip &&
                (ladder.getLeftFrozenTable() != null))
            return ladder.getLeftFrozenTable();
        // get right one then
        return ladder.getRightFrozenTable();
    }

    /**
     * Package-level access to the tracker and to the enabled setting, for helper classes such as
     * OverlineResizeListener.
     */
    static RowRangeTracker getRangeTracker(OverlineManager m){return m.rangeTracker;}
    static boolean isManagerEnabled(OverlineManager m){return m.isOverlineEnabled();}
}
