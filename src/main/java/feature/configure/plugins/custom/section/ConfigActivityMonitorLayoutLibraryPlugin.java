/*
 * Builds the settings node that shows an activity monitor config's layouts as they are stored in
 * the shared layout library, with one LayoutConfigPanel child per activity tag. Each child layout
 * is named by joining the tag label and the config's layout name. createLayoutPlugin reuses a
 * library layout with that name, or creates, shares and registers a new one. getLayoutPlugin turns
 * a library name and a settings tag into that combined name through resolveLayoutName and
 * findTagByKey, then finds the child with findPluginByName. The partition and live children depend
 * on the same guard, partition and live-trading checks as in ActivityMonitorTypePlugin.
 */
package feature.configure.plugins.custom.section;

import feature.activitymonitor.ActivityMonitorConfig;
import feature.configure.ConfigurationNode;
import feature.configure.plugins.custom.panel.LayoutConfigPanel;
import feature.configure.plugins.generic.GenericSectionPlugin;
import feature.configure.plugins.generic.NewsConstants;
import feature.partitions.PartitionManager;

import javax.swing.JTree;

import jclient.ApplicationMode;

import jcolumn.Layout;
import jcolumn.LayoutConstants;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import trader.common.IconCatalog;
import trader.common.IconSource;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * Settings node holding the activity monitor layouts kept in the layout library.
 * 
 */
public class ConfigActivityMonitorLayoutLibraryPlugin extends GenericSectionPlugin {
    private static final Logger logger = LogManager.getLogger(ConfigActivityMonitorLayoutLibraryPlugin.class);

    @Override
    public IconSource icon(JTree cx1, boolean isCustom) {
        return IconCatalog.ACTIVITY_MONITOR_ICON;
    }

    @Override
    public String tagName() {
        // The _LL_ suffix keeps this node's tag different from the plain activity monitor tag.
        return ACTIVITY_MONITOR_TAG + "_LL_";
    }

    @Override
    public String description() {
        return ACTIVITY_DESCRIPTION;
    }

    @Override
    protected boolean isCustomizable() {
        return false;
    }

    public ConfigActivityMonitorLayoutLibraryPlugin(NewsConstants parent, ActivityMonitorConfig config) {
        // The config's layout is used as the node's title, and its name is the suffix of every
        // child layout name.
        super(parent, config, false, config.getLayout(), ApplicationMode.TRADING);
        String[] guard = OpenSettingsAction.getGuard();
        addChild(createLayoutPlugin(config.getLayout(), LayoutConstants.FIRST_ACTIVITY_LAYOUT, TagType.FIRST_ACTIVITY_TAG));
        addChild(createLayoutPlugin(config.getLayout(), LayoutConstants.SECOND_ACTIVITY_LAYOUT, TagType.SECOND_ACTIVITY_TAG));
        addChild(createLayoutPlugin(config.getLayout(), LayoutConstants.THIRD_ACTIVITY_LAYOUT, TagType.THIRD_ACTIVITY_TAG));
        // The flag is first the partition state and is then overwritten with the live-trading
        // permission, so the partition block must run first.
        boolean partitioned = PartitionManager.instance().isActive();
        if (guard == null) {
            if (partitioned) {
                addChild(createLayoutPlugin(config.getLayout(), LayoutConstants.PARTITION_ACTIVITY_LAYOUT, TagType.PARTITION_ACTIVITY_TAG));
            }
            partitioned = context().getTradingState().isLiveTradingAllowed();
        }
        if (guard == null) {
            if (partitioned) {
                addChild(createLayoutPlugin(config.getLayout(), LayoutConstants.LIVE_ACTIVITY_LAYOUT, TagType.LIVE_ACTIVITY_TAG));
            }
        }
    }

    /**
     * Library layout names take the form "label name": a tag labelled "Open" and a name "Main"
     * give "Open Main". resolveLayoutName builds names the same way, so any change here must be
     * matched there.
     */
    public static final String combineTagName(String name, TagDescription tag) {
        return tag.getLabel() + " " + name;
    }

    private LayoutConfigPanel createLayoutPlugin(Layout configLayout, LayoutConstants layout, TagDescription tag) {
        String name = configLayout.getName();
        // A fresh layout is always made from the constant's factory, even when a stored one is
        // reused below.
        Layout targetLayout = layout.getLayoutFactory().createLayout();
        String[] guard = OpenSettingsAction.getGuard();
        String layoutName = combineTagName(name, tag);
        Layout customLayout = context().getLayouts().findLayout(layoutName);
        if (guard == null) {
            // reuse a layout already stored in the library under this name
            if (customLayout != null) {
                // An existing library layout is shown as it is: no title is reset and nothing is
                // added to the library.
                LayoutConfigPanel panel = LayoutConfigPanel.create(this, customLayout);
                panel.setLabel(tag.getLabel());
                return panel;
            }
            // A new layout takes the combined name and is marked shared before it is registered.
            targetLayout.setName(layoutName);
            targetLayout.setShared(true);
            customLayout = targetLayout;
        }
        // On the new-layout path customLayout is the fresh layout, so it gets the constant's
        // default title.
        customLayout.setTitle(layout.getDefaultTitle());
        // Registering the layout lets a later findLayout with the same name return it, so building
        // the node again reuses the layout rather than adding a duplicate.
        context().getLayouts().add(targetLayout);
        logger.info("ConfigActivityMonitorLayoutLibraryPlugin: new Layout created: " + layoutName);
        LayoutConfigPanel panel = LayoutConfigPanel.create(this, targetLayout);
        panel.setLabel(tag.getLabel());
        return panel;
    }

    public ConfigurationNode findPluginByName(String name) {
        String[] guard = OpenSettingsAction.getGuard();
        // Returns the first child whose path equals name, or null when no child matches or when a
        // guard is set.
        for (int i = 0; i < getChildCount(); i++) {
            ConfigurationNode child = (ConfigurationNode) getChildAt(i);
            String childPath = child.getPath();
            if (guard != null) {
                break;
            }
            if (name.equals(childPath)) {
                return child;
            }
        }
        return null;
    }

    public ConfigurationNode getLayoutPlugin(String nameFromLayoutLibrary, String settingsTag) {
        String layoutName = resolveLayoutName(nameFromLayoutLibrary, settingsTag);
        String[] guard = OpenSettingsAction.getGuard();
        // A non-null name that matches no child is logged and yields null.
        if (layoutName != null) {
            ConfigurationNode plugin = findPluginByName(layoutName);
            if (guard == null) {
                if (plugin != null) {
                    return plugin;
                }
                logger.error(String.format("getLayoutPlugin: plugin not found for layoutName %s", layoutName));
            }
            if (guard == null) {
                return null;
            }
        }
        // Reached when resolveLayoutName gave null, and also whenever a guard is present.
        logger.error(String.format("getLayoutPlugin: could not obtain layoutName for settingsTag %s, nameFromLayoutLibrary %s", settingsTag, nameFromLayoutLibrary));
        return null;
    }

    private String resolveLayoutName(String nameFromLayoutLibrary, String settingsTag) {
        String[] guard = OpenSettingsAction.getGuard();
        String defaultTag = TagType.DEFAULT_TAG.getLabel();
        if (guard == null) {
            // The default tag label is returned unchanged, not joined with the library name; any
            // other value is treated as a tag key.
            if (defaultTag.equals(settingsTag)) {
                return settingsTag;
            }
            defaultTag = settingsTag;
        }
        // A key that matches none of the five activity tags yields null, which getLayoutPlugin
        // logs.
        TagDescription tag = findTagByKey(defaultTag);
        if (tag != null) {
            return combineTagName(nameFromLayoutLibrary, tag);
        }
        return null;
    }

    private static final TagDescription findTagByKey(String key) {
        String[] guard = OpenSettingsAction.getGuard();
        // Only the five activity tags are searched. Keys are compared with equals, and the first
        // match wins.
        TagDescription[] tags = { TagType.FIRST_ACTIVITY_TAG, TagType.SECOND_ACTIVITY_TAG, TagType.THIRD_ACTIVITY_TAG, TagType.PARTITION_ACTIVITY_TAG, TagType.LIVE_ACTIVITY_TAG };
        for (TagDescription tag : tags) {
            if (guard != null) {
                break;
            }
            if (tag.getKey().equals(key)) {
                return tag;
            }
        }
        return null;
    }
}
