package feature.blotter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import feature.configure.plugins.generic.NewsConstants;

import jclient.ClientApp;

import jcolumn.Layout;

import belvalio.BladeTabsType;

import veldaren.wintab.WintabColorSchemaStyle;

import talrenex.ExecFilter;
import talrenex.ExecReportElement;
import talrenex.ExecReportListener;

/**
 * The commands of a blotter's menus: showing and hiding the columns of its layout, its colour
 * style, its configuration pages, clearing its executions and closing it. The blotter is one of
 * the tickets (tabs) of its window's panel. It lists the reports of orders that its filter takes,
 * as its order event listener hears of them, unless it is locked.
 */
public class BlotterCommands {

    /**
     * The window's panel: its blotters as tabs, one for each kind of blade tab.
     */
    public static class Panel extends JPanel {
        private final JTabbedPane tickets = new JTabbedPane();
        private final Map<BladeTabsType, Component> tabs = new EnumMap<BladeTabsType, Component>(BladeTabsType.class);

        public Panel() {
            super(new BorderLayout());
            add(tickets, BorderLayout.CENTER);
        }

        public void addTicket(BlotterCommands commands, BladeTabsType type) {
            tickets.addTab(type.name(), commands.getView());
            tabs.put(type, commands.getView());
        }

        public void removeTicket(BlotterCommands commands) {
            tickets.remove(commands.getView());
            tabs.values().remove(commands.getView());
        }

        /** Names the blotter's tab; nothing for a blotter without tab here. */
        public void setTitle(BlotterCommands commands, String title) {
            int index = tickets.indexOfComponent(commands.getView());
            if (index >= 0) {
                tickets.setTitleAt(index, title);
            }
        }

        public void setTicketsVisible(boolean visible) {
            tickets.setVisible(visible);
        }

        public boolean isTicketsVisible() {
            return tickets.isVisible();
        }

        public void refreshLayout() {
            revalidate();
            repaint();
        }

        /** Shows the tickets with the tab of that kind selected; nothing selects for a kind without tab. */
        public void showTab(BladeTabsType type) {
            Component tab = tabs.get(type);
            setTicketsVisible(true);
            if (tab != null) {
                tickets.setSelectedComponent(tab);
            }
        }

        public Component getSelectedTab() {
            return tickets.getSelectedComponent();
        }
    }

    /**
     * The configuration pages of the blotter, opened over the main window.
     */
    public static class Config {
        public void onRapidConfiguration() {
            ClientApp app = ClientApp.getInstance();
            app.getConfigurator().open("Blotter", "Manual_Order_Entry", app.getMainFrame());
        }

        public void onSettingsConfiguration() {
            ClientApp app = ClientApp.getInstance();
            app.getConfigurator().open("Blotter", NewsConstants.BLOTTER_SETTINGS, app.getMainFrame());
        }
    }

    /** What shows the blotter in its tab. */
    public static class View extends JPanel {
        private final Config config = new Config();

        public View() {
            super(new BorderLayout());
        }

        public Config getConfig() {
            return config;
        }
    }

    /** The blotter's colour style. */
    public static class AppSettings {
        private WintabColorSchemaStyle style = WintabColorSchemaStyle.DEFAULT;

        public WintabColorSchemaStyle getStyle() {
            return style;
        }

        public void setStyle(WintabColorSchemaStyle style) {
            this.style = style;
        }
    }

    /** The blotter's column layout; applying it lays the panel out with the columns as they are now. */
    public static class LayoutManager {
        private final Layout layout;

        public LayoutManager(Layout layout) {
            this.layout = layout;
        }

        public Layout getLayout() {
            return layout;
        }

        public void apply(Panel panel) {
            panel.refreshLayout();
        }
    }

    private final Panel panel;
    private final View view = new View();
    private final AppSettings appSettings = new AppSettings();
    private final LayoutManager layoutManager;
    private final List<ExecReportElement> executions = new ArrayList<ExecReportElement>();
    private final ExecFilter filter;
    private final ExecReportListener orderEvents = new OrderEventListener(this);
    private boolean locked;

    public BlotterCommands(Panel panel, Layout layout, ExecFilter filter) {
        this.panel = panel;
        this.layoutManager = new LayoutManager(layout);
        this.filter = filter;
    }

    public Panel getPanel() {
        return panel;
    }

    public View getView() {
        return view;
    }

    public AppSettings getAppSettings() {
        return appSettings;
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** Adds an execution that the blotter lists. */
    public void add(ExecReportElement execution) {
        executions.add(execution);
    }

    /** Asks for a tag, which then names the blotter's tab; no answer or an empty one changes nothing. */
    public void onCreateTag() {
        String tag = JOptionPane.showInputDialog(panel, "Tag");
        if (tag != null && !tag.trim().isEmpty()) {
            panel.setTitle(this, tag.trim());
        }
    }

    /** What the reports of the blotter's orders are told to. */
    public ExecReportListener getOrderEventListener() {
        return orderEvents;
    }

    public ExecFilter filter() {
        return filter;
    }

    /** A locked blotter takes no more reports. */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public List<ExecReportElement> getExecutions() {
        return executions;
    }

    /** The blotter starts over: it lists no executions and is laid out again. */
    static void clearAll(BlotterCommands commands) {
        commands.executions.clear();
        commands.panel.refreshLayout();
    }

    static boolean isLocked(BlotterCommands commands) {
        return commands.locked;
    }

    /** The blotter lists the reports itself. */
    static BlotterCommands getTicketHost(BlotterCommands commands) {
        return commands;
    }

    /** The blotter's own filter decides which orders' reports it takes. */
    static BlotterCommands getOrderHost(BlotterCommands commands) {
        return commands;
    }

    /** The callback changes the blotter's layout, which is then applied to the panel. */
    static void applyLayout(BlotterCommands commands, LayoutCallback callback) {
        callback.apply(commands.layoutManager.getLayout());
        commands.layoutManager.apply(commands.panel);
    }
}
