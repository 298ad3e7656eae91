package feature.pb.ui.sidecar;

import feature.pb.data.BacktestingToolTemplate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The sidecar that the columns of a template list belong to: it holds the statistics of its
 * templates, by template key.
 */
public class SidecarOwner {
    private final Map<String, TemplateStats> stats = new ConcurrentHashMap<String, TemplateStats>();

    public void putStats(BacktestingToolTemplate template, TemplateStats templateStats) {
        stats.put(template.buildKey(), templateStats);
    }

    public void clearStats() {
        stats.clear();
    }

    /** The statistics the owner holds for the template, or null. */
    static TemplateStats findStats(SidecarOwner owner, BacktestingToolTemplate template) {
        return owner == null || template == null ? null : owner.stats.get(template.buildKey());
    }
}
