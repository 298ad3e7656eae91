package feature.optionexercise.columns;

import feature.optionexercise.data.OptionExerciseTable;
import feature.optionexercise.instruction.OptionExerciseHandler;
import feature.optionexercise.instruction.OptionExerciseInstruction;
import feature.optionexercise.instruction.OptionExerciseOrder;

import jclient.OpenOrder;

import norrivio.attribs.exercise.OptionExerciseInstructionHolder;

import jutils.Log;

/**
 * The instruction combo as the instruction entry column edits with it: the column's names for
 * the combo's filling (setOrder), its page (setTable) and its writing onto the order (commit).
 */
public class InstructionCellEditor extends OptionExerciseComboBox
{
    public InstructionCellEditor(OptionExerciseInstructionHolder holder)
    {
        super(holder);
    }

    /** Offers the instructions of the handler's order for the row's quantity. */
    public void setOrder(OptionExerciseHandler handler, double quantity)
    {
        if (!(handler instanceof OptionExerciseOrder))
        {
            Log.error("Unexpected order:" + handler);
            return;
        }
        populateChoices((OptionExerciseOrder) handler, (int) quantity);
    }

    /** Shows the order's current instruction, or NONE when it has none. */
    public void setOpenOrder(OpenOrder order)
    {
        setSelectedItem(order.attributes().get(OptionExerciseInstructionHolder.INSTANCE, OptionExerciseInstruction.NONE));
    }

    public void setTable(OptionExerciseTable table)
    {
        setPage(table);
    }

    public OptionExerciseInstruction getValue()
    {
        return (OptionExerciseInstruction) getSelectedItem();
    }

    /** Writes the chosen instruction onto the order. */
    public void commit(OpenOrder order)
    {
        applyToOrder(order);
    }
}
