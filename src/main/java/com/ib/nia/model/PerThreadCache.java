package com.ib.nia.model;

/**
 * Per thread cache of ChangeParameters objects, indexed by depth
 */
 class PerThreadCache extends ThreadLocal<Object> {

	/**
	 * Gets the entry specific to the current thread
	 *
	 * @param toDepth the required depth
	 * @return the entry
	 */
	public ChangeParameters getEntry( int toDepth ) {
		ChangeParameters[] toCaches = (ChangeParameters[])get();
		//depths up to 100 share the first slot
		int index = Math.max( 0, toDepth - 100 );
		ChangeParameters entry = toCaches[index];
		if ( entry == null ) {
			entry = (new ChangeParameters(toDepth));
			toCaches[index] = entry;
		}
		// Each call resets the reused entry, so a caller never sees earlier state.
		entry.reset();
		return entry;
	}
	
    @Override 
    protected Object initialValue() {
    	return new ChangeParameters[ CacheConfig.size - 100 + 3 ];
    }
}
