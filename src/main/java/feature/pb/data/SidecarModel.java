package feature.pb.data;

/**
 * What a portfolio builder sidecar shows: the template it is about, under its name.
 */
public abstract class SidecarModel {
    private final BacktestingToolTemplate template;
    private final String templateName;

    protected SidecarModel(BacktestingToolTemplate template, String templateName) {
        this.template = template;
        this.templateName = templateName;
    }

    public BacktestingToolTemplate getTemplate() {
        return template;
    }

    public String getTemplateName() {
        return templateName;
    }
}
