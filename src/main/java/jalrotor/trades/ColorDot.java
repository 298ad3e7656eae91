package jalrotor.trades;

import talrenex.ExecReportElement;

/**
 * The colour dot that the trades table shows beside a report the user checked: a late revision
 * leaves such a report as it is.
 */
final class ColorDot {

    private ColorDot() {
    }

    static boolean isDotted(ExecReportElement report) {
        return report.isChecked();
    }
}
