package feature.optionexercise.instruction;

/**
 * The instruction order of an option exercise row, as a hotkey changes and sends it:
 * OptionExerciseOrder is the one.
 */
public interface ExerciseInstructionOrder {
    /** The attributes the instruction is kept in. */
    norrivio.Attributes attributes();

    /** Marks the instruction as changed since it was last sent, or not. */
    void setDirty(boolean dirty);

    /** Sends the instruction to the server. */
    void transmit();
}
