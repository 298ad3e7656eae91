package jfix;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import feature.optionexercise.instruction.OptionExerciseInstruction;

/**
 * What one account's order message says per contract id: the primary and secondary flags, the
 * early exercise restriction, the suggested exercise instruction and an integer value.
 */
public class AccountOrderState
{
	private final Set<Integer> primary = new HashSet<Integer>();
	private final Set<Integer> secondary = new HashSet<Integer>();
	private final Map<Integer, Boolean> earlyExerciseRestricted = new HashMap<Integer, Boolean>();
	private final Map<Integer, OptionExerciseInstruction> exerciseInstructions = new HashMap<Integer, OptionExerciseInstruction>();
	private final Map<Integer, Integer> intValues = new HashMap<Integer, Integer>();

	public void setPrimaryFlag( int conid) { primary.add( conid); }

	public boolean hasPrimaryFlag( int conid) { return primary.contains( conid); }

	public void setSecondaryFlag( int conid) { secondary.add( conid); }

	public boolean hasSecondaryFlag( int conid) { return secondary.contains( conid); }

	public void setEarlyExerciseRestricted( int conid, boolean restricted) { earlyExerciseRestricted.put( conid, restricted); }

	public boolean isEarlyExerciseRestricted( int conid) { return Boolean.TRUE.equals( earlyExerciseRestricted.get( conid)); }

	public void setExerciseInstruction( int conid, OptionExerciseInstruction instruction) { exerciseInstructions.put( conid, instruction); }

	/** The suggested instruction, or null. */
	public OptionExerciseInstruction getExerciseInstruction( int conid) { return exerciseInstructions.get( conid); }

	/** The contract ids that the message gave an instruction or an early exercise restriction for. */
	public Set<Integer> getConids()
	{
		Set<Integer> conids = new java.util.TreeSet<Integer>( exerciseInstructions.keySet());
		conids.addAll( earlyExerciseRestricted.keySet());
		return conids;
	}

	public void setIntValue( int conid, int value) { intValues.put( conid, value); }

	/** The value, or 0 when none was sent. */
	public int getIntValue( int conid)
	{
		Integer value = intValues.get( conid);

		return value == null ? 0 : value;
	}

	@Override
	public String toString()
	{
		return "primary=" + primary + " secondary=" + secondary + " restricted=" + earlyExerciseRestricted + " instructions=" + exerciseInstructions;
	}
}
