package feature.rss.newswire;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The newswire sources that the user may get news from; a lookup gives those with a capability.
 * It also lists the newswire panels now shown.
 */
public class NewsSourceSupplier {
    private final List<NewswireSource> sources = new CopyOnWriteArrayList<NewswireSource>();
    private final List<NewswirePanel> panels = new CopyOnWriteArrayList<NewswirePanel>();

    /** Replaces the sources, as the server lists them. */
    public void setSources(Collection<? extends NewswireSource> list) {
        sources.clear();
        sources.addAll(list);
    }

    /** The source with that code, null if there is none. */
    public NewswireSource findSource(String code) {
        for (NewswireSource source : sources) {
            if (source.sourceCode().equals(code)) {
                return source;
            }
        }
        return null;
    }

    /** The source with that code, NONE if there is none. */
    public NewswireSource find(String code) {
        NewswireSource source = findSource(code);
        return source == null ? NewswireSource.NONE : source;
    }

    /** The sources that supply the capability, in the order listed. */
    public List<NewswireSource> getSources(SourceCapability capability) {
        final List<NewswireSource> result = new ArrayList<NewswireSource>();
        for (NewswireSource source : sources) {
            if (source.matches(capability)) {
                result.add(source);
            }
        }
        return result;
    }

    /** The sources that supply the capability, as the toolbar settings ask for them. */
    public List<NewswireSource> withCapability(SourceCapability capability) {
        return getSources(capability);
    }

    /** True while no source is listed: the toolbar then leaves its news item out. */
    public boolean isNewsHidden() {
        return sources.isEmpty();
    }

    /** True if no source of that code is listed. */
    public boolean isMissing(String code) {
        return findSource(code) == null;
    }

    /** All the sources, in the order listed. */
    public List<NewswireSource> getSources() {
        return new ArrayList<NewswireSource>(sources);
    }

    /** The newswire panels now shown, in the order they were shown. */
    public List<NewswirePanel> getPanels() {
        return new ArrayList<NewswirePanel>(panels);
    }

    public void addPanel(NewswirePanel panel) {
        if (!panels.contains(panel)) {
            panels.add(panel);
        }
    }

    public void removePanel(NewswirePanel panel) {
        panels.remove(panel);
    }
}
