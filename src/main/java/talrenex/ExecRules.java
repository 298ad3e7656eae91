package talrenex;

/**
 * Rules that decide where an execution report goes.
 */
public final class ExecRules {
    private ExecRules() {
    }

    public static boolean isComboLeg(ExecReportElement trade) {
        return trade.isComboLeg();
    }
}
