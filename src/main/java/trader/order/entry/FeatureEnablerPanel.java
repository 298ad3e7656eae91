/*
 * Provides the order-entry panel for enabling hidden features, whose lifecycle methods do nothing.
 * It also has static helpers that act on EnableableFeature components anywhere under a Swing
 * container. applyToFeatures and anyFeatureEnabled both gather those components with
 * collectComponents, then either switch each one or test whether any is active.
 * getDisabledBackground reads a colour from UIManager.
 */
package trader.order.entry;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.UIManager;

import ji18n.Language;

import trader.common.TraderException;
import trader.common.composite.ComponentElement;

public class FeatureEnablerPanel extends OrderEntryBase {

    static final ComponentElement element = new ComponentElement("FeatureEnabler", "Enable features", null);

    public static String getLabel() {
        return Language.getString("Enable_Hidden_Features");
    }

    public FeatureEnablerPanel(OrderPanelHost host) {
        super(host, element);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void load(int operation) {

    }

    @Override
    public void save() throws TraderException, OrderEntryException {

    }

    @Override
    public void validateFields() throws TraderException {

    }

    // matching components are collected without descending into them
    public static void collectComponents(Container root, Class ofType, List component) {
        // Children are walked depth-first in their own order, so matches are appended in tree
        // order. isAssignableFrom also accepts subclasses and implementers of ofType. A root with
        // no children leaves the list unchanged.
        Component[] children = root.getComponents();
        for (Component c : children) {
            if (ofType.isAssignableFrom(c.getClass()))
                component.add(c);
            else if (c instanceof Container)
                collectComponents( (Container) c, ofType, component);

        }
    }

    public static void applyToFeatures(Container root, boolean enable) {
        List l = new ArrayList();
        FeatureEnablerPanel.collectComponents(root, EnableableFeature.class, l);
        for (Iterator i = l.iterator(); i.hasNext(); ) {
            EnableableFeature ef = (EnableableFeature) i.next();
            ef.setActive(enable);
        }
    }

    public static boolean anyFeatureEnabled(Container root) {
        List l = new ArrayList();
        FeatureEnablerPanel.collectComponents(root, EnableableFeature.class, l);
        for (Iterator i = l.iterator(); i.hasNext(); ) {
            EnableableFeature ef = (EnableableFeature) i.next();
            // Stops at the first active feature, and a root with no such components yields false.
            if (ef.isActive()) return true;
        }
        return false;
    }

    public static Color getDisabledBackground() {
        Color c = UIManager.getColor("Feature.disabledHighContrastBackground");
        // Only red, green and blue are copied, so the returned Color is fully opaque and is a new
        // plain Color rather than the instance UIManager holds.
        return new Color(c.getRed(), c.getGreen(), c.getBlue());
    }
}
