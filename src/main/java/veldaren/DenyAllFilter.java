/*
 * IntFilter that reports every id as neither visible nor enabled.
 */
package veldaren;

final class DenyAllFilter implements IntFilter {
	@Override
	public boolean isVisible(int id) {
		return false;
	}
	@Override
	public boolean isEnabled(int id) {
		return false;
	}
	
}
