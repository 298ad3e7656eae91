package com.ib.nia.model;

/**
 * Per thread cache of TreeWorkspace objects, indexed by depth
 */
 class PerThreadCache extends ThreadLocal<Object> {

	/**
	 * Gets the entry specific to the current thread
	 *
	 * @param toDepth the required depth
	 * @return the entry
	 */
	public TreeWorkspace getEntry( int toDepth ) {
		TreeWorkspace[] toCaches = (TreeWorkspace[])get();
		//depths up to 100 share the first slot
		int index = Math.max( 0, toDepth - 100 );
		TreeWorkspace entry = toCaches[index];
		if ( entry == null ) {
			entry = (new TreeWorkspace(toDepth));
			toCaches[index] = entry;
		}
		// Each call resets the reused entry, so a caller never sees earlier state.
		entry.reset();
		return entry;
	}
	
    @Override 
    protected Object initialValue() {
    	return new TreeWorkspace[ CacheConfig.size - 100 + 3 ];
    }
}
