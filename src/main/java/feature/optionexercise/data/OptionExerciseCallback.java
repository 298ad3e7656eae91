/*
 * Session callback that only keeps the ExerciseSession it was built for and adds no behavior of
 * its own.
 */
package feature.optionexercise.data;

import jclient.SessionCallback;

class OptionExerciseCallback
		implements SessionCallback {

	final ExerciseSession owner;

	OptionExerciseCallback(ExerciseSession exerciseSession) {
		owner = exerciseSession;
	}

}
