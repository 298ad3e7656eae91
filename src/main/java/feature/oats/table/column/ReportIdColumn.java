/*
 * Column showing a report's id, with the short REPORT_ID text as its header and a preferred width
 * of 50.
 */
package feature.oats.table.column;

import feature.oats.data.OatsReport;

import trader.common.tag.TagType;

public class ReportIdColumn extends AbstractReportColumn {

    @Override
    public String getText(OatsReport content){
        String value = content.getReportId();
        // A null id becomes an empty string, so it displays blank and sorts as empty text.
        value = value != null ? value : "";
        return value;
    }

    @Override
    public String getHeaderText() {
        return TagType.REPORT_ID.getShortText();
    }

    public static final int WIDTH = 50;

    @Override
    public int getPreferredWidth(){
        return WIDTH;
    }
}
