package veldaren;

/**
 * Token that only MenuBarOverflow hands out: it lets a resize listener be built for the bar.
 */
final class MenuBarAccess {

	MenuBarAccess() {
	}
}
