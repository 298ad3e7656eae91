/*
 * Settings node for activity layouts in financial data mode. The constructor gives the generic
 * section base the activity monitor config together with its default and secondary layouts, in
 * that order. It then inserts a LayoutListPanel as the node's first child.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.custom.panel.LayoutListPanel;
import feature.configure.plugins.generic.GenericSectionPlugin;
import feature.configure.plugins.generic.NewsConstants;

import javax.swing.JTree;

import jclient.ApplicationMode;

import jcolumn.Layout;

import trader.common.IconCatalog;
import trader.common.IconSource;

/**
 * jclient Settings configPanel under Financial Data
 * 
 */
public class LayoutPlugin extends GenericSectionPlugin {

    @Override
    public IconSource icon(JTree cx1, boolean isCustom) {
        return IconCatalog.LAYOUT_ICON;
    }

    @Override
    public String tagName() {
        return ACTIVITY_LAYOUT_TAG;
    }

    @Override
    public String description() {
        return LAYOUT_DESCRIPTION;
    }

    public LayoutPlugin(NewsConstants parent) {
        super(parent, context().settings().configs().activityMonitorConfig(), false, new Layout[] { 
               context().settings().configs().activityMonitorConfig().defaultLayout(),
               context().settings().configs().activityMonitorConfig().secondaryLayout() }, ApplicationMode.FINANCIAL_DATA);
        // Index 0 puts the list panel before any other child of this node.
        addChild(0, new LayoutListPanel(this));
    }

}
