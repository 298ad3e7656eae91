package norrivio.attribs.exercise;

import feature.optionexercise.instruction.OptionExerciseHandler;
import feature.optionexercise.instruction.OptionExerciseInstruction;
import feature.optionexercise.instruction.OptionExerciseOrder;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Order;

import jfix.PriceFormat;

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

    /** Takes the quantity of a row, in whole contracts. */
    public void setQuantity(double quantity)
    {
        this.quantity = (int) quantity;
    }

    /* the instruction order whose values the holder reads out: the row's, set before each read */
    private OptionExerciseHandler handler;
    /* the price range (and trigger) of a partial or dividend exercise, in the contract's price units; unset by default */
    private int lowPrice = Integer.MAX_VALUE;
    private int highPrice = Integer.MAX_VALUE;
    private int triggerPrice = Integer.MAX_VALUE;

    public void setHandler(OptionExerciseHandler handler)
    {
        this.handler = handler;
    }

    public OptionExerciseHandler getHandler()
    {
        return handler;
    }

    /** Whether an instruction must be given for the order: it needs an action (its auto exercise is due). */
    public boolean isRequired(OptionExerciseHandler handler)
    {
        return handler instanceof OptionExerciseOrder && ((OptionExerciseOrder) handler).needsAction();
    }

    /** The instruction the handler's order holds, shown by its name; null while it holds none. */
    public Object getValue(Instrument2 contract, OpenOrder order)
    {
        OptionExerciseInstruction instruction = order.getAttributes().get(INSTRUCTION, OptionExerciseInstruction.NONE);
        return instruction == OptionExerciseInstruction.NONE ? null : instruction.displayName();
    }

    /** How the prices of the handler's contract are written. */
    public PriceFormat getPriceFormat()
    {
        return new PriceFormat(handler instanceof OpenOrder && ((OpenOrder) handler).getInstrument() != null
                ? ((OpenOrder) handler).getInstrument().getPrecision() : 2);
    }

    /** Sets the price range (and trigger) that a partial or dividend exercise is given. */
    public void setPriceRange(int lowPrice, int highPrice, int triggerPrice)
    {
        this.lowPrice = lowPrice;
        this.highPrice = highPrice;
        this.triggerPrice = triggerPrice;
    }

    public int getLowPrice()
    {
        return lowPrice;
    }

    public int getHighPrice()
    {
        return highPrice;
    }

    public int getTriggerPrice()
    {
        return triggerPrice;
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
