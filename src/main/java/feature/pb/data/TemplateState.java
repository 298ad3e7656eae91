package feature.pb.data;

import feature.partitions.PartitionModel;

import java.text.ParseException;
import java.util.Date;

/**
 * The template selected in a backtesting tool tile: invested when a model trades it, and then with
 * the model's next sync date.
 */
public class TemplateState {
    /** No template selected. */
    public static final TemplateState EMPTY = new TemplateState(null);

    private final BacktestingToolTemplate template;

    public TemplateState(BacktestingToolTemplate template) {
        this.template = template;
    }

    public BacktestingToolTemplate getTemplate() {
        return template;
    }

    public boolean isEmpty() {
        return template == null;
    }

    /** @return the model that trades the template, or null */
    public PartitionModel getStrategyModel() {
        return template == null ? null : template.getModel();
    }

    public boolean isInvested() {
        return getStrategyModel() != null;
    }

    /** @return the model's next sync date as the last model sync saved it, or null */
    public Date getSyncDate() {
        PartitionModel model = getStrategyModel();
        String text = model == null ? null : model.getProperties().get("InvestmentModelNextSyncDate");
        if (text == null) {
            return null;
        }
        synchronized (ModelSync.getSyncDateFormat()) {
            try {
                return ModelSync.getSyncDateFormat().parse(text);
            } catch (ParseException e) {
                return null;
            }
        }
    }
}
