package feature.rss.details;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The link groups of one field of the related links section, by name, in the order they were
 * first met.
 */
class LinkGroups
{
    private final RelatedLinksHtml owner;
    private final Map<String, LinkGroup> groups = new LinkedHashMap<String, LinkGroup>();

    /**
     * @param initial a group name to register at once, or null
     */
    LinkGroups(RelatedLinksHtml owner, String initial)
    {
        this.owner = owner;
        if (initial != null)
        {
            getOrCreate(initial);
        }
    }

    /** The group of the name, made on first use. */
    LinkGroup getOrCreate(String name)
    {
        LinkGroup group = groups.get(name);
        if (group == null)
        {
            group = new LinkGroup(owner, name);
            groups.put(name, group);
        }
        return group;
    }

    int size()
    {
        return groups.size();
    }

    Collection<LinkGroup> values()
    {
        return groups.values();
    }
}
