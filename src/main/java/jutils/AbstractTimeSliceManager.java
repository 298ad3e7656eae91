package jutils;

/** The states of a time-sliced job (see TimeSliceManager). */
public abstract class AbstractTimeSliceManager {

	private AbstractTimeSliceManager() {
	}

	public enum STATUS {
		INACTIVE,
		STARTED,
		STOPPED,
		FINISHED
	}
}
