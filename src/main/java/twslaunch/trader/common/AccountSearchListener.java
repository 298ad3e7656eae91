package twslaunch.trader.common;

/**
 * A registration or a resource that is released by destroy(). NONE stands for none: destroying
 * it does nothing, and groups of them skip it.
 */
public interface AccountSearchListener extends Destroyable {
	AccountSearchListener NONE = new AccountSearchListener() {
		@Override
		public void destroy() {
		}
	};

	AccountSearchListener EMPTY = NONE;
}
