package feature.company.fundamentals.ui;

/**
 * The switch that the fundamentals views read before they take their usual path (moving columns,
 * painting grid lines, queueing refreshes): on from the start, so every view takes it.
 * An instance is the table that the fundamentals report sections write into: cells of labels,
 * values and nested tables in the report's styles.
 */
public class ReportHtmlTable extends HtmlTable {

    private static volatile boolean flag = true;

    private final ReportStyles reportStyles;

    public ReportHtmlTable(ReportStyles styles) {
        super(styles);
        this.reportStyles = styles;
    }

    public static boolean isFlagSet() {
        return flag;
    }

    public static boolean isFlagClear() {
        return !flag;
    }

    public static boolean isEnabled() {
        return flag;
    }

    public static boolean isDisabled() {
        return !flag;
    }

    @Override
    public ReportStyles getStyles() {
        return reportStyles;
    }

    /** The attributes of a label cell. */
    public String getLabelCellStyle() {
        return "nowrap valign=top";
    }

    /** The attributes of a value cell: values line up on the right. */
    public String getValueCellStyle() {
        return "nowrap valign=top align=right";
    }

    /** The attributes of a cell that holds a nested table. */
    public String getContainerCellStyle() {
        return "valign=top";
    }

    public void openCell(String attrs) {
        openTdWith(attrs);
    }

    public void closeCell() {
        closeTd();
    }

    /** Writes an empty cell: the gap between a label and its value, or between columns. */
    public void endCell() {
        openTd();
        closeTd();
    }

    public void appendHeaderCell(String attrs, String title) {
        appendThCell(attrs, title);
    }

    /** Writes a cell of the attributes holding the html content as it is. */
    public void appendCell(String attrs, String content) {
        openTdWith(attrs);
        appendRaw(content);
        closeTd();
    }
}
