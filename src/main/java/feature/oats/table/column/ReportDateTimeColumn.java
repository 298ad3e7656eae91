package feature.oats.table.column;

import feature.oats.data.OatsReport;

import java.text.SimpleDateFormat;
import java.util.Date;

import trader.common.tag.TagType;

/**
 * When the report's order was received.
 */
public class ReportDateTimeColumn extends AbstractReportColumn {

    private static final String FORMAT = "yyyyMMdd HH:mm:ss";

    @Override
    public String getText(OatsReport content) {
        long time = content.getMainEntry().getTime();
        // An entry without a time shows blank.
        return time == 0 ? "" : new SimpleDateFormat(FORMAT).format(new Date(time));
    }

    @Override
    public String getHeaderText() {
        return TagType.DATE.getShortText();
    }

    public static final int WIDTH = 100;

    @Override
    public int getPreferredWidth() {
        return WIDTH;
    }
}
