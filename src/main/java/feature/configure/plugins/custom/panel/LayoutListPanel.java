package feature.configure.plugins.custom.panel;

import feature.configure.panels.generic.ConfigContainerPanel;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.custom.section.LayoutPlugin;
import feature.configure.plugins.generic.NewsConstants;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import jclient.ApplicationMode;

import jcolumn.Layout;

/**
 * The page that lists the layouts of its layout section, by title (the name where a layout has
 * no title).
 */
public class LayoutListPanel extends NewsConstants {

    private final LayoutPlugin section;

    public LayoutListPanel(LayoutPlugin section) {
        super(section, ApplicationMode.FINANCIAL_DATA);
        this.section = section;
    }

    @Override
    public String tagName() {
        return "Layout_List";
    }

    @Override
    public ConfigPanel getPanel() {
        if (!isPanelsCreated()) {
            DefaultListModel<String> names = new DefaultListModel<String>();
            for (Layout layout : section.getLayouts()) {
                if (layout != null) {
                    names.addElement(layout.getTitle() != null ? layout.getTitle() : layout.getName());
                }
            }
            ConfigContainerPanel page = new ConfigContainerPanel();
            page.setLayout(new BorderLayout());
            page.add(new JScrollPane(new JList<String>(names)), BorderLayout.CENTER);
            setPanel(page);
            setPanelsCreated(true);
        }
        return super.getPanel();
    }
}
