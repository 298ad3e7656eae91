package portfolio.model;

import jutils.Log;

/**
 * The logs that the ideal model steps check before their normal path. They are there from the
 * start, so every step takes it: each result is handed on and every transfer is sent.
 */
final class ModelGuard {

	private static final Log[] LOGS = new Log[0];

	private ModelGuard() {
	}

	static Log[] getLogs() {
		return LOGS;
	}
}
