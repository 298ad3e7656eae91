package feature.configure.plugins.custom;

import feature.configure.panels.generic.ConfigContainerPanel;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.NewsConstants;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import jclient.ApplicationMode;

import jcolumn.Layout;
import jcolumn.LayoutConstants;

/**
 * The settings node of one kind of layout, under the tag it is shown with: its page lists the
 * columns of the kind's layout by id.
 */
public class ColumnPlugin extends NewsConstants {

    private final LayoutConstants layout;
    private final String tag;

    public ColumnPlugin(NewsConstants parent, LayoutConstants layout, String tag, ApplicationMode mode) {
        super(parent, mode);
        this.layout = layout;
        this.tag = tag;
    }

    public LayoutConstants getLayout() {
        return layout;
    }

    @Override
    public String tagName() {
        return tag;
    }

    @Override
    public ConfigPanel getPanel() {
        if (!isPanelsCreated()) {
            Layout columns = layout.createLayout();
            DefaultListModel<Integer> ids = new DefaultListModel<Integer>();
            for (int id : columns.getColumnKeys()) {
                ids.addElement(id);
            }
            ConfigContainerPanel page = new ConfigContainerPanel();
            page.setLayout(new BorderLayout());
            page.add(new JScrollPane(new JList<Integer>(ids)), BorderLayout.CENTER);
            setPanel(page);
            setPanelsCreated(true);
        }
        return super.getPanel();
    }
}
