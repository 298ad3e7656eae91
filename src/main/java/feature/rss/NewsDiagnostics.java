package feature.rss;

import java.util.List;

import feature.rss.newswire.NewsSourceSupplier;
import feature.rss.newswire.NewswirePanel;
import feature.rss.newswire.NewswireSource;
import feature.rss.newswire.SourceCapability;

/**
 * What the news diagnostics show of the session's news: a summary of the newswire sources and
 * panels, and the details of each.
 */
public class NewsDiagnostics {
    private final NewsSourceSupplier newswire;

    public NewsDiagnostics(NewsSourceSupplier newswire) {
        this.newswire = newswire;
    }

    /** One line: how many sources, how many of them are subscribed, and how many panels are shown. */
    public String getSummary() {
        List<NewswireSource> sources = newswire.getSources();
        int subscribed = 0;
        for (NewswireSource source : sources) {
            if (source.isSubscribed()) {
                subscribed++;
            }
        }
        return "Sources: " + sources.size() + ", subscribed: " + subscribed + ", newswire panels: "
                + newswire.getPanels().size();
    }

    /** A line for each source, with what it supplies, then one for each panel. */
    public String getDetails() {
        StringBuilder sb = new StringBuilder(getSummary()).append('\n');
        for (NewswireSource source : newswire.getSources()) {
            sb.append("Source ").append(source.sourceCode())
                    .append(source.isPaid() ? ", paid" : ", free")
                    .append(source.isSubscribed() ? ", subscribed" : ", not subscribed");
            for (SourceCapability capability : SourceCapability.values()) {
                if (capability != SourceCapability.ANY && source.matches(capability)) {
                    sb.append(", ").append(capability.name());
                }
            }
            sb.append('\n');
        }
        for (NewswirePanel panel : newswire.getPanels()) {
            sb.append("Panel ").append(panel.getTitle()).append(", contracts: ")
                    .append(panel.getContractSet().getCount()).append('\n');
        }
        return sb.toString();
    }
}
