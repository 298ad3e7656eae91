package feature.tape.query;

/**
 * How the events of an instrument relate in time: in order, in reverse order, or at the same
 * time.
 */
public enum EventRelationship {
	BEFORE,
	SAME_TIME,
	AFTER
}
