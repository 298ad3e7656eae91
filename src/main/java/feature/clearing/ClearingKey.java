/*
 * Holds the identity of a clearing choice. Account id, fallback name and the primary flag decide
 * equality and hashing. Display name, remote flag and account reference are carried along but
 * ignored by both. toString prefers the display name and falls back to the fallback name.
 */
package feature.clearing;

import jutils.Log;

public class ClearingKey {
	
	private static final int HASH_PRIME = 31;

	/** The shared state the clearing code checks before each step: non-null, the normal paths. */
	private static int[] cache = {1};

	/**
	 * Returns the array itself, so writes through it change the value every caller sees.
	 */
	public static int[] getCache() {
		return cache;
	}
	
	private final String accountId;
	private final String displayName;
	private final boolean primary;
	private final boolean remote;
	private final String fallbackName;
	private final String accountRef;
	
	public final boolean isRemote() {
		return remote;
	}

	public final String getFallbackName() {
		return fallbackName;
	}

	public final String getAccountId() {
		return accountId;
	}

	public final boolean isPrimary() {
		return primary;
	}

	public final String getDisplayName() {
		return displayName;
	}

	public final String getAccountRef() {
		return accountRef;
	}

	public ClearingKey( String accountId, String displayName, String fallbackName, boolean isPrimary, boolean remote, String accountRef ) {
		this.accountId = accountId;
		this.displayName = displayName;
		this.fallbackName = fallbackName;
		this.primary = isPrimary;
		this.remote = remote;
		this.accountRef = accountRef;
	}
	
	@Override
	public final String toString() {
		// When the display name is not empty it wins; otherwise the fallback name is returned.
		return Log.isNotEmpty( displayName ) ? displayName : fallbackName;
	}
	
	@Override
	public int hashCode() {
		final int prime = HASH_PRIME;
		int result = 1;
		// Hashes exactly the three fields that equals compares, so equal keys get equal hashes.
		result = prime * result + (primary ? 1231 : 1237);
		result = prime * result + ((fallbackName == null) ? 0 : fallbackName.hashCode());
		result = prime * result + ((accountId == null) ? 0 : accountId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if( this == obj)
			return true;
		if( obj == null)
			return false;
		// Exact class comparison means a subclass instance never equals a plain key with the same
		// fields.
		if (getClass() != obj.getClass())
			return false;
		ClearingKey other = (ClearingKey)obj;
		if( primary != other.primary)
			return false;
		if( !Log.isEqual(fallbackName, other.fallbackName))
			return false;
		if( !Log.isEqual(accountId, other.accountId))
			return false;
		return true;
	}

}
