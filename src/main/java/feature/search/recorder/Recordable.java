package feature.search.recorder;

/**
 * A component that the search recorder may walk into: isRecordable() tells whether its content
 * can be recorded now.
 */
public interface Recordable {

	default boolean isRecordable() {
		return true;
	}
}
