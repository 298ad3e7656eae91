package talrenex;

/**
 * Whether an execution is routed as a combo: a combo execution whose combo key is set and is not
 * a synthetic one built by the client.
 */
final class ComboExecRules {
    private ComboExecRules() {
    }

    static boolean isComboRouted(ExecReportElement report) {
        return report.isComboExec() && report.getComboKey() != null && !report.isSyntheticCombo();
    }
}
