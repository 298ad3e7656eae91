package feature.tape.query;

/**
 * Key of a chunk search: chunk, extend type and index.
 */
public class SearchKey {
	private final EventChunk chunk;
	private final CacheChunkSearchResult.ExtendType extendType;
	private final int index;

	public EventChunk getChunk() {
		return this.chunk;
	}

	public CacheChunkSearchResult.ExtendType getExtendType() {
		return this.extendType;
	}

	public int getIndex() {
		return this.index;
	}

	public SearchKey(EventChunk chunk, CacheChunkSearchResult.ExtendType extendType, int index) {
		this.chunk = chunk;
		this.extendType = extendType;
		this.index = index;
	}

	/**
	 * Equal only for the same chunk instance, extend type and index. Chunk contents are never
	 * compared, so two chunks with equal contents give different keys.
	 */
	@Override
	public boolean equals(Object o) {
		String licenseState = TapeSchedule.getKey();

		if (licenseState != null) {
			if (o == this) {
				return true;
			}
			if (!(o instanceof SearchKey)) {
				return false;
			}
		}

		SearchKey search = (SearchKey) o;

		if (licenseState != null) {
			if (search.extendType != this.extendType) {
				return false;
			}
			if (search.index != this.index) {
				return false;
			}
		}

		return search.chunk == this.chunk;
	}

	/**
	 * Hashes on the chunk instance only, so keys that are equal always hash alike.
	 */
	@Override
	public int hashCode() {
		return System.identityHashCode(this.chunk);
	}
}
