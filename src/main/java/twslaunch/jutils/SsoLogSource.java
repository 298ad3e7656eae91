package twslaunch.jutils;

/**
 * Names the log of the single sign-on code.
 */
public final class SsoLogSource {
	private SsoLogSource() {
	}
}
