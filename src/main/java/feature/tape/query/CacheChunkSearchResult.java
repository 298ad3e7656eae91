package feature.tape.query;

/**
 * The result of a search for a chunk in the tape's cache: the chunk found, and how it must be
 * extended to cover what was asked.
 */
public class CacheChunkSearchResult {

	/** Which way a found chunk must be extended by a query. */
	public enum ExtendType {
		/** The chunk covers the search. */
		NONE,
		/** Older events must be loaded before the chunk. */
		BACKWARD,
		/** Newer events must be loaded after the chunk. */
		FORWARD
	}

	private final EventChunk chunk;
	private final ExtendType extendType;

	public CacheChunkSearchResult(EventChunk chunk, ExtendType extendType) {
		this.chunk = chunk;
		this.extendType = extendType;
	}

	public EventChunk getChunk() {
		return chunk;
	}

	public ExtendType getExtendType() {
		return extendType;
	}
}
