/*
 * Static Swing helpers that re-route a mouse event to the deepest component under its point, reach
 * a root pane's glass, layered and content panes, find ancestors and table cells, draw small
 * shapes and gradient badges, tear down component trees, and copy a ListModel into a collection.
 * Nearly every method branches on the shared static flag, either directly or through
 * getCheckValue, which maps a nonzero flag to 0. The static initializer sets the flag to 113, so
 * from class load the null-checking branches described below are the ones taken.
 * paintBadgeWithBorder can change the flag, which alters the branches every later call takes. Most
 * paint helpers save and restore the Graphics state they change.
 */
package qmor;

import feature.mdbuttons.MdButton;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import jtable.basic.BranchFlags;

import jutils.Log;

import twslaunch.trader.common.AccountSearchListener;

public class CollectionUtils
{
    /**
     * Shared mode switch read by nearly every method; a nonzero value selects the null-checking
     * paths, and it is changed only through setFlag.
     */
    private static int flag;
    /**
     * Computed once in the static block and used by octagonPath to size the corner cuts.
     */
    private static final float SQRT2;
    
    /**
     * No instances; every member is static.
     */
    private CollectionUtils() {
    }
    
    /**
     * Converts the event point from the event source's coordinates into component's, finds the
     * deepest child at that spot, dispatches a converted copy of the event to it and returns that
     * target. With the flag nonzero, it returns null when nothing lies under the point.
     */
    public static Component forwardMouseEvent(final Component component, final MouseEvent mouseEvent) {
        final Component source = (Component)mouseEvent.getSource();
        final Point point = SwingUtilities.convertPoint(source, mouseEvent.getPoint(), component);
        final boolean guard = getCheckValue() == 0;
        Component deepestComponentAt = SwingUtilities.getDeepestComponentAt(component, point.x, point.y);
        if (guard) {
            if (deepestComponentAt == null) {
                return null;
            }
        }
        final Component parent = deepestComponentAt.getParent();
        Component eventSource = source;
        if (guard) {
            // A button inside a table cell hands the event to the table itself
            if (parent instanceof JTable && deepestComponentAt instanceof MdButton) {
                deepestComponentAt = deepestComponentAt.getParent();
            }
        }
        else {
            // In this mode the copy is converted relative to the hit's parent instead of the
            // original source, which changes the coordinates the target receives.
            eventSource = parent;
        }
        // convertMouseEvent re-expresses the point in the target's own coordinate space, so the
        // target sees the event as if it had been clicked directly.
        deepestComponentAt.dispatchEvent(SwingUtilities.convertMouseEvent(eventSource, mouseEvent, deepestComponentAt));
        return deepestComponentAt;
    }
    
    /**
     * With the flag nonzero, a component without a parent is ignored; otherwise it is removed, and
     * its former parent is validated only when validate is true, so layout catches up with the
     * removal.
     */
    public static void removeAndValidate(final Component component, final boolean validate) {
        final int guard = getFlag();
        final Container parent = component.getParent();
        if (guard != 0 && parent == null) {
            return;
        }
        if (guard != 0) {
            parent.remove(component);
            if (!validate) {
                return;
            }
        }
        // The parent was read before the removal, so this still reaches the container that lost
        // the child.
        parent.validate();
    }
    
    /**
     * With the flag nonzero, returns the glass pane of the enclosing JRootPane, or null when the
     * component has no root pane ancestor.
     */
    public static Component getGlassPane(final Component component) {
        final int guard = getFlag();
        final JRootPane rootPane = SwingUtilities.getRootPane(component);
        Component glassPane = rootPane;
        if (guard != 0) {
            glassPane = ((rootPane == null) ? null : rootPane.getGlassPane());
        }
        return glassPane;
    }
    
    /**
     * Returns null when the component is not inside a JRootPane.
     */
    public static JLayeredPane getLayeredPane(final Component component) {
        final boolean guard = getCheckValue() == 0;
        final JRootPane rootPane = SwingUtilities.getRootPane(component);
        if (guard) {
            if (rootPane == null) {
                return null;
            }
        }
        return rootPane.getLayeredPane();
    }
    
    /**
     * Prefers the root pane's content pane; with no root pane it falls back to the component's
     * window ancestor, which can itself be null.
     */
    public static Container getContentPane(final Component component) {
        final boolean guard = getCheckValue() == 0;
        final JRootPane rootPane = SwingUtilities.getRootPane(component);
        Component window = rootPane;
        if (guard) {
            if (window != null) {
                return rootPane.getContentPane();
            }
            window = component;
        }
        return SwingUtilities.getWindowAncestor(window);
    }
    
    /**
     * Walks up from the given component itself through getParent until one is an instance of
     * clazz. It returns that component, or null when clazz is null or the chain runs out.
     */
    public static <T extends Component> T findAncestor(final Class<T> clazz, Component parent) {
        final int guard = getFlag();
        if (clazz != null) {
            while (parent != null) {
                // With the flag zero the walk stops at the first component and casts it, so a
                // component of another type makes the cast throw.
                if (guard == 0) {
                    return clazz.cast(parent);
                }
                if (clazz.isInstance(parent)) {
                    break;
                }
                parent = parent.getParent();
            }
            if (parent == null) {
                return null;
            }
            return clazz.cast(parent);
        }
        return null;
    }
    
    /**
     * Returns the rectangle of the cell under point, or null for a null table or point. With the
     * flag nonzero it also returns null when the point lies outside every row or column. Example:
     * a point below the last row gives rowAtPoint -1, so the result is null.
     */
    public static Rectangle getCellRect(final JTable jTable, final Point point, final boolean includeSpacing) {
        final int guard = getFlag();
        Rectangle rectangle = null;
        if (jTable != null && point != null) {
            final int columnAtPoint = jTable.columnAtPoint(point);
            final int rowAtPoint = jTable.rowAtPoint(point);
            if (guard != 0) {
                if (columnAtPoint < 0) {
                    return rectangle;
                }
                if (rowAtPoint >= 0) {
                    rectangle = jTable.getCellRect(rowAtPoint, columnAtPoint, includeSpacing);
                }
            }
            else if (columnAtPoint >= 0) {
                // In this mode only the column is checked, so a row of -1 is passed on to
                // getCellRect.
                rectangle = jTable.getCellRect(rowAtPoint, columnAtPoint, includeSpacing);
            }
        }
        return rectangle;
    }
    
    /**
     * The null last argument only selects TableCellOverlay's package-visible constructor.
     */
    public static TableCellOverlay createCellOverlay(final JTable jTable, final BranchFlags branchFlags, final Point point) {
        return new TableCellOverlay(point, jTable, branchFlags, null);
    }
    
    /**
     * x and y are the top-left corner of the circle's bounding square; the previous color is put
     * back afterwards.
     */
    public static void fillCircle(final Graphics graphics, final Color color, final int x, final int y, final int diameter) {
        final Graphics2D graphics2D = (Graphics2D)graphics;
        final Color previousColor = graphics.getColor();
        graphics2D.setColor(color);
        graphics2D.fillOval(x, y, diameter, diameter);
        graphics.setColor(previousColor);
    }
    
    /**
     * Passes filled as true, so the diamond is filled, not outlined.
     */
    public static void drawDiamond(final Graphics graphics, final Color color, final int x, final int y, final int width, final int height) {
        paintDiamond(graphics, color, x, y, width, height, true);
    }
    
    /**
     * The vertices are the midpoints of the box edges, in order left, top, right, bottom. With the
     * flag nonzero, filled shapes are filled and the method returns, while outlines are drawn with
     * a 2-pixel stroke.
     */
    public static void paintDiamond(final Graphics graphics, final Color color, final int x, final int y, final int width, final int height, final boolean filled) {
        final Graphics2D graphics2D = (Graphics2D)graphics;
        final Color previousColor = graphics.getColor();
        final int halfWidth = width / 2;
        final int halfHeight = height / 2;
        final int checkValue = getCheckValue();
        graphics2D.setColor(color);
        if (checkValue == 0) {
            if (filled) {
                // Example: x 0, y 0, width 10, height 6 gives the vertices (0,3), (5,0), (10,3)
                // and (5,6).
                graphics2D.fillPolygon(new int[] { x, x + halfWidth, x + width, x + halfWidth }, new int[] { y + halfHeight, y, y + halfHeight, y + height }, 4);
                if (checkValue == 0) {
                    graphics.setColor(previousColor);
                    return;
                }
            }
            graphics2D.setStroke(new BasicStroke(2.0f));
        }
        graphics2D.drawPolygon(new int[] { x, x + halfWidth, x + width, x + halfWidth }, new int[] { y + halfHeight, y, y + halfHeight, y + height }, 4);
        graphics.setColor(previousColor);
    }
    
    /**
     * Draws a small right-pointing triangle with its left edge at x, centred on y + height / 2. It
     * is 6 pixels tall and 6 pixels wide. Example: y 0 and height 20 give the points (x,7), (x,13)
     * and (x+6,10).
     */
    public static void fillTriangle(final Graphics graphics, final Color color, final int x, final int y, final int width, final int height) {
        final Polygon polygon = new Polygon();
        final Graphics2D graphics2D = (Graphics2D)graphics;
        graphics2D.setColor(color);
        final int halfSide = 3;
        polygon.addPoint(x, y + height / 2 - halfSide);
        polygon.addPoint(x, y + height / 2 + halfSide);
        polygon.addPoint(x + halfSide + 3, y + height / 2);
        graphics2D.fillPolygon(polygon);
    }
    
    /**
     * Right-pointing triangle: the left edge runs from (x,y) to (x,y+height), and the apex sits at
     * the middle of the right edge.
     */
    public static GeneralPath trianglePath(final float x, final float y, final float width, final float height) {
        final GeneralPath generalPath = new GeneralPath();
        generalPath.moveTo(x, y);
        generalPath.lineTo(x + width, y + height / 2.0f);
        generalPath.lineTo(x, y + height);
        generalPath.lineTo(x, y);
        return generalPath;
    }
    
    /**
     * The body rectangle is width - height wide and the triangle tip is height wide, so the shape
     * spans exactly width. Example: width 30 and height 10 give a 20-wide rectangle followed by a
     * tip from x+20 to x+30.
     */
    public static GeneralPath capsulePath(final float x, final float y, final float width, final float height) {
        return railPath(x, y, width - height, height, width - height, height);
    }
    
    /**
     * Appends a bodyWidth-wide rectangle and a tipWidth-wide triangle starting at its right edge;
     * connect = true joins the two subpaths into one outline.
     */
    public static GeneralPath railPath(final float x, final float y, final float width, final float height, final float bodyWidth, final float tipWidth) {
        final GeneralPath generalPath = new GeneralPath();
        generalPath.append(new Rectangle2D.Float(x, y, bodyWidth, height), true);
        generalPath.append(trianglePath(x + bodyWidth, y, tipWidth, height), true);
        return generalPath;
    }
    
    /**
     * Builds a regular octagon inside a size-by-size square, traced clockwise from the top of the
     * left edge. Each corner cut c = size / (2 + √2) and each straight edge e = c·√2, so 2c + e =
     * size. Example: size 10 gives c ≈ 2.93 and e ≈ 4.14.
     */
    public static GeneralPath octagonPath(final float x, final float y, final float size) {
        final float corner = size / (2.0f + CollectionUtils.SQRT2);
        final float edge = size * CollectionUtils.SQRT2 / (2.0f + CollectionUtils.SQRT2);
        final GeneralPath generalPath = new GeneralPath();
        generalPath.moveTo(x, y + corner);
        generalPath.lineTo(x + corner, y);
        generalPath.lineTo(x + corner + edge, y);
        generalPath.lineTo(x + 2.0f * corner + edge, y + corner);
        generalPath.lineTo(x + 2.0f * corner + edge, y + corner + edge);
        generalPath.lineTo(x + corner + edge, y + 2.0f * corner + edge);
        generalPath.lineTo(x + corner, y + 2.0f * corner + edge);
        generalPath.lineTo(x, y + corner + edge);
        generalPath.lineTo(x, y + corner);
        return generalPath;
    }
    
    /**
     * The component's foreground colors the arrow, and its background feeds the gradient in the
     * brighter variant.
     */
    public static void paintComponentButton(final Graphics2D graphics2D, final JComponent component, final float x, final float y, final float width, final float size) {
        paintBackground(graphics2D, component.getForeground(), component.getBackground(), true, x, y, width, size);
    }
    
    public static void paintBackground(final Graphics2D graphics2D, final Color foreground, final Color background, final boolean bright, final float x, final float y, final float width, final float size) {
        // The gradient runs from the background darkened twice to it brightened twice when bright
        // is true, or once when it is false.
        paintGradientBadge(graphics2D, foreground, x, y, width, size, background.darker().darker(), bright ? background.brighter().brighter() : background.brighter(), null);
    }
    
    /**
     * Fills a size-by-size circle right-aligned within [x, x + width] with a horizontal gradient
     * from startColor to endColor. It then fills a downward arrow in color. The offsets shift the
     * arrow by x and y, pull both top corners inward by width, and raise the tip by height. With
     * the flag nonzero, null offsets count as all zeros. The paint and the antialiasing hint are
     * restored at the end.
     */
    public static void paintGradientBadge(final Graphics2D graphics2D, final Color color, final float x, final float y, final float width, final float size, final Color startColor, final Color endColor, final Rectangle offsets) {
        final Object renderingHint = graphics2D.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        final int guard = getFlag();
        graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        final Paint paint = graphics2D.getPaint();
        final int offsetX = (guard != 0) ? ((offsets == null) ? 0 : offsets.x) : offsets.x;
        final int offsetWidth = (guard != 0) ? ((offsets == null) ? 0 : offsets.width) : offsets.width;
        final int offsetY = (guard != 0) ? ((offsets == null) ? 0 : offsets.y) : offsets.y;
        final int offsetHeight = (guard != 0) ? ((offsets == null) ? 0 : offsets.height) : offsets.height;
        // Example: x 0, width 50 and size 16 place the circle from x 34 to 50.
        final Rectangle2D circleBounds = new Rectangle2D.Float(x + width - size, y, size, size);
        final Arc2D.Float shape = new Arc2D.Float(circleBounds, 0.0f, 360.0f, 0);
        final Rectangle bounds = circleBounds.getBounds();
        graphics2D.setPaint(new GradientPaint(bounds.x, bounds.y, startColor, bounds.x + bounds.width, bounds.y, endColor));
        graphics2D.fill(shape);
        graphics2D.setPaint(color);
        final Rectangle arrowBounds = circleBounds.getBounds();
        // Downward pointing arrow inside the circle
        final GeneralPath generalPath = new GeneralPath();
        // Example: 20×20 bounds at the origin with no offsets give the top corners (4, 6.67) and
        // (16, 6.67) and the tip (10, 15); the ceil rounds the right corner up to a whole pixel.
        generalPath.moveTo(arrowBounds.x + arrowBounds.width / 5.0f + offsetX + offsetWidth, arrowBounds.y + arrowBounds.height / 3.0f + offsetY);
        generalPath.lineTo(arrowBounds.x + (float)Math.ceil(4.0f * arrowBounds.width / 5.0f) + offsetX - offsetWidth, arrowBounds.y + arrowBounds.height / 3.0f + offsetY);
        generalPath.lineTo(arrowBounds.x + arrowBounds.width / 2.0f + offsetX, arrowBounds.y + 3.0f * arrowBounds.height / 4.0f - offsetHeight);
        generalPath.closePath();
        graphics2D.fill(generalPath);
        graphics2D.setPaint(paint);
        graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, renderingHint);
        // Only with the flag zero is a two-slot Log array, with both elements null, handed to
        // Log.processAll.
        if (guard == 0) {
            Log.processAll(new Log[2]);
        }
    }
    
    public static void paintBadge(final Graphics2D graphics2D, final Color startColor, final Color endColor, final Color markColor, final float x, final float y, final float width, final float size) {
        // plus is false, so only the horizontal bar is drawn: a minus sign.
        paintBadgeWithBorder(graphics2D, startColor, endColor, markColor, x, y, width, size, false);
    }
    
    /**
     * plus is true, so both bars are drawn: a plus sign.
     */
    public static void paintBadgeFilled(final Graphics2D graphics2D, final Color startColor, final Color endColor, final Color markColor, final float x, final float y, final float width, final float size) {
        paintBadgeWithBorder(graphics2D, startColor, endColor, markColor, x, y, width, size, true);
    }
    
    /**
     * Draws the same right-aligned gradient circle, then 1-pixel bars inset 4 pixels from the
     * circle's bounds. The horizontal bar is always drawn, and the vertical bar only when plus
     * holds with the flag nonzero. With the flag zero, the vertical bar instead depends on the
     * height being odd.
     */
    public static void paintBadgeWithBorder(final Graphics2D graphics2D, final Color startColor, final Color endColor, final Color markColor, final float x, final float y, final float width, final float size, final boolean plus) {
        final Object renderingHint = graphics2D.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        final int guard = getFlag();
        final Paint paint = graphics2D.getPaint();
        final Font font = graphics2D.getFont();
        final Rectangle2D circleBounds = new Rectangle2D.Float(x + width - size, y, size, size);
        final Arc2D.Float shape = new Arc2D.Float(circleBounds, 0.0f, 360.0f, 0);
        final Rectangle bounds = circleBounds.getBounds();
        graphics2D.setPaint(new GradientPaint(bounds.x, bounds.y, startColor, bounds.x + bounds.width, bounds.y, endColor));
        graphics2D.fill(shape);
        graphics2D.setPaint(markColor);
        final int inset = 4;
        final int halfWidth = bounds.width / 2;
        int halfHeight = bounds.height / 2;
        int drawVertical = bounds.height % 2;
        // Odd heights push the horizontal bar one pixel lower. Example: height 17 makes halfHeight
        // 9 and puts the bar at y + 10, while height 16 puts it at y + 9.
        if (guard != 0) {
            if (drawVertical == 1) {
                ++halfHeight;
            }
            drawVertical = plus ? 1 : 0;
        }
        if (drawVertical != 0) {
            graphics2D.fillRect(bounds.x + halfWidth, bounds.y + inset, 1, bounds.height - 2 * inset);
        }
        graphics2D.fillRect(bounds.x + inset, bounds.y + halfHeight + 1, bounds.width - 2 * inset, 1);
        graphics2D.setFont(font);
        graphics2D.setPaint(paint);
        graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, renderingHint);
        // When a Log instance exists, the shared flag is raised by one, which affects every later
        // call in this class.
        if (Log.getInstance() != null) {
            setFlag(guard + 1);
        }
    }
    
    /**
     * Null is ignored. The walk is depth-first and destroys the children before their parent,
     * calling destroy on every AccountSearchListener in the tree, such as a TableCellOverlay.
     */
    public static void destroyTree(final Component component) {
        final boolean guard = getCheckValue() == 0;
        if (guard) {
            if (component == null) {
                return;
            }
        }
        final boolean isContainer = component instanceof Container;
        if (guard) {
            if (isContainer) {
                final Component[] components = ((Container)component).getComponents();
                for (int length = components.length, i = 0; i < length; ++i) {
                    destroyTree(components[i]);
                }
            }
            if (component instanceof AccountSearchListener) {
                ((AccountSearchListener)component).destroy();
            }
            return;
        }
        if (!isContainer) {
            return;
        }
        ((AccountSearchListener)component).destroy();
    }
    
    /**
     * Appends the model's elements in index order to the given collection and returns that same
     * collection. The cast to E is unchecked, so a wrong element type shows up only when an
     * element is later read. With the flag zero, the loop exits before adding anything.
     */
    public static <T extends Collection<E>, E> T copyListInto(final ListModel model, final T collection) {
        final int checkValue = getCheckValue();
        for (int i = 0; i < model.getSize(); ++i) {
            if (checkValue != 0) {
                break;
            }
            collection.add((E)model.getElementAt(i));
            if (checkValue != 0) {
                break;
            }
        }
        return collection;
    }
    
    public static void setFlag(final int flag) {
        CollectionUtils.flag = flag;
    }
    
    public static int getFlag() {
        return CollectionUtils.flag;
    }
    
    /**
     * Returns 0 when the flag is nonzero and 77 otherwise; callers only compare the result with 0.
     */
    public static int getCheckValue() {
        return (getFlag() != 0) ? 0 : 77;
    }
    
    static {
        // 113 is nonzero, so the null-checking paths are active as soon as the class loads.
        setFlag(113);
        SQRT2 = (float)Math.sqrt(2.0);
    }
}
