/*
 * Lays out the info panel's labels as a two-by-two grid: cells 0 and 1 form the top row and cells
 * 2 and 3 the bottom row. Each column is as wide as its wider cell, with a 5-pixel gap between the
 * columns. When the grid is wider than the container, layoutContainer shortens label texts through
 * HeaderLabelFitter, one label per pass and re-measuring each time, then scales the columns
 * proportionally if trimming stops changing any text. Labels are read from the InsideInfoPanel
 * given at construction, not from the container argument.
 */
package com.ib.chart.insidechart;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.util.Arrays;

import javax.swing.JLabel;

import jtable.basic.IColumn;
import jtable.basic.HeaderLabelFitter;

import jutils.Log;

class HeaderGridLayout implements LayoutManager {
    final InsideInfoPanel panel;

    private HeaderGridLayout(InsideInfoPanel insideInfoPanel) {
        this.panel = insideInfoPanel;
    }

    HeaderGridLayout(InsideInfoPanel insideInfoPanel, ConstructorMarker constructorMarker) {
        this(insideInfoPanel);
    }

    @Override
    public void addLayoutComponent(String str, Component component) {
    }

    @Override
    public void removeLayoutComponent(Component component) {
    }

    @Override
    public Dimension preferredLayoutSize(Container container) {
        // The size comes from the components' current bounds, not their preferred sizes. When
        // isFlagsAvailable returns null, width is the sum over visible components, floored at the
        // container's width, and height is the tallest visible one.
        int[] flags = InsideChartPlot.isFlagsAvailable();
        int width = 0;
        int height = 0;
        for (int index = 0; index < container.getComponentCount(); index++) {
            boolean isVisible = container.getComponent(index).isVisible();
            if (flags != null) {
                return new Dimension(isVisible ? 1 : 0, height);
            }
            if (isVisible) {
                width += container.getComponent(index).getWidth();
                height = Math.max(height, container.getComponent(index).getHeight());
            }
        }
        return new Dimension(Math.max(width, container.getWidth()), height);
    }

    @Override
    public Dimension minimumLayoutSize(Container container) {
        return preferredLayoutSize(container);
    }

    @Override
    public void layoutContainer(Container container) {
        // Labels are placed in a fixed 2x2 grid; missing cells get empty labels.
        final int CELLS = 4;
        // Must run first so the preferred size, title text and title icon are current when the
        // labels are measured.
        this.panel.refreshLayout();
        Component labels[] = new Component[CELLS];
        int[] flags = InsideChartPlot.isFlagsAvailable();
        int index = 0;
        fill: {
            while (index < this.panel.getComponents().length) {
                labels[index] = this.panel.getComponent(index);
                index++;
                if (flags != null) {
                    break fill;
                }
            }
            // Pads to four cells with zero-sized empty labels so later code can index all four; a
            // title plus one column label leaves cells 2 and 3 padded.
            while (index < CELLS) {
                labels[index] = new JLabel();
                labels[index].setPreferredSize(new Dimension(0, 0));
                index++;
                if (flags != null) {
                    break;
                }
            }
        }
        final int HGAP = 5;
        int colWidths[] = new int[CELLS];
        int size;
        int column = 0;
        while (true) {
            if (column < CELLS / 2) {
                colWidths[column] = Math.max(labels[column].getPreferredSize().width,
                        labels[column + (CELLS / 2)].getPreferredSize().width);
                colWidths[column + (CELLS / 2)] = colWidths[column];
                column++;
                if (flags == null) {
                    continue;
                }
                size = column;
                break;
            }
            size = (int) container.getSize().getWidth();
            break;
        }
        // Grid width is both columns plus the gap: preferred widths 80, 60, 70, 50 give columns 80
        // and 60 and a total of 145.
        int total = colWidths[0] + HGAP + colWidths[1];
        int top;
        shrink: while (true) {
            if (total > size) {
                top = 0;
                if (flags == null) {
                    // Truncate label texts one at a time until the grid fits or no label text changes any more.
                    Integer[] order = new Integer[CELLS];
                    for (int cell = 0; cell < CELLS; cell++) {
                        order[cell] = Integer.valueOf(cell);
                    }
                    // WidthComparator fixes the order in which cells are tried; the loop below
                    // walks that order from its last entry back.
                    Arrays.sort(order, new WidthComparator(this, labels, order));
                    int[] widths = new int[CELLS];
                    for (int cell = CELLS - 1; cell >= 0; cell--) {
                        widths[order[cell].intValue()] = labels[order[cell].intValue()].getPreferredSize().width;
                    }
                    boolean changed = false;
                    for (int cell = CELLS - 1; cell >= 0; cell--) {
                        Component component = labels[order[cell].intValue()];
                        if (total > size) {
                            String text = ((JLabel) component).getText();
                            // The target removes the whole overflow plus the gap from this label:
                            // with total 145 and size 120, an 80-pixel label is fitted to 80 - 25
                            // - 5 = 50.
                            int width = (component.getPreferredSize().width - (total - size)) - HGAP;
                            // rest is the total without this label's measured length, so adding
                            // its new preferred width yields the new total.
                            int rest = total - HeaderLabelFitter.calcJamMaxLength((JLabel) component);
                            HeaderLabelFitter.fitText((JLabel) component, width, (IColumn) null, false);
                            total = rest + component.getPreferredSize().width;
                            changed = !Log.isEqual(text, ((JLabel) component).getText());
                        }
                        widths[order[cell].intValue()] = component.getPreferredSize().width;
                        // Stops at the first label whose text changed, so the columns and the
                        // overflow are re-measured before another label is trimmed.
                        if (changed) {
                            break;
                        }
                    }
                    for (int col = 0; col < CELLS / 2; col++) {
                        colWidths[col] = Math.max(widths[col], widths[col + 2]);
                        colWidths[col + 2] = colWidths[col];
                    }
                    total = colWidths[0] + HGAP + colWidths[1];
                    if (changed) {
                        continue shrink;
                    }
                    // Reached only when no text changed; top keeps the still-too-wide total for
                    // the scaling step below.
                    top = total;
                }
                break;
            }
            top = total;
            break;
        }
        // top holds the unresolved width only up to this check; it is then reset to 0 and becomes
        // the first row's y.
        if (flags == null) {
            if (top > size) {
                // Scales every column by (size - HGAP) / (total - HGAP). For example, size 120 and
                // total 145 give d ≈ 0.821, so 80 becomes 65 and 60 becomes 49.
                double d = (1.0d * Math.max(0, size - HGAP)) / (total - HGAP);
                for (int cell = CELLS - 1; cell >= 0; cell--) {
                    colWidths[cell] = (int) (colWidths[cell] * d);
                }
            }
            top = 0;
        }
        int y = top;
        for (int row = 0; row < CELLS / 2; row++) {
            int x = 0;
            for (int cell = 0; cell < CELLS / 2; cell++) {
                int cellIndex = (row * 2) + cell;
                Component component = labels[cellIndex];
                // cellIndex 0 and 1 share the first row; each cell gets its column width and its
                // own preferred height, and the row height comes from the row's first cell.
                component.setBounds(x, y, colWidths[cellIndex], component.getPreferredSize().height);
                x += colWidths[cellIndex] + HGAP;
                if (flags != null) {
                    return;
                }
            }
            y += labels[row * 2].getPreferredSize().height;
        }
    }
}
