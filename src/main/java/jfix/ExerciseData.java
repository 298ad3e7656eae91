package jfix;

/**
 * The exercise data of an option position, as the answer to an exercise query gives it: the
 * quantity that may be exercised and the last day to do so.
 */
public class ExerciseData implements ExtraInfo
{
	private final int conid;
	private final double exercisable;
	private final String lastExerciseDate;

	public ExerciseData( int conid, double exercisable, String lastExerciseDate)
	{
		this.conid = conid;
		this.exercisable = exercisable;
		this.lastExerciseDate = lastExerciseDate;
	}

	@Override
	public int getConid() { return conid; }

	public double getExercisable() { return exercisable; }

	public String getLastExerciseDate() { return lastExerciseDate; }
}
