/*
 * Builds an activity monitor content from a saved tab's XML element and, when the desktop element
 * asks for a dedicated layout, binds the content to that desktop by name. createContent finds the
 * desktop element through TabSupport and decides whether the dedicated layout applies from its
 * attribute, the flow mode and the request's injection status. Only when a new config was injected
 * does it read the saved layout columns and pass them to replaceColumns. replaceColumns looks up
 * the layout named from the desktop name and the content type's source layout tag and swaps its
 * columns, using the order-column set for the ORDERS type.
 */
package feature.tabs;

import feature.activitymonitor.ActivityMonitorContent;
import feature.activitymonitor.ActivityMonitorContentType;
import feature.configure.plugins.custom.section.LayoutNames;

import java.util.Arrays;

import jcolumn.Layout;

import belvalio.AbstractContent;

import mivalia.parser.XmlElement;

import trader.common.tag.TagDescription;

class ActivityMonitorRestorer extends TabContentFactory {

    public ActivityMonitorRestorer(final ActivityMonitorContentType contentType) {
        super(null);
        this.contentType = contentType;
    }

    /**
     * Content type given to each created content; its source layout tag also selects which layout
     * replaceColumns edits.
     */
    private final ActivityMonitorContentType contentType;

    @Override
    public ContentHolder<AbstractContent> createContent(final XmlElement oContentXml,
            final ContentRequest contentRequest) {
        final ActivityMonitorContent activitymonitorcontent = new ActivityMonitorContent();
        boolean normalFlow = TabSupport.isNormalFlow();
        activitymonitorcontent.setContentType(contentType);
        final XmlElement ppdDesktopElement = TabSupport.findDesktopElement(oContentXml);
        if (ppdDesktopElement != null) {
            // The comparison ignores case, so "TRUE" enables the dedicated layout, while a missing
            // attribute (null) or any other text disables it.
            final boolean dedicatedLayout = "true"
                    .equalsIgnoreCase(ppdDesktopElement.getAttribute("dedicatedActivityMonitorLayout"));
            boolean ppd;
            // In the normal flow a null request counts as no injection, so the dedicated layout is
            // not used; otherwise any status except ERROR_DURING_INJECTION counts as a successful
            // injection.
            if (normalFlow && contentRequest == null) {
                ppd = false;
            } else {
                ppd = ContentRequest.getInjectionStatus(contentRequest)
                        != PredefinedDesktopTabsLoader$ActivityMonitorConfigInjectionStatus.ERROR_DURING_INJECTION;
            }
            // outside the normal flow only the dedicated-layout attribute decides
            boolean useDedicatedLayout = dedicatedLayout;
            if (normalFlow) {
                useDedicatedLayout = dedicatedLayout && ppd;
            }
            if (useDedicatedLayout) {
                final String desktopName = ppdDesktopElement.getAttribute("name");
                activitymonitorcontent.setDesktopName(desktopName);
                TabSupport.logger().info(String.format(
                        "ActivityMonitorRestorator: setting dedicatedActivityMonitorLayout: desktopName=%s, type=%s",
                        new Object[] { desktopName, contentType }));
                // Saved columns are written into the layout only for NEW_CONFIG_INJECTED; for any
                // other status the existing layout columns stay as they are.
                if (ContentRequest.getInjectionStatus(contentRequest)
                        == PredefinedDesktopTabsLoader$ActivityMonitorConfigInjectionStatus.NEW_CONFIG_INJECTED) {
                    int[] layoutColumns = TabSupport.readLayoutColumns(oContentXml);
                    if (!normalFlow || layoutColumns != null) {
                        // A single saved column (length 1) is not applied; two or more, e.g. {3,
                        // 7}, replace the layout's columns.
                        if (layoutColumns.length > 1)
                            replaceColumns(desktopName, layoutColumns);
                    }
                }
            }
            if (!normalFlow) {
                TabSupport.logger()
                        .error("ActivityMonitorRestorator: could not obtain desktopElement");
            }
        } else {
            TabSupport.logger().error("ActivityMonitorRestorator: could not obtain desktopElement");
        }
        return TabSupport.wrapContent(activitymonitorcontent);
    }

    /**
     * Copies the given column ids into the layout that LayoutNames derives from the desktop name
     * and the content type's source layout tag; without a tag nothing is changed.
     */
    private void replaceColumns(final String desktopName, final int columns[]) {
        final TagDescription tag = contentType.getSourceLayoutTag();
        boolean normalFlow = TabSupport.isNormalFlow();
        if (tag != null) {
            final String layoutName = LayoutNames.layoutNameFor(desktopName,
                    tag);
            final Layout newLayout = TabSupport.client().getLayouts()
                    .findLayout(layoutName);
            if (normalFlow) {
                // In the normal flow a layout missing from the client's layouts is logged and the
                // method returns without touching any columns.
                if (newLayout == null) {
                    TabSupport.logger().error(
                            (new StringBuilder()).append("ActivityMonitorRestorator: expected layout not found; name=")
                                    .append(layoutName).toString());
                    if (normalFlow)
                        return;
                }
                TabSupport.logger()
                        .info((new StringBuilder()).append("ActivityMonitorRestorator: replacing columns in layout; name=")
                                .append(layoutName).append(", type=").append(contentType).append(", columns=")
                                .append(Arrays.toString(columns)).toString());
            }
            if (normalFlow) {
                // ORDERS content keeps its columns in the separate order-column set, so only that
                // set is cleared and refilled and the general column list is left unchanged.
                if (contentType == ActivityMonitorContentType.ORDERS) {
                    newLayout.getOrderColumns().removeAllElements();
                    newLayout.getOrderColumns().addColumns(columns, true);
                    if (normalFlow)
                        return;
                }
                // Clearing first makes addColumns leave exactly the saved columns instead of
                // appending them to the old ones.
                newLayout.getColumns().removeAllElements();
            }
            newLayout.getColumns().addColumns(columns, true);
        }
    }
}
