package feature.oats.table.column;

import feature.oats.data.OatsReport;

import trader.common.tag.TagType;

/**
 * The report's order: its account and quantity.
 */
public class ReportOrderColumn extends AbstractReportColumn {

    @Override
    public String getText(OatsReport content) {
        if (content.getMainEntry().getFields() == null) {
            return "";
        }
        String account = content.getMainEntry().getFields().getAccountNumber();
        return (account == null ? "" : account + " ") + content.getMainEntry().getQuantity();
    }

    @Override
    public String getHeaderText() {
        return TagType.ORDER.getShortText();
    }

    public static final int WIDTH = 150;

    @Override
    public int getPreferredWidth() {
        return WIDTH;
    }
}
