package feature.details.common;

import jclient.TradingPermissions;

/**
 * The request that the composite parts of an order's details act on: the permissions of the
 * session it is entered in (its mode), and whether its primary and its secondary order may be
 * placed.
 */
public class OrderRequest {
	private final TradingPermissions mode;
	private boolean primaryAllowed = true;
	private boolean secondaryAllowed = true;

	public OrderRequest(TradingPermissions mode) {
		this.mode = mode;
	}

	/**
	 * @return the permissions of the session; read-only when the session may only look
	 */
	public TradingPermissions getMode() {
		return mode;
	}

	public boolean isPrimaryAllowed() {
		return primaryAllowed;
	}

	public void setPrimaryAllowed(boolean allowed) {
		primaryAllowed = allowed;
	}

	public boolean isSecondaryAllowed() {
		return secondaryAllowed;
	}

	public void setSecondaryAllowed(boolean allowed) {
		secondaryAllowed = allowed;
	}
}
