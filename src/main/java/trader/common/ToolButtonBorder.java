package trader.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.CellRendererPane;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.AbstractBorder;

import jalrotor.base.FontColors;

import jtoolbar.SectionToolbarButton;

/**
 * A border that shows a row of tool buttons along the top of the component it surrounds. The
 * buttons are painted in the border's top area, and a click there presses the button under it.
 */
public class ToolButtonBorder extends AbstractBorder {
    private static final int BAR_GAP = 2;

    private final JPanel m_bar;
    private final Insets m_margin;
    private final boolean m_separator;
    private final CellRendererPane m_rendererPane = new CellRendererPane();
    private final Set<Component> m_hosts = Collections.newSetFromMap(new WeakHashMap<Component, Boolean>());
    private final MouseAdapter m_clickHandler = new MouseAdapter() {
        @Override
        public void mouseClicked(MouseEvent event) {
            press(event);
        }
    };

    /**
     * @param margin the space around the component, on top of the bar's height
     * @param items the buttons and other components of the bar, in order
     * @param leading true to line the items up at the leading edge, false at the trailing edge
     * @param separator true to draw a line between the bar and the component
     */
    protected ToolButtonBorder(Insets margin, Component[] items, boolean leading, boolean separator) {
        m_margin = margin;
        m_separator = separator;
        m_bar = new JPanel(new FlowLayout(leading ? FlowLayout.LEADING : FlowLayout.TRAILING, BAR_GAP, 0));
        m_bar.setOpaque(false);
        for (Component item : items) {
            m_bar.add(item);
        }
    }

    public static ToolButtonBorder create(Component[] items, boolean leading, boolean separator) {
        return new ToolButtonBorder(new Insets(0, 0, 0, 0), items, leading, separator);
    }

    public static ToolButtonBorder create(Action[] actions, boolean leading, boolean separator) {
        return create(buttons(actions), leading, separator);
    }

    public static ToolButtonBorder createBorder(Insets margin, Component[] items, boolean leading, boolean separator) {
        return new ToolButtonBorder(margin, items, leading, separator);
    }

    /**
     * @return a tool button for each action, in order
     */
    protected static Component[] buttons(Action[] actions) {
        Component[] buttons = new Component[actions.length];
        for (int i = 0; i < actions.length; i++) {
            JButton button = new JButton(actions[i]);
            button.setFocusable(false);
            if (button.getIcon() != null) {
                button.setHideActionText(true);
            }
            buttons[i] = button;
        }
        return buttons;
    }

    /**
     * Puts the item back into the bar at the position, or at the end when the bar is shorter.
     */
    public void insertItem(SectionToolbarButton item, int position) {
        m_bar.add(item, Math.min(Math.max(position, 0), m_bar.getComponentCount()));
        layoutItems();
    }

    public void removeItem(SectionToolbarButton item) {
        m_bar.remove(item);
        layoutItems();
    }

    /**
     * Lays the bar out again and repaints the components that it surrounds.
     */
    public void layoutItems() {
        m_bar.invalidate();
        for (Component host : m_hosts) {
            host.revalidate();
            host.repaint();
        }
    }

    public void setColors(FontColors colors) {
        m_bar.setOpaque(true);
        m_bar.setBackground(colors.getBackground());
        m_bar.setForeground(colors.getForeground());
        layoutItems();
    }

    private int barHeight() {
        return m_bar.getComponentCount() == 0 ? 0 : m_bar.getPreferredSize().height + BAR_GAP;
    }

    @Override
    public Insets getBorderInsets(Component component) {
        return getBorderInsets(component, new Insets(0, 0, 0, 0));
    }

    @Override
    public Insets getBorderInsets(Component component, Insets insets) {
        insets.top = m_margin.top + barHeight() + (m_separator ? 1 : 0);
        insets.left = m_margin.left;
        insets.bottom = m_margin.bottom;
        insets.right = m_margin.right;
        return insets;
    }

    @Override
    public void paintBorder(Component component, Graphics g, int x, int y, int width, int height) {
        if (m_hosts.add(component)) {
            component.addMouseListener(m_clickHandler);
        }
        int barHeight = barHeight();
        if (barHeight == 0) {
            return;
        }
        int barWidth = width - m_margin.left - m_margin.right;
        layOut(barWidth, barHeight);
        m_rendererPane.paintComponent(g, m_bar, null, x + m_margin.left, y + m_margin.top, barWidth, barHeight, false);
        if (m_separator) {
            Color color = g.getColor();
            g.setColor(component.getForeground());
            g.drawLine(x + m_margin.left, y + m_margin.top + barHeight,
                       x + width - m_margin.right - 1, y + m_margin.top + barHeight);
            g.setColor(color);
        }
    }

    /**
     * Presses the enabled button under a click in the bar's area.
     */
    private void press(MouseEvent event) {
        Component host = event.getComponent();
        int barX = event.getX() - m_margin.left;
        int barY = event.getY() - m_margin.top;
        if (   barY < 0
            || barY >= barHeight()) {
            return;
        }
        layOut(host.getWidth() - m_margin.left - m_margin.right, barHeight());
        Component hit = SwingUtilities.getDeepestComponentAt(m_bar, barX, barY);
        while (hit != null && !(hit instanceof AbstractButton)) {
            hit = hit.getParent();
        }
        if (   hit != null
            && hit.isEnabled()) {
            ((AbstractButton)hit).doClick();
            event.consume();
        }
    }

    /**
     * Lays the bar out at the size; the bar is never shown itself, so nothing else does it.
     */
    private void layOut(int width, int height) {
        m_bar.setSize(width, height);
        layOutTree(m_bar);
    }

    private static void layOutTree(Container container) {
        container.doLayout();
        for (Component child : container.getComponents()) {
            if (child instanceof Container) {
                layOutTree((Container)child);
            }
        }
    }
}
