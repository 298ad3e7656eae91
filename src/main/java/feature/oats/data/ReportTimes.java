package feature.oats.data;

/**
 * Times the reports fill in for the user.
 */
public final class ReportTimes {

    /** The end time of a day order when the order names none: the close of the regular session. */
    private static final String DEFAULT_END_TIME = "16:00:00";

    private ReportTimes() {
    }

    /**
     * The end time a day order is reported with; -Dfeature.oats.defaultTime=HH:mm:ss sets
     * another.
     */
    public static String getDefaultTime() {
        return System.getProperty("feature.oats.defaultTime", DEFAULT_END_TIME); // $NON-NLS-1$
    }

    /** The wizard that makes a new cancel/replace report of the source's order. */
    public static feature.wizard.Wizard forSource(feature.oats.dialog.CancelReplaceSource source) {
        return new feature.oats.dialog.CancelReplaceWizard(source);
    }
}
