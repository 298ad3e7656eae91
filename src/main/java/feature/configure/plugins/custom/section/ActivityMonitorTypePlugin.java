/*
 * Builds the read-only settings node for one activity monitor type. The constructor gives the
 * generic section base the activity monitor layout config and a translated title, then attaches
 * one ColumnPlugin child per activity tag. The first, second and third children are always added.
 * The partition and live children are added only when OpenSettingsAction.getGuard() returns null
 * and, respectively, partitioning is active or live trading is allowed. The tag name and the title
 * both come from getDefaultLayoutName, so they follow the PluginType passed in.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.custom.ColumnPlugin;
import feature.configure.plugins.custom.section.ConfigActivityMonitorPlugin.PluginType;
import feature.configure.plugins.generic.GenericSectionPlugin;
import feature.configure.plugins.generic.NewsConstants;
import feature.partitions.PartitionManager;

import javax.swing.JTree;

import jclient.ApplicationMode;

import jcolumn.LayoutConstants;

import ji18n.Language;

import trader.common.IconCatalog;
import trader.common.IconSource;
import trader.common.tag.TagType;

public class ActivityMonitorTypePlugin extends GenericSectionPlugin {
    /**
     * Set at construction and read by tagName, so the node's tag always matches the type it was
     * built for.
     */
    private final PluginType pluginType;

    @Override
    public IconSource icon(JTree cx1, boolean isCustom) {
        return IconCatalog.ACTIVITY_MONITOR_ICON;
    }

    @Override
    public String tagName() {
        return getDefaultLayoutName(pluginType);
    }

    @Override
    public String description() {
        return ACTIVITY_DESCRIPTION;
    }

    @Override
    protected boolean isCustomizable() {
        return false;
    }

    public ActivityMonitorTypePlugin(NewsConstants parent, PluginType pluginType) {
        // getDefaultLayoutName is static so it can run here, before the pluginType field is
        // assigned; the title is the translation of the same layout key that tagName returns.
        super(parent, context().settings().configs().activityMonitorLayoutConfig(), false, Language.translate(getDefaultLayoutName(pluginType)), ApplicationMode.TRADING);
        this.pluginType = pluginType;
        addChild(new ColumnPlugin(this, LayoutConstants.FIRST_ACTIVITY_LAYOUT, TagType.FIRST_ACTIVITY_TAG.getKey(), ApplicationMode.TRADING));
        String[] guard = OpenSettingsAction.getGuard();
        addChild(new ColumnPlugin(this, LayoutConstants.SECOND_ACTIVITY_LAYOUT, TagType.SECOND_ACTIVITY_TAG.getKey(), ApplicationMode.TRADING));
        addChild(new ColumnPlugin(this, LayoutConstants.THIRD_ACTIVITY_LAYOUT, TagType.THIRD_ACTIVITY_TAG.getKey(), ApplicationMode.TRADING));
        // The flag first holds the partition state and is then reused for the live-trading check,
        // so the order of the two blocks matters.
        boolean partitioned = PartitionManager.instance().isActive();
        if (guard == null) {
            if (partitioned) {
                addChild(new ColumnPlugin(this, LayoutConstants.PARTITION_ACTIVITY_LAYOUT, TagType.PARTITION_ACTIVITY_TAG.getKey(), ApplicationMode.TRADING));
            }
            partitioned = context().getTradingState().isLiveTradingAllowed();
        }
        // With a guard present neither optional child is added, leaving only the first three.
        if (guard == null) {
            if (partitioned) {
                addChild(new ColumnPlugin(this, LayoutConstants.LIVE_ACTIVITY_LAYOUT, TagType.LIVE_ACTIVITY_TAG.getKey(), ApplicationMode.TRADING));
            }
        }
    }

    private static final String getDefaultLayoutName(PluginType pluginType) {
        // ONE_AMONG_MANY_PLUGINS gets its own default layout key; every other type uses
        // ACTIVITY_MONITOR_TAG.
        return pluginType == PluginType.ONE_AMONG_MANY_PLUGINS ? "Activity_Monitor_Default_Layout" : ACTIVITY_MONITOR_TAG;
    }
}
