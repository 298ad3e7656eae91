/*
 * Shows a clickable header, an icon and a title, above a scroll pane that holds one event group.
 * Clicking the header drives setExpanded, which animates the content through a scroll policy
 * worker. With a non-zero offset, the expanded state is stored as a string in the parent model's
 * map under this panel's key and read back when the panel is built. setEventPanel swaps in the
 * group that the content area shows.
 */
package feature.calendars.unified.ui.view;

import feature.calendars.unified.CalendarState;
import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import veldaren.plaf.ThemeColors;

import jutils.Log;

import trader.common.ComponentFactory;
import jutils.thread.ComponentAnimation;

class ExpandableEventPanel extends JPanel {
    private static final int DEFAULT_DURATION = 8;
    private JPanel headerPanel = new HeaderPanel(this);

    private JPanel contentPanel = new JPanel();

    /**
     * Null until setEventPanel is called.
     */
    EventGroupPanel eventPanel;

    /**
     * The visibility of this scroll pane is read as the expanded state when the header is clicked.
     */
    JScrollPane scrollPane = new JScrollPane(contentPanel);

    /**
     * Read and written by package classes only through getScale and setScale.
     */
    double scale = 1.f;
    private ComponentAnimation<ExpandableEventPanel> debouncer;

    final DayViewPanel parent;
    JLabel iconLabel = new JLabel();
    private final int key;

    /**
     * These static accessors give the package's layout and listener classes access to the panel's
     * parts.
     */
    static EventGroupPanel getEventPanel(ExpandableEventPanel panel) {
        return panel.eventPanel;
    }

    static JScrollPane getScrollPane(ExpandableEventPanel panel) {
        return panel.scrollPane;
    }

    static JLabel getIconLabel(ExpandableEventPanel panel) {
        return panel.iconLabel;
    }

    static double getScale(ExpandableEventPanel panel) {
        return panel.scale;
    }

    static void setScale(ExpandableEventPanel panel, double scale) {
        panel.scale = scale;
    }

    public ExpandableEventPanel(DayViewPanel parent, int key) {
        // The worker animates this panel; setExpanded drives it through reset and startReversed.
        this.debouncer = new ScrollPolicyWorker(this, this, 16, 20);
        this.parent = parent;
        this.setOpaque(false);
        iconLabel.setOpaque(false);
        this.key = key;

        headerPanel.setOpaque(true);
        headerPanel.setBackground(ThemeColors.getColor("MosaicUIColors.calendar.expandableEvent.background"));
        headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.LINE_AXIS));
        headerPanel.add(iconLabel);
        iconLabel.setIcon(DayViewPanel.getHeaderIcon(parent));
        JLabel label = new TitleLabel(this, Log.EMPTY, parent);
        int defaultOffset = ViewBase.getDefaultOffset();
        headerPanel.add(label);

        headerPanel.setBorder(ComponentFactory.createBorder(this.getFont(), 0.3f));
        Font font = FontType.UNIFIED_CALENDAR.font();
        ComponentFactory.setFont(font, headerPanel);
        // The listener sits on the whole header, so a click on the icon or the title also toggles.
        headerPanel.addMouseListener(new ExpandToggleListener(this, parent));

        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);

        contentPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // The header and the scroll pane are added right after, in the same order as in these
        // lists.
        this.setLayout(new HorizontalScrollLayout(this, Arrays.asList(headerPanel), Arrays.asList(scrollPane), parent));


        contentPanel.setOpaque(false);

        add(headerPanel);
        add(scrollPane);
        scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
        scrollPane.addComponentListener(new ScrollResizeListener(this, parent));
        label.setForeground(ThemeColors.getColor("MosaicUIColors.foreground"));
        iconLabel.setForeground(ThemeColors.getColor("MosaicUIColors.foreground"));

        // The parent model must already exist here, since the constructor reads its expanded
        // states.
        restoreExpandedState();
        if (defaultOffset == 0) {
            Log.initialize(new Log[4]);
        }
    }

    /**
     * The state is looked up under the key as a decimal string, the same form setExpanded writes.
     */
    private void restoreExpandedState() {
        String expandedValue = parent.getModel().getExpandedStates().get(Integer.toString(key));
        int defaultOffset = ViewBase.getDefaultOffset();
        boolean keepState = Log.isEmpty(expandedValue);
        // With a non-zero offset, a missing value leaves the panel as built; otherwise it stays
        // open if the value parses as true, case-insensitively, or the parent keeps panels
        // expanded.
        if (defaultOffset != 0) {
            if (keepState) {
                return;
            }
            keepState = Boolean.parseBoolean(expandedValue) || DayViewPanel.keepsExpanded(parent);
        }
        // With offset 0, any value for which Log.isEmpty is false collapses the panel, whatever
        // the value says.
        if (!keepState) {
            this.setExpanded(false);
        }

    }

    public void applyFont(Font font) {
        int layoutMode = ViewBase.getLayoutMode();
        ComponentFactory.setFont(font, headerPanel);
        // In mode 0 a panel without an event group takes only the header font; other modes need
        // the group set.
        if (layoutMode == 0 && eventPanel == null) {
            return;
        }
        eventPanel.setEventFont(font);
    }

    public void setExpanded(boolean expanded) {
        int defaultOffset = ViewBase.getDefaultOffset();
        // With a non-zero offset, the state is stored before animating, so a later restore sees
        // the same value.
        if (defaultOffset != 0) {
            parent.getModel().getExpandedStates().put(Integer.toString(key), Boolean.toString(expanded));
            if (expanded) {
                debouncer.reset();
                return;
            }
        }
        // With offset 0 nothing is stored and this runs whatever the argument.
        debouncer.startReversed();
    }

    public void setEventPanel(String eventType, EventGroupPanel eventPanel, CalendarState colorProvider) {
        this.eventPanel = eventPanel;
        contentPanel.removeAll();
        // The group fills the content area, so the initial flow layout is replaced by a border
        // layout.
        contentPanel.setLayout(new BorderLayout());
        contentPanel.add(eventPanel, BorderLayout.CENTER);

        // Revalidating both the pane and its viewport makes them measure the new content.
        scrollPane.revalidate();
        scrollPane.getViewport().revalidate();
    }
}
