package feature.welcome;

/**
 * Told once the welcome has finished and the first workspace stands.
 */
public interface ReadyListener {
    void onReady();
}
