package feature.probabilitylab;

import belvalio.AbstractContent;
import belvalio.ContentCopySettings;

import feature.probabilitylab.model.ProbabilityLabModel;
import feature.probabilitylab.model.ProbabilityLabOptions;

import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * The content of a probability lab tab: the stored choices of its chart, and while it is open its
 * options, its session (the model of the shown underlying) and its tool bar.
 */
public class ProbabilityLabContent extends AbstractContent {
    private final ProbabilityLabChartContent chartContent = new ProbabilityLabChartContent();
    private transient ProbabilityLabOptions options;
    private transient ProbabilityLabModel session;
    private transient ProbabilityLabToolbar toolbar;

    public ProbabilityLabChartContent getChartContent() {
        return chartContent;
    }

    public synchronized ProbabilityLabOptions getOptions() {
        if (options == null) {
            options = new ProbabilityLabOptions();
            options.setLegCount(chartContent.getLegCount());
            options.setRatio(chartContent.isRatio());
            options.setRoll(chartContent.isRoll());
        }
        return options;
    }

    public synchronized ProbabilityLabModel getSession() {
        if (session == null) {
            session = new ProbabilityLabModel();
        }
        return session;
    }

    /** The lab's model: its session. */
    public ProbabilityLabModel getModel() {
        return getSession();
    }

    public synchronized ProbabilityLabToolbar getToolbar() {
        if (toolbar == null) {
            toolbar = new ProbabilityLabToolbar();
        }
        return toolbar;
    }

    @Override
    public void restoreTabState(int i, TabEvent tabEvent) {
        chartContent.restoreTabState(i, tabEvent);
    }

    /** Takes the chart choices of the tab's content when it is another lab content. */
    @Override
    public void restoreState(Tabable tab) {
        if (tab.getContent() instanceof ProbabilityLabContent && tab.getContent() != this) {
            ProbabilityLabChartContent other = ((ProbabilityLabContent) tab.getContent()).chartContent;
            chartContent.setTextSelection(other.getTextSelection());
            chartContent.setExpirySelection(other.getExpirySelection());
            chartContent.setLegCount(other.getLegCount());
            chartContent.setRatio(other.isRatio());
            chartContent.setRoll(other.isRoll());
        }
    }

    @Override
    public void initContent() {
        chartContent.initContent();
    }

    @Override
    public boolean isCustomizable() {
        return false;
    }

    @Override
    public ContentCopySettings getCopySettings() {
        return chartContent.getCopySettings();
    }
}
