package veldaren.attention;

/**
 * An effect that draws the user's eye to part of the screen, running once started.
 */
public interface AttentionEffect {

	void start();
}
