package feature.pb.ui.sidecar;

import feature.pb.data.BacktestingToolTemplate;
import feature.pb.ui.PortfolioBuilderUtil.TemplateType;

import javax.swing.Icon;

/**
 * A column of a sidecar's template list, for the templates of one type: the cell text, the value
 * text beside it, a tooltip and icon, and the value the column sorts by.
 */
abstract class SidecarColumnBase {
    private final SidecarOwner owner;
    private final String title;

    /** A null title names the column after its template type. */
    SidecarColumnBase(SidecarOwner owner, String title) {
        this.owner = owner;
        this.title = title;
    }

    SidecarOwner getOwner() {
        return owner;
    }

    public String getTitle() {
        return title != null ? title : getTemplateType().getTooltipText();
    }

    protected abstract TemplateType getTemplateType();

    protected abstract String getText(BacktestingToolTemplate template);

    protected String getValueText(BacktestingToolTemplate template) {
        return null;
    }

    protected Double getSortValue(BacktestingToolTemplate template) {
        return null;
    }

    public String getToolTip(BacktestingToolTemplate template) {
        return null;
    }

    public Icon getIcon(BacktestingToolTemplate template) {
        return null;
    }
}
