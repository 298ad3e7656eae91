package feature.welcome;

/**
 * Told when the welcome's marker becomes visible, that is once the welcome has shown.
 */
public interface WelcomeShownListener {
    void onVisible();
}
