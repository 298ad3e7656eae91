package norrivio.attribs.exercise;

import feature.optionexercise.instruction.OptionExerciseInstruction;

/**
 * The instruction the user gave for an option position: exercise, lapse, hold or a part of them.
 */
public class OptionExerciseInstructionHolder extends InstructionAttribute
{

    public static final OptionExerciseInstructionHolder INSTANCE = new OptionExerciseInstructionHolder();

    /** The attribute that an order's attributes are asked for the instruction by. */
    public static final OptionExerciseInstructionHolder KEY = INSTANCE;

    public static final OptionExerciseInstructionHolder INSTRUCTION = INSTANCE;

    /** The class an order's attributes keep the instruction under. */
    public static final Class<OptionExerciseInstructionHolder> ATTRIBUTE_ID = OptionExerciseInstructionHolder.class;

    public OptionExerciseInstructionHolder()
    {
        super("Exercise Instruction");
    }

    /** Whether choosing the instruction leaves the order without one of its own. */
    public boolean isDefaultValue(OptionExerciseInstruction instruction)
    {
        return isDefault(instruction);
    }
}
