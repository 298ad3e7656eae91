/*
 * Abstract storage item with a key and an active flag, plus constants shared by trade classes and
 * one process-wide static mode. The static initializer sets the mode to zero. Classes in this
 * package read the mode directly or through getPopupWidth, which gives 36 for mode zero and 0
 * otherwise.
 */
package jalrotor.trades;

import java.text.SimpleDateFormat;

import jclient.ClientApp;

public abstract class TradeBase extends feature.filestorage.StorageItem {
	
	public static final String TODAY = "today";

	public static final String HISTORICAL = "historical";

	public static final SimpleDateFormat DATE_FORMAT = new jutils.DateFormatter(
			"yyyyMMdd");

	public static final String FILLUP = "fillup";

	protected static final String CM_SUFFIX = "-CM";

	/**
	 * Static, so one value is shared by every instance and every combo in the package, and setMode
	 * changes the behaviour of all of them at once.
	 */
	private static int mode;
	
	private final Object key;

	private boolean active;

	public boolean isActive() {
		return active;
	}

	/**
	 * Used by the inherited classes to get their key.
	 * 
	 * @return - The key.
	 */
	protected Object getKey() {
		return key;
	}

	/**
	 * Returns the {@link ClientApp} instance.
	 */
	protected static ClientApp getClient() {
		return ClientApp.getInstance();
	}

	public TradeBase(Object key, boolean active) {
		this.key = key;
		this.active = active;
	}

	public static void setMode(int mode) {
		TradeBase.mode = mode;
	}

	public static int getMode() {
		return mode;
	}

	static {
		setMode(0);
	}
	
	public static int getPopupWidth(){
		if(getMode() == 0)
			return 36;
		return 0;
	}
	
}
