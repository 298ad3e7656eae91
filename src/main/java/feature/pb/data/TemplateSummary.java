package feature.pb.data;

import feature.partitions.PartitionModel;

/**
 * What a template list shows of a template: where it is invested.
 */
public class TemplateSummary {
    private final BacktestingToolTemplate template;

    public TemplateSummary(BacktestingToolTemplate template) {
        this.template = template;
    }

    /** The model the template is invested in, or an empty text when it is not invested. */
    public String getInvestedText() {
        PartitionModel model = template.getModel();
        return model == null || model.getAccountSpec() == null ? "" : model.getAccountSpec().getDisplayName();
    }
}
