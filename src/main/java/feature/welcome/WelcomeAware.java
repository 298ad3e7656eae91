package feature.welcome;

/**
 * A window whose content the welcome clears before the first workspace opens.
 */
public interface WelcomeAware {
    void clearContent();
}
