package norrivio.attribs.exercise;

import feature.optionexercise.instruction.OptionExerciseInstruction;
import feature.selector.FeatureFlags;

import jclient.OpenOrder;

import jibtypes.OrderContext;

import jmarketrules.MarketRules;

import norrivio.Attributes;
import norrivio.ChoiceAttribute;
import norrivio.IntegerAttribute;

import trader.common.tag.TagType;

/**
 * An attribute of an option exercise order holding an exercise instruction, kept as the
 * instruction's ordinal (the code the server gives it); unset stands for NONE.
 */
public abstract class InstructionAttribute extends IntegerAttribute implements ChoiceAttribute<OptionExerciseInstruction>
{
    protected InstructionAttribute(String name)
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.OPTION_EXERCISE, -1, false, name, TagType.NONE);
    }

    /** The instruction held, NONE when none is set. */
    public OptionExerciseInstruction getInstruction()
    {
        return isValueEmpty() ? OptionExerciseInstruction.NONE : OptionExerciseInstruction.resolveSuggestion(getValue());
    }

    /** Holds the instruction; null clears it. */
    public void setInstruction(OptionExerciseInstruction instruction)
    {
        setValue(instruction == null ? Integer.MAX_VALUE : instruction.ordinal());
    }

    /** Whether the instruction is the one an order has when none is set. */
    public boolean isDefault(OptionExerciseInstruction instruction)
    {
        return instruction == null || instruction == OptionExerciseInstruction.NONE;
    }

    @Override
    public String getDisplayValue(MarketRules marketRules, OpenOrder openOrder)
    {
        return isValueEmpty() ? "" : getInstruction().displayName();
    }

    @Override
    public OptionExerciseInstruction[] getChoices(OpenOrder openOrder, Attributes parameters, OrderContext orderType)
    {
        return OptionExerciseInstruction.values();
    }

    @Override
    public OptionExerciseInstruction getChoice()
    {
        return getInstruction();
    }

    @Override
    public void setChoice(OptionExerciseInstruction value)
    {
        setInstruction(value);
    }

    @Override
    public String getChoiceName(OptionExerciseInstruction choice)
    {
        return choice.choiceListDisplayName();
    }

    @Override
    public boolean isDefaultChoice(OptionExerciseInstruction choice)
    {
        return isDefault(choice);
    }

    @Override
    public Class<OptionExerciseInstruction> getChoiceClass()
    {
        return OptionExerciseInstruction.class;
    }
}
