package norrivio.attribs.exercise;

import feature.optionexercise.instruction.OptionExerciseInstruction;
import feature.optionexercise.instruction.OptionExerciseOrder;

import java.util.ArrayList;
import java.util.List;

import jclient.OpenOrder;
import jclient.Order;

import jibtypes.ChoiceFilter;

import norrivio.Attributes;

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

    /* the order and quantity the choices are offered for: an editor's own holder keeps them */
    private OptionExerciseOrder order;
    private int quantity;

    public void setOrder(OptionExerciseOrder order)
    {
        this.order = order;
    }

    public OptionExerciseOrder getOrder()
    {
        return order;
    }

    public void setQuantity(int quantity)
    {
        this.quantity = quantity;
    }

    public int getQuantity()
    {
        return quantity;
    }

    /** Whether the holder offers its choices for the order (the order it was set to). */
    public boolean isSetOn(Order order)
    {
        return order != null && order == this.order;
    }

    /** The instructions offered for the order: REMOVE only while the order holds one of its own. */
    public OptionExerciseInstruction[] getChoices(OpenOrder openOrder, Attributes parameters, ChoiceFilter filter)
    {
        List<OptionExerciseInstruction> choices = new ArrayList<OptionExerciseInstruction>();
        for (OptionExerciseInstruction instruction : OptionExerciseInstruction.values())
        {
            if (instruction != OptionExerciseInstruction.REMOVE || parameters.contains(OptionExerciseInstructionHolder.class))
            {
                choices.add(instruction);
            }
        }
        return choices.toArray(new OptionExerciseInstruction[0]);
    }
}
