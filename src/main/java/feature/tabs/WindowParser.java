/*
 * Builds a WindowConfiguration from one window element of a tab pane XML fragment. Each child
 * element becomes content in one of two ways: a class matched by the element name is instantiated
 * and the XML is parsed into it, or a factory is taken from the manager's map using the "type"
 * attribute. Tabs that fail or yield no primary name are logged and skipped. From the accepted
 * contents, the selected index, the blade type, the group and the bounds, restore assembles the
 * configuration into the returned holder. It returns null when there is no content, no primary
 * name or no parsable bounds.
 */
package feature.tabs;

import java.awt.Rectangle;
import java.util.List;

import belvalio.AbstractContent;
import belvalio.BladeTabsConfiguration;
import belvalio.BladeTabsType;
import belvalio.ContentCopySettings;
import belvalio.ListOfContents;
import belvalio.TabPaneConfiguration;
import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import veldaren.plaf.blade.BladeTabsConfigurationUtilities.SaveType;
import veldaren.plaf.blade.BladeTabsHelper;

import jutils.Log;
import jutils.StringUtils;

import mivalia.Util;
import mivalia.XmlParser;
import mivalia.parser.XmlElement;

import org.apache.logging.log4j.spi.AbstractLogger;

/**
 * Restores window contents from tab pane xml fragment.
 */
class WindowParser {
    private final String sourceName;
    private final XmlElement element;
    private final ContentRequest context;
    /**
     * Supplies contentFactoryMap, which maps a tab's type attribute to the factory that restores
     * it.
     */
    final TabSupport manager;

    /**
     * Creates window parser.
     *
     * @param sourceName source name, used in log messages.
     * @param element window xml element.
     * @param context content request passed to the content factories.
     */
    public WindowParser(TabSupport manager, String sourceName, XmlElement element, ContentRequest context) {
        this.manager = manager;
        this.sourceName = sourceName;
        this.element = element;
        this.context = context;
    }

    /**
     * Logs error message.
     *
     * @param message message to log.
     */
    private void logError(String message) {
        // Every message carries the source name and the window's position attribute, so a failure
        // can be traced to its XML element.
        TabSupport.getLogger().error("Ptabs: " + sourceName + ": " + "window at position " + element.getAttribute("position") + ": " + message);
    }

    /**
     * Restores the window configuration.
     *
     * @return holder of the restored configuration, or null if the window is skipped.
     */
    public ContentHolder<WindowConfiguration> restore() {
        // The holder starts empty; each accepted content is attached to it, and the configuration
        // is set into it only at the end on success.
        ContentHolder<WindowConfiguration> ret = new ContentHolder<>(null);
        ListOfContents contents = new ListOfContents();
        List<XmlElement> tabs = element.selectAll("*");
        // Stays 0 unless a tab marked selected comes after at least one accepted content.
        int selectedIndex = 0;
        String name = element.getAttribute("namePrimary");
        String primaryName = null;
        BladeTabsType bladeType = BladeTabsType.UNKNOWN;
        for (XmlElement tab : tabs) {
            // create content
            Class<?> contentClass = Util.findClass(tab.getName(), contents.getClassMapping());
            ContentHolder<AbstractContent> content = null;
            String contractCode = tab.getAttribute("namePrimary");
            // A null class means the element name matched no mapped class, so the tab's type
            // attribute picks a factory instead.
            if (contentClass == null) {
                String factoryName = tab.getAttribute("type");
                TabContentFactory contentFactory = manager.contentFactoryMap.get(factoryName);
                if (contentFactory == null) {
                    logError("failed to create content of " + factoryName + " type: restorator not found");
                } else {
                    try {
                        content = contentFactory.createFromXml(tab, context);
                        // The factory supplies the contract code only when the tab has no
                        // namePrimary of its own.
                        if (StringUtils.isEmpty(contractCode)) {
                            contractCode = contentFactory.getContractCode(tab);
                        }
                    } catch (Exception e) {
                        // Factory exceptions are logged with their stack trace and leave content
                        // null, which is then reported again below.
                        TabSupport.getLogger().error(AbstractLogger.CATCHING_MARKER, "Ptabs: content restoration failure", e);
                        logError("resotrator did not return content");
                    }
                }
            } else {
                try {
                    // create content
                    AbstractContent newContent = (AbstractContent) Util.newInstance(contentClass);
                    // and restore from xml
                    XmlParser.parseInto(newContent, tab.toXmlString());
                    // Class-based contents keep whatever contract code the tab's namePrimary
                    // attribute held.
                    content = TabSupport.wrapContent(newContent);
                } catch (Exception e) {
                    logError("failed to create content of tws " + contentClass + " class: " + e.getMessage());
                }
            }
            if (ContentHolder.isEmpty(content)) {
                logError("resotrator did not return content");
            } else {
                // primary name: the window's own, else the tab's, else the factory name from the copy settings
                if (!StringUtils.isEmpty(name)) {
                    primaryName = name;
                } else if (!StringUtils.isEmpty(contractCode)) {
                    primaryName = contractCode;
                } else {
                    ContentCopySettings copySettings = content.get().getCopySettings();
                    if (copySettings.getAccountWindowHandler() != null) {
                        primaryName = copySettings.getAccountWindowHandler().getFactoryName();
                    }
                }
                // primaryName persists across tabs, so a tab yielding no name still passes if an
                // earlier tab set one; without a window name, the last tab that yields a name
                // decides.
                if (StringUtils.isEmpty(primaryName)) {
                    logError("unknown factory for " + content);
                } else {
                    contents.add(content.get());
                    // The blade type ends up as that of the last accepted content.
                    bladeType = content.get().getBladeTabsType();
                    content.attachTo(ret);
                }
            }
            // Points at the most recently added content; with three accepted contents, a selected
            // fourth tab that failed still gives index 2.
            if ("true".equalsIgnoreCase(tab.getAttribute("selected")) && !contents.isEmpty()) {
                selectedIndex = contents.size() - 1;
            }
        }
        if (contents.isEmpty()) {
            logError("window skipped because there were no contents to restore");
            return null;
        }

        if (StringUtils.isEmpty(primaryName)) {
            logError("primary name not detected");
            return null;
        }
        WindowConfiguration windowConfiguration = new WindowConfiguration(primaryName, "0");
        windowConfiguration.setVisible(true);
        windowConfiguration.setPersistent(true);

        // For a known blade type the full list goes into the blade configuration and only the
        // selected content is added directly; otherwise every content is added in order.
        if (bladeType != BladeTabsType.UNKNOWN) {
            BladeTabsConfiguration conf = new BladeTabsConfiguration(bladeType);
            // The tab count covers all child elements, including ones that failed, while contents
            // holds only the accepted ones.
            conf.setTabCount(tabs.size());
            conf.setContents(contents);
            conf.setSelectedIndex(selectedIndex);
            BladeTabsHelper.apply(windowConfiguration, conf, SaveType.Default);
            if (!contents.isEmpty()) {
                windowConfiguration.addContent(contents.get(selectedIndex));
            }
        } else {
            for (AbstractContent ac : contents) {
                windowConfiguration.addContent(ac);
            }
        }

        // Stored under the key "Pages" with the same tab count and selection.
        TabPaneConfiguration panesConfiguration = new TabPaneConfiguration();
        panesConfiguration.setTabCount(tabs.size());
        panesConfiguration.setSelectedIndex(selectedIndex);
        windowConfiguration.putConfiguration("Pages", panesConfiguration);
        // group
        String group = element.getAttribute("group");
        // The group attribute is parsed as an integer id; a non-numeric value or an exception from
        // WindowGroup.forId is logged, and the window is kept with no group set.
        if (Log.isNotEmpty(group)) {
            try {
                windowConfiguration.setGroup(WindowGroup.forId(Integer.parseInt(group)));
            } catch (Exception e) {
                logError("window has invalid group: " + group);
            }
        }

        // position
        Rectangle rectangle = TabSupport.parseBounds(element);
        // Unlike a bad group, unparsable bounds discard the whole window.
        if (rectangle != null) {
            windowConfiguration.setBounds(rectangle);
        } else {
            logError("window skipped, position can not be parsed to a valid location");
            return null;
        }
        // The value is set only here, so callers get either null or a holder that carries a
        // configuration.
        ContentHolder.setValue(ret, windowConfiguration);
        return ret;
    }
}
