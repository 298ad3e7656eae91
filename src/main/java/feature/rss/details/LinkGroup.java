/*
 * Named, sorted set of symbols rendered either as a plain label listing them or, when expanded, as
 * HTML links for the symbols the owning builder has selected. The TreeSet keeps output sorted and
 * collapses duplicates. In expanded form it also registers the group name in the owner's
 * selected-items map, pointing at the first definition of each linked symbol.
 */
package feature.rss.details;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import feature.rss.RssLinks;

import elrelin.BatchDefinition;

class LinkGroup
{
    final RelatedLinksHtml owner;

    private final String name;
    private final TreeSet<String> items;
    private boolean expanded;

    void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
    }

    LinkGroup(RelatedLinksHtml owner, String name)
    {
        this.owner = owner;
        items = new TreeSet<String>();
        expanded = false;
        this.name = name;
    }

    /**
     * A repeated symbol is ignored, so each symbol appears once in either rendering.
     */
    void addName(String symbol)
    {
        if (items.contains(symbol))
        {
            return;
        }
        items.add(symbol);
    }

    @Override
    public String toString()
    {
        if (expanded)
        {
            return formatLinks();
        }
        return formatLabel();
    }

    private String formatLabel()
    {
        // A group with no symbols renders as just its name, with no empty parentheses.
        if (items.isEmpty())
        {
            return name;
        }
        StringBuilder builder = new StringBuilder(name);
        builder.append(" (");

        Iterator<String> iterator = items.iterator();
        while (iterator.hasNext())
        {
            String symbol = iterator.next();
            builder.append(symbol).append(", ");
        }
        // Turns the trailing ", " into ")" and trims the space: name X with {A, B} builds "X (A,
        // B, " and becomes "X (A, B)".
        builder.setCharAt(builder.length() - 2, ')');
        builder.setLength(builder.length() - 1);

        return builder.toString();
    }

    private String formatLinks()
    {
        StringBuilder links = new StringBuilder();
        List<BatchDefinition> links2 = new ArrayList<BatchDefinition>();

        for (String symbol : items)
        {
            links.append((links.length() > 0) ? ", " : "");
            // Symbols without a selected entry stay plain text, and the group name is linked only
            // if at least one symbol was linked.
            if (RelatedLinksHtml.selectedItemsOf(owner).containsKey(symbol))
            {
                links.append(RssLinks.createLink(symbol, symbol));
                // Only the first definition stored for the symbol is collected.
                links2.add(RelatedLinksHtml.selectedItemsOf(owner).get(symbol)[0]);
            }
            else
            {
                links.append(symbol);
            }
        }
        StringBuilder builder = new StringBuilder();
        if (!(links2.isEmpty()))
        {
            builder.append(RssLinks.createLink(name, name));
            // Each expanded rendering with links puts the group name into the shared selected map,
            // so the name becomes a selectable key too.
            RelatedLinksHtml.selectedItemsOf(owner)
                    .put(name, links2.toArray(new BatchDefinition[links2.size()]));
        }
        else
        {
            builder.append(name);
        }
        builder.append(" (").append(links).append(')');
        return builder.toString();
    }
}
