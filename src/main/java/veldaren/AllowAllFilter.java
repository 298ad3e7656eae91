/*
 * IntFilter that reports every id as both visible and enabled.
 */
package veldaren;

final class AllowAllFilter implements IntFilter {
	@Override
	public boolean isEnabled(int id) {
		return true;
	}
	@Override
	public boolean isVisible(int id) {
		return true;
	}
	
}
