/*
 * Holds one layout's descriptive fields, taken from the constructor arguments. It renders
 * description and summary text as HTML, with each comma becoming a line break. toLayoutItem
 * converts it into a LayoutEntry with an empty list and a false flag. findDesktopNode is the
 * static helper that picks the Desktop element out of a layout's XML.
 */
package feature.layoutlib;

import java.util.Collections;
import java.util.List;

import jutils.VersionInfo;
import jutils.Log;

import mivalia.parser.XmlElement;

public class LayoutInfo
{
    private final String id;
    private final String name;
    private final String category;
    private final String descriptionText;
    private final String thumbnailUrl;
    private final String previewUrl;
    private final String iconPath;
    private final VersionInfo dataSource;
    private final String summaryText;
    private final String actionCommand;
    private final XmlElement xmlNode;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getIconPath() {
        return iconPath;
    }

    public XmlElement getXmlNode() {
        return xmlNode;
    }

    public String getActionCommand() {
        return actionCommand;
    }

    /**
     * Mapping of parameters to fields is positional and not by name: xmlUrl is stored as
     * thumbnailUrl, and the thumbnailUrl argument is stored as previewUrl.
     */
    public LayoutInfo(String id, String name, String category, String description,
                       String xmlUrl, String thumbnailUrl, String iconPath,
                       VersionInfo source, String idString, String actionCommand,
                       XmlElement tabInfo) {
        this.id = id;
        this.name = name;
        this.category = category;
        // Null description and id strings are stored as empty, so toHtml can call replace on them
        // without a null check.
        this.descriptionText = Log.nullToEmpty(description);
        this.thumbnailUrl = xmlUrl;
        this.previewUrl = thumbnailUrl;
        this.iconPath = iconPath;
        this.dataSource = source;
        this.summaryText = Log.nullToEmpty(idString);
        this.actionCommand = actionCommand;
        this.xmlNode = tabInfo;
    }

    public String getSourceName() {
        String result = "";
        // With no data source, the source name is an empty string.
        if (dataSource != null) {
            result = dataSource.getDisplayName();
        }
        return result;
    }

    public String getDescriptionHtml() {
        return toHtml(descriptionText);
    }

    public String getSummaryHtml() {
        return toHtml(summaryText);
    }

    private static final String toHtml(String text) {
        // Example: "a,b" becomes "a<br>b" before being wrapped as HTML.
        return Log.wrapInHtml(text.replace(",", "<br>"));
    }

    public LayoutEntry toLayoutItem() {
        return new LayoutEntry(id, name, category, actionCommand,
                Collections.<String>emptyList(), false, dataSource);
    }

    public static final XmlElement findDesktopNode(XmlElement rootNode) {
        // The "//Desktop" query searches the whole tree. A null root, a null result or no matches
        // all give null; otherwise the first match is returned.
        List<?> nodes = rootNode == null ? null : rootNode.selectAll("//Desktop");

        if (nodes == null || nodes.size() == 0) return null;

        return (XmlElement) nodes.get(0);
    }

    public String getDisplayId() {
        // A null id shows as empty, but a null name is formatted as the text "null".
        return String.format("Id=%s Name=%s", Log.nullToEmpty(id), name);
    }

    @Override
    public String toString() {
        return String.format("layoutId=%s layoutName=%s", id, name);
    }
}
