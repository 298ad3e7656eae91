package veldaren;

/**
 * Token that only BaseTabbedPaneUI hands out: it lets a title listener be built for the UI.
 */
final class TabbedPaneUIAccess {

	TabbedPaneUIAccess() {
	}
}
