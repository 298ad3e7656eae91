/*
 * Maps screen regions of a saved layout to the ftags of the window in each region. parseWindows
 * reads each Window under the layout's Desktop node into a key of integer bounds, paired with that
 * window's sorted, de-duplicated ftags. The constructor then scales every key to fit the given
 * size. Once scaled, findFtagsAt can look up which window a point on the preview falls into. The
 * map keys are mutated by scaling, but their equality and hash use only the unscaled bounds, so
 * the map stays consistent.
 */
package feature.layoutlib;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import feature.tabs.TabSupport;

import jutils.Log;

import mivalia.parser.XmlElement;

public class LayoutMap
{
    private final Dimension size;
    private final Map<ScaledBounds, List<String>> ftagsByBounds;

    public LayoutMap(Map<ScaledBounds, List<String>> aBoundsMap, Dimension aSize) {
        this.ftagsByBounds = aBoundsMap;
        this.size = aSize;
        scaleBounds();
    }

    public static final Map<ScaledBounds, List<String>> parseWindows(XmlElement layoutNode) {
        Map<ScaledBounds, List<String>> result = new HashMap<>();
        XmlElement desktop = LayoutInfo.findDesktopNode(layoutNode);

        // With no Desktop node the loop runs over nothing and an empty map is returned.
        Iterable<XmlElement> windowNodes = (desktop == null)
                ? Collections.<XmlElement>emptyList()
                : desktop.selectAll("Window");

        for (XmlElement window : windowNodes) {
            Rectangle bounds = TabSupport.readBounds(window);
            // Two windows with equal bounds share one key, so the later window's ftags replace the
            // earlier ones.
            result.put(new ScaledBounds(bounds), collectFtags(window));
        }

        return result;
    }

    private static final List<String> collectFtags(XmlElement windowNode) {
        // The set drops a tag repeated on the window and its contents. Sorting then gives a stable
        // order, so the first URL shown for a window is predictable.
        Set<String> tags = new HashSet<>();

        String windowFtag = windowNode.getAttribute("ftag");
        if (Log.hasText(windowFtag)) {
            tags.add(windowFtag);
        }

        for (XmlElement content : windowNode.selectAll("Content")) {
            String contentFtag = content.getAttribute("ftag");
            if (Log.hasText(contentFtag)) {
                tags.add(contentFtag);
            }
        }

        List<String> sorted = new ArrayList<>(tags);
        Collections.sort(sorted);
        return sorted;
    }

    /**
     * The bounding box of all windows is mapped onto the target size, with its top-left corner
     * moved to the origin. Example: windows at (100,50,200,100) and (300,150,100,100) give a min
     * of (100,50) and a max of (400,250), so the span is 300x200. A 150x100 target then scales
     * both axes by 0.5, and the first window becomes (0,0,100,50).
     */
    private void scaleBounds() {
        Point min = minCorner();
        Point max = maxCorner();

        int spanX = max.x - min.x;
        int spanY = max.y - min.y;

        double scaleX = size.getWidth() / (double) spanX;
        double scaleY = size.getHeight() / (double) spanY;

        for (ScaledBounds bounds : ftagsByBounds.keySet()) {
            ScaledBounds.applyScale(bounds, min, scaleX, scaleY);
        }
    }

    private Point minCorner() {
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        for (ScaledBounds bounds : ftagsByBounds.keySet()) {
            if (ScaledBounds.getBounds(bounds).x < minX) {
                minX = ScaledBounds.getBounds(bounds).x;
            }
            if (ScaledBounds.getBounds(bounds).y < minY) {
                minY = ScaledBounds.getBounds(bounds).y;
            }
        }
        return new Point(minX, minY);
    }

    private Point maxCorner() {
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (ScaledBounds bounds : ftagsByBounds.keySet()) {
            // The right and bottom edges are origin plus size, so the maximum corner covers the
            // full extent of the largest window.
            int right = ScaledBounds.getBounds(bounds).x + ScaledBounds.getBounds(bounds).width;
            if (right > maxX) {
                maxX = right;
            }
            int bottom = ScaledBounds.getBounds(bounds).y + ScaledBounds.getBounds(bounds).height;
            if (bottom > maxY) {
                maxY = bottom;
            }
        }
        return new Point(maxX, maxY);
    }

    public List<String> findFtagsAt(Point aPoint) {
        // The first entry containing the point wins. With overlapping windows this depends on
        // HashMap iteration order, and null means no window covers the point.
        for (Map.Entry<ScaledBounds, List<String>> entry : ftagsByBounds.entrySet()) {
            if (ScaledBounds.containsPoint(entry.getKey(), aPoint)) {
                return entry.getValue();
            }
        }
        return null;
    }
}
