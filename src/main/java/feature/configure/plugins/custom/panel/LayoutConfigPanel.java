package feature.configure.plugins.custom.panel;

import feature.configure.panels.generic.ConfigContainerPanel;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.NewsConstants;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import jclient.ApplicationMode;

import jcolumn.Column;
import jcolumn.Layout;

/**
 * The page of one layout of the layout library under its section, named by the layout and shown
 * under its label: it lists the layout's columns by their headers.
 */
public class LayoutConfigPanel extends NewsConstants {

    private final Layout layout;
    private String label;

    protected LayoutConfigPanel(NewsConstants section, Layout layout) {
        super(section, ApplicationMode.TRADING);
        this.layout = layout;
    }

    public static LayoutConfigPanel create(NewsConstants section, Layout layout) {
        return new LayoutConfigPanel(section, layout);
    }

    public Layout getLayout() {
        return layout;
    }

    /** The text the settings tree shows for the page. */
    public void setLabel(String label) {
        this.label = label;
        setTitle(label);
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String tagName() {
        return layout.getName();
    }

    /** A layout's page is addressed by the layout's name in the library, which is unique there. */
    @Override
    public String getPath() {
        return layout.getName();
    }

    @Override
    public ConfigPanel getPanel() {
        if (!isPanelsCreated()) {
            DefaultListModel<String> headers = new DefaultListModel<String>();
            for (Column column : layout.getAllColumns()) {
                headers.addElement(column.getHeaderText());
            }
            ConfigContainerPanel page = new ConfigContainerPanel();
            page.setLayout(new BorderLayout());
            page.add(new JScrollPane(new JList<String>(headers)), BorderLayout.CENTER);
            setPanel(page);
            setPanelsCreated(true);
        }
        return super.getPanel();
    }
}
