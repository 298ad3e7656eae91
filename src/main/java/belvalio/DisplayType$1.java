package belvalio;

/**
 * The token that DisplayType's package constructor takes, so that only the display types of this
 * package build instances.
 */
final class DisplayType$1 {
	private DisplayType$1() {
	}
}
