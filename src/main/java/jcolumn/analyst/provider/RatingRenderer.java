/*
 * Draws a rating cell as a row of up to five round icons that show how far a rating's low bucket
 * reaches toward its high bucket. Each call empties the shared panel, finds the model column and
 * row node, and reads the low and high buckets for the column's rating source code. Each icon is
 * then left white, filled in the accent colour, or given a half-accent ring. Icons come from a
 * pool that is reused across calls. The column's minimum width grows to fit the icons, and the
 * model's cell style is applied last.
 */
package jcolumn.analyst.provider;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.LinearGradientPaint;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import jclient.Position;

import jtable.basic.IColumn;
import jtable.basic.BranchFlags;

import veldaren.layout.IconRowLayout;
import veldaren.plaf.Palette;

import jutils.Log;

public class RatingRenderer extends JPanel implements TableCellRenderer {

    private static final int MIN_ICONS = 1;
    private static final int DEFAULT_ICONS = 1;
    /**
     * Caps the icon count, so a high bucket of 12 still draws only five icons.
     */
    private static final int MAX_ICONS = 5;

    /**
     * Pool of icon components shared by every cell this renderer draws; it only grows. Index 0 is
     * never added to the panel, because drawing starts at 1.
     */
    private List<RatingIcon> icons = new ArrayList<RatingIcon>();

    public RatingRenderer() {
        // The panel is opaque so the background set by the model's cell style is painted behind
        // the icons.
        setLayout(new IconRowLayout(DEFAULT_ICONS));
        setOpaque(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The same panel instance serves every cell, so icons added for the previous cell must be
        // removed first or they would pile up.
        removeAll();
        Log[] options = AbstractRatingColumn.getOptions();

        // The table model must be a BranchFlags; any other model throws ClassCastException here.
        BranchFlags ubTable = (BranchFlags) table.getModel();

        // Converts the view index to a model index so lookups stay correct after the user reorders
        // columns.
        int ubColumn = table.convertColumnIndexToModel(column);
        IColumn ubc = ubTable.getColumnAt(ubColumn, row);

        if (options != null) {
            if (ubc instanceof AbstractRatingColumn) {
                AbstractRatingColumn rc = (AbstractRatingColumn) ubc;

                Position p = (Position) ubTable.getRowNode(row, ubColumn);
                RatingConfig rating = rc.getRatingEntry(p);
                if (options == null) {
                    return this;
                }

                if (rating != null) {
                    int l = rating.getLowBucket(rc.getRatingSource().getCode());
                    int h = rating.getHighBucket(rc.getRatingSource().getCode());

                    if (options == null) {
                        return this;
                    }

                    // Icons are drawn only when the low bucket passes the validity check and the
                    // high bucket is positive; otherwise the panel stays empty but is still
                    // styled.
                    if (Log.isValid(l)) {

                        boolean b = Log.isPositive(h);
                        if (options != null) {
                            if (b) {
                                int ok;
                                // Worked example: with h=10, limit=5 and delta=2.0, icon i stands
                                // for the value i*delta, which is 2, 4, 6, 8 or 10. With l=5,
                                // icons 1 and 2 fill completely, icon 3 is half filled (6>5 but
                                // 4<5), and icons 4 and 5 stay white. With h=3, limit=3 and
                                // delta=1.0.
                                ok = Math.min(MAX_ICONS, h);

                                int limit = ok;
                                double delta = (double) h / limit;

                                // Asks for limit+1 icons because the loop uses indices 1 through
                                // limit.
                                List<RatingIcon> ic = ensureIcons(limit + 1);
                                for (int i = 1; i < limit + 1; i++) {
                                    RatingIcon icon = ic.get(i);
                                    // Pooled icons keep the colours of the last cell they drew, so
                                    // each one is reset to white with a black ring before the
                                    // checks below.
                                    RatingIcon.setFillColor(icon, Color.WHITE);

                                    RatingIcon.setRingPaint(icon, Color.BLACK);
                                    // Icon diameter is 55% of the row height with a floor of 5
                                    // pixels; a 20-pixel row gives int(11.0) = 11.
                                    int size = (int) Math.max(5, table.getRowHeight() * 0.55);

                                    double v = i * delta;

                                    if (options == null) {
                                        return this;
                                    }

                                    if (v <= l) {
                                        // fully reached step
                                        RatingIcon.setFillColor(icon, Palette.ACCENT);
                                        RatingIcon.setRingPaint(icon, Palette.ACCENT);
                                    } else if ((v - delta) < l) {
                                        // partially reached step: half filled
                                        RatingIcon.setFillColor(icon, Palette.ACCENT);
                                        // The ring paint switches from accent to black at the
                                        // icon's horizontal middle, which marks the step as half
                                        // reached.
                                        RatingIcon.setRingPaint(icon, gradientPaint(size, Palette.ACCENT, Color.BLACK));
                                    }

                                    icon.setPreferredSize(iconSize(size));

                                    add(icon);
                                }

                                // The column model is indexed by view position, so the unconverted
                                // column index is used here.
                                TableColumn tc = table.getColumnModel().getColumn(column);
                                int width = getPreferredSize().width;

                                if (options == null) {
                                    return this;
                                }

                                // Grows the column's minimum width so every icon fits. setMinWidth
                                // also widens a column narrower than the new minimum. It is only
                                // called when the current minimum is too small.
                                if (tc.getMinWidth() < width) {
                                    // Changing the minimum width changes the table's layout, so
                                    // later cells render at the wider width.
                                    tc.setMinWidth(width);
                                }
                            }
                        }
                    }
                }
            }
            // Runs for every cell that is not skipped above, including cells with no icons, so
            // selection and focus colours always come from the model.
            ubTable.applyCellStyle(table, this, row, table.convertColumnIndexToModel(column), isSelected, hasFocus);
        }
        return this;
    }

    private LinearGradientPaint gradientPaint(int size, Color stop1, Color stop2) {
        // Horizontal gradient from x=1 to x=size-2 at mid-height. Stops at 0.49 and 0.5 give an
        // almost hard edge, so the left half is stop1 and the right half is stop2.
        return new LinearGradientPaint(1, size/2, size-2, size/2, new float[] {0.49f, 0.5f}, new Color[] {stop1, stop2});
    }

    private Dimension iconSize(int i) {
        return new Dimension(i, i);
    }

    /**
     * Adds new icons until the pool holds at least count entries and returns the shared list
     * itself, not a copy. Each new icon is built with a null argument.
     */
    private List<RatingIcon> ensureIcons(int count) {
        Log[] options = AbstractRatingColumn.getOptions();

        List<RatingIcon> ic = icons;

        if (options != null) {
            if (ic.size() < count) {
                for (int i = count - icons.size(); i > 0; --i) {
                    ic = icons;
                    if (options == null) {
                        return ic;
                    }
                    ic.add(new RatingIcon(null));
                }
            }
            ic = icons;
        }
        return ic;
    }
}
