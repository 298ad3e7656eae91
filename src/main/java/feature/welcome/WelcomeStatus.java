package feature.welcome;

/**
 * Whether this start is the user's first one.
 */
public final class WelcomeStatus {
    private WelcomeStatus() {
    }

    public static boolean isFirstRun() {
        return WelcomeLauncher.isFirstRun();
    }
}
