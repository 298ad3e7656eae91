/*
 * Collects batch definitions for a news item and turns them into an HTML footer. addItem sorts
 * each definition into keyed LinkGroups: categories by category name, SMART-exchange symbols under
 * the related-symbols tag key, optionally records a path trail, and, when selection is enabled,
 * records selectable definitions by symbol. getSelectedItems expands the related-symbols groups so
 * that the later render produces links. toHtml joins path and group text and converts newlines to
 * <br>.
 */
package feature.rss.details;

import java.awt.Color;
import java.util.HashMap;

import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

import iserver.IServerProvider;

import jclient.ClientApp;

import jfix.SecurityType;

import elrelin.BatchDefinition;

import veldaren.html.HtmlUtil;

import jutils.Log;

import trader.common.tag.TagType;

/**
 * Builder for the related links section of news detail message
 */
public class RelatedLinksHtml
{
    /**
     * Used only when the server asks for a custom link color.
     */
    private static final Color LINK_COLOR = new ColorUIResource(120, 120, 255);

    private static final String NEWLINE = "\n";
    private static final String LINKS_KEY = TagType.RELATED_SYMBOLS.getText();

    private final HashMap<String, LinkGroups> groups
            = new HashMap<String, LinkGroups>();
    private final StringBuilder path = new StringBuilder();
    /**
     * Read once at construction; when false, appendPath records nothing and toHtml omits the path.
     */
    private final boolean pathEnabled = ClientApp.getInstance().getSettings().isShowPath();

    /**
     * Maps a symbol, or an expanded group name, to its definitions; LinkGroup reads and fills it
     * through selectedItemsOf.
     */
    private HashMap<String, BatchDefinition[]> selectedItems
            = new HashMap<String, BatchDefinition[]>();

    private boolean selectionEnabled = false;

    void setSelectionEnabled(boolean enabled)
    {
        this.selectionEnabled = enabled;
    }

    void addItem(BatchDefinition definition)
    {
        String baseSymbol = definition.getBaseSymbol();
        // Definitions without a base symbol are dropped entirely, not even added to the path.
        if (Log.isEmpty(baseSymbol))
        {
            return;
        }

        if (definition.getSecurityType() == SecurityType.CATEGORY)
        {
            groupFor(definition.getCategory(), baseSymbol);

            appendPath(definition.getSection(), definition.getCategory(), definition.getSubcategory());
            appendPath(definition.getLabel(), NEWLINE);
            return;
        }

        // Only definitions with a symbol on the SMART exchange become related-symbol links; any
        // other definition just adds its label to the path.
        boolean acceptable = Log.isNotEmpty(definition.getSymbol());
        acceptable = acceptable && "SMART".equals(definition.getExchange());
        if (!acceptable)
        {
            appendPath(definition.getLabel(), NEWLINE);
            return;
        }
        groupFor(LINKS_KEY, baseSymbol).addName(definition.getSymbol());

        if (selectionEnabled)
        {
            selectedItems.put(definition.getSymbol(),
                    new BatchDefinition[]{definition});
        }
        appendPath(definition.getSymbol(), definition.getExchange());
        appendPath(definition.getLabel(), NEWLINE);
    }

    public HashMap<String, BatchDefinition[]> getSelectedItems()
    {
        LinkGroups group = groups.get(LINKS_KEY);
        if (group == null)
        {
            return selectedItems;
        }
        // Groups are expanded only when selection is enabled and related symbols exist; expanded
        // groups add their names to the map later, when rendered.
        if ((group.size() > 0) && selectionEnabled)
        {
            for (LinkGroup exchangeGroup : group.values())
            {
                exchangeGroup.setExpanded(true);
            }
        }
        return selectedItems;
    }

    /**
     * Creates the container for a key on first use, then returns the existing or new LinkGroup for
     * the symbol.
     */
    private LinkGroup groupFor(String wrapper, String symbol)
    {
        LinkGroups populator = groups.get(wrapper);
        if (populator == null)
        {
            populator = new LinkGroups(this, null);
            groups.put(wrapper, populator);
        }
        return populator.getOrCreate(symbol);
    }

    public String buildText()
    {
        StringBuilder text = new StringBuilder();

        if (!groups.containsKey(LINKS_KEY))
        {
            // With no related symbols, a placeholder group under the NONE tag text is created and
            // rendered without color markup.
            groupFor(LINKS_KEY, TagType.NONE.getText());
            appendGroup(LINKS_KEY, text, "", "");
        }
        else
        {
            String open = "<font color='"
                    + HtmlUtil.toHex(getLinkColor()) + "'>";
            appendGroup(LINKS_KEY, text, open, "</font>");
        }
        // Removed so the loop below does not render related symbols twice; a second buildText call
        // therefore takes the placeholder branch.
        groups.remove(LINKS_KEY);
        for (String field : groups.keySet())
        {
            appendGroup(field, text, "", "");
        }
        return text.toString();
    }

    protected Color getLinkColor()
    {
        Color color = IServerProvider.getInstance().useCustomLinkColor()
                ? LINK_COLOR
                : UIManager.getColor("NewsHTMLContentPanelHtmlLink.foreground");
        return color;
    }

    private void appendGroup(String field, StringBuilder text, String prefix,
                             String postfix)
    {
        LinkGroups populator = groups.get(field);
        if (populator == null)
        {
            return;
        }
        if (populator.size() == 0)
        {
            return;
        }
        // Writes "field: prefix g1, g2" then a newline and postfix; the trailing ", " is cut after
        // the loop.
        text.append(NEWLINE).append(field).append(": ").append(prefix);

        for (LinkGroup group : populator.values())
        {
            text.append(group).append(", ");
        }
        text.setLength(text.length() - 2);

        text.append(NEWLINE).append(postfix);
    }

    public String toHtml()
    {
        StringBuilder text = new StringBuilder();
        text.append(pathEnabled ? path.toString() : "");
        text.append(buildText());

        String content = text.toString();

        // replaceAll reads NEWLINE as a regex, and "\n" matches a literal newline.
        content = content.replaceAll(NEWLINE, "<br>");
        content = "<hr></hr><small>" + content + "</small>";

        return content;
    }

    private void appendPath(String... values)
    {
        if (pathEnabled)
            for (String value : values)
            {
                // Each value gets a leading slash: appendPath("A", "B") adds "/A/B".
                path.append('/').append(value);
            }
    }

    static HashMap<String, BatchDefinition[]> selectedItemsOf(RelatedLinksHtml links)
    {
        return links.selectedItems;
    }

}
