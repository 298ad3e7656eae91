package feature.integratedticket.multisplit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;

/**
 * Panels side by side, left to right in the order they are added, with a divider between each
 * two. The panel count is set first: it makes the dividers, spread evenly until their weights
 * are set. A panel can be hidden (collapsed) and shown again; the panels that stay share the
 * width in the proportions the dividers give them, and the split listeners hear of each change.
 */
public class MultiSplitPane extends JPanel {
    private static final long serialVersionUID = 1L;

    private final List<Component> panels = new ArrayList<>();
    private final List<SplitDivider> dividers = new ArrayList<>();
    private final Set<Component> hidden = new HashSet<>();
    private boolean continuousLayout;

    public MultiSplitPane() {
        setLayout(new SplitLayout());
    }

    /**
     * Makes the dividers for that many panels, replacing any made before.
     */
    public void setPanelCount(int count) {
        for (SplitDivider divider : dividers) {
            remove(divider);
        }
        dividers.clear();
        for (int i = 0; i < count - 1; i++) {
            SplitDivider divider = new SplitDivider(this, i, (double) (i + 1) / count);
            dividers.add(divider);
            add(divider);
        }
    }

    /**
     * @return the dividers, left to right; divider i lies after panel i
     */
    public List<SplitDivider> getDividers() {
        return Collections.unmodifiableList(dividers);
    }

    public boolean isContinuousLayout() {
        return continuousLayout;
    }

    /**
     * @param continuous true to lay the panels out while a divider is dragged, false to do it when
     *        the divider is let go
     */
    public void setContinuousLayout(boolean continuous) {
        continuousLayout = continuous;
    }

    public void setWeight(SplitDivider divider, double weight) {
        divider.setWeight(weight);
    }

    public void setMinimumWeight(SplitDivider divider, double weight) {
        divider.setMinimumWeight(weight);
    }

    public void addSplitListener(SplitListener listener) {
        listenerList.add(SplitListener.class, listener);
    }

    public void removeSplitListener(SplitListener listener) {
        listenerList.remove(SplitListener.class, listener);
    }

    /**
     * Collapses the panel; the others take its width.
     */
    public void hideComponent(Component panel) {
        if (panels.contains(panel) && hidden.add(panel)) {
            panelChanged(panel, true);
        }
    }

    /**
     * Shows a collapsed panel again at the width its dividers give it.
     */
    public void showComponent(Component panel) {
        if (hidden.remove(panel)) {
            panelChanged(panel, false);
        }
    }

    @Override
    protected void addImpl(Component component, Object constraints, int index) {
        if (!(component instanceof SplitDivider)) {
            panels.add(component);
        }
        super.addImpl(component, constraints, index);
    }

    @Override
    public void remove(int index) {
        Component component = getComponent(index);
        panels.remove(component);
        hidden.remove(component);
        super.remove(index);
    }

    /**
     * The user let the divider go (or drags it) at that fraction of the width: below its minimum
     * weight the panel before it collapses, on or past the next divider (or the right edge) the
     * panel after it collapses, and elsewhere the divider moves there.
     */
    void dividerDragged(SplitDivider divider, double weight) {
        int index = divider.getIndex();
        double upper = index + 1 < dividers.size() ? dividers.get(index + 1).getWeight() : 1;
        if (weight < divider.getMinimumWeight() && index < panels.size()) {
            hideComponent(panels.get(index));
        } else if (weight >= upper && index + 1 < panels.size()) {
            hideComponent(panels.get(index + 1));
        } else {
            divider.setWeight(weight);
        }
    }

    private void panelChanged(Component panel, boolean collapsed) {
        int index = panels.indexOf(panel);
        if (index >= 0 && !dividers.isEmpty()) {
            // The first panel lies before divider 0; every other panel lies after the divider
            // before it.
            SplitDivider divider = dividers.get(Math.min(Math.max(index - 1, 0), dividers.size() - 1));
            SplitEvent event = new SplitEvent(this, divider, index == 0 ? 0 : 1, collapsed);
            for (SplitListener listener : listenerList.getListeners(SplitListener.class)) {
                listener.splitChanged(event);
            }
        }
        revalidate();
        repaint();
    }

    /**
     * The panel's share of the width as its dividers set it: from the divider before it (or the
     * left edge) to the divider after it (or the right edge).
     */
    private double share(int index) {
        double start = index == 0 || index - 1 >= dividers.size() ? 0 : dividers.get(index - 1).getWeight();
        double end = index >= dividers.size() ? 1 : dividers.get(index).getWeight();
        return Math.max(0, Math.min(1, end) - Math.max(0, start));
    }

    private class SplitLayout implements LayoutManager {
        @Override
        public void addLayoutComponent(String name, Component component) {
        }

        @Override
        public void removeLayoutComponent(Component component) {
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            Dimension size = new Dimension();
            boolean first = true;
            for (Component panel : panels) {
                if (!hidden.contains(panel)) {
                    Dimension preferred = panel.getPreferredSize();
                    size.width += preferred.width + (first ? 0 : SplitDivider.SIZE);
                    first = false;
                    size.height = Math.max(size.height, preferred.height);
                }
            }
            Insets insets = parent.getInsets();
            size.width += insets.left + insets.right;
            size.height += insets.top + insets.bottom;
            return size;
        }

        @Override
        public Dimension minimumLayoutSize(Container parent) {
            return new Dimension(0, 0);
        }

        @Override
        public void layoutContainer(Container parent) {
            Insets insets = parent.getInsets();
            int width = parent.getWidth() - insets.left - insets.right;
            int height = parent.getHeight() - insets.top - insets.bottom;
            List<Integer> shown = new ArrayList<>();
            double total = 0;
            for (int i = 0; i < panels.size(); i++) {
                Component panel = panels.get(i);
                panel.setVisible(!hidden.contains(panel));
                if (!hidden.contains(panel)) {
                    shown.add(i);
                    total += share(i);
                }
            }
            for (SplitDivider divider : dividers) {
                divider.setVisible(false);
            }
            int available = Math.max(0, width - SplitDivider.SIZE * Math.max(0, shown.size() - 1));
            int x = insets.left;
            for (int n = 0; n < shown.size(); n++) {
                int index = shown.get(n);
                boolean last = n == shown.size() - 1;
                double fraction = total > 0 ? share(index) / total : 1.0 / shown.size();
                int panelWidth = last ? insets.left + width - x : (int) Math.round(available * fraction);
                panels.get(index).setBounds(x, insets.top, Math.max(0, panelWidth), height);
                x += panelWidth;
                if (!last) {
                    // The divider after a shown panel is the one a drag moves between it and the
                    // next shown panel.
                    SplitDivider divider = dividers.get(Math.min(index, dividers.size() - 1));
                    divider.setVisible(true);
                    divider.setBounds(x, insets.top, SplitDivider.SIZE, height);
                    x += SplitDivider.SIZE;
                }
            }
        }
    }
}
