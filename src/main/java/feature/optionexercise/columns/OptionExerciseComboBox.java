/*
 * Lets the user pick an option exercise instruction for an order and writes the pick into the
 * order's attributes. populateChoices fills the items from the holder for one order and quantity,
 * and the renderer draws them. applyToOrder then compares the selected item with the instruction
 * stored on the order. Partial choices are not written here; they open a dialog, which needs the
 * table given through setPage first. The static mode field is shared by every combo and by the
 * renderer: null is the value set at class load, and a non-null value sends both classes down
 * reduced branches.
 */
package feature.optionexercise.columns;

import feature.details.common.DetailsHelper;
import feature.optionexercise.data.OptionExerciseTable;
import feature.optionexercise.instruction.OptionExerciseInstruction;
import feature.optionexercise.instruction.OptionExerciseOrder;
import feature.optionexercise.ui.PartialInstructionDialog;

import norrivio.Attribute;
import norrivio.attribs.exercise.OptionExerciseInstructionHolder;
import norrivio.attribs.exercise.OptionExerciseOutOfTheMoneyOverride;
import norrivio.attribs.exercise.OptionExerciseQuantity;
import norrivio.attribs.exercise.OptionHoldQuantity;
import norrivio.attribs.exercise.OptionLapseInTheMoneyOverride;
import norrivio.attribs.exercise.OptionLapseQuantity;
import norrivio.components.AttributeComboBox;

import java.awt.Window;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import jclient.Order;

import jibtypes.ChoiceFilter;

import jutils.Utils;

import twslaunch.jutils.CollectionHelper;

public class OptionExerciseComboBox extends AttributeComboBox<OptionExerciseInstruction>
{
    private static final int NO_INDEX = -1;
    /**
     * Quantity and override attributes that belong to one instruction. applyToOrder removes them
     * all whenever the selected instruction differs from the stored one.
     */
    private static final Attribute<?> instructionAttributes[] = {
        OptionExerciseQuantity.INSTANCE, OptionLapseQuantity.INSTANCE, OptionHoldQuantity.INSTANCE, OptionExerciseOutOfTheMoneyOverride.INSTANCE, OptionLapseInTheMoneyOverride.INSTANCE
    };
    private OptionExerciseTable page;
    private OptionExerciseInstructionHolder holder;
    /**
     * Static, so one value is seen by all combos and renderers; populateChoices is where it can
     * become non-null.
     */
    private static int mode[];

    static
    {
        setMode(null);
    }

    public void setPage(OptionExerciseTable page)
    {
        this.page = page;
    }

    public OptionExerciseComboBox(OptionExerciseInstructionHolder holder)
    {
        super(holder, false);
        // The holder returned by ensureHolder is the one populateChoices configures and asks for
        // choices.
        this.holder = (OptionExerciseInstructionHolder)DetailsHelper.ensureHolder(holder);
        setRenderer(new OptionExerciseCellRenderer(this));
        putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);
    }

    @Override
    public void applyToOrder(Order order)
    {
        int[] mode = getMode();
        if (mode == null && !(order instanceof OptionExerciseOrder))
        {
            Utils.err((new StringBuilder()).append("Unexpected order:").append(order).toString());
            return;
        }
        OptionExerciseOrder exerciseOrder = (OptionExerciseOrder)order;
        OptionExerciseInstructionHolder instructionHolder = (OptionExerciseInstructionHolder)getAttribute();
        Object current = instructionHolder;
        if (mode == null)
        {
            // With mode null, nothing is written to an order that the holder is not set on.
            if (!instructionHolder.isSetOn(order))
            {
                return;
            }
            // An order without the instruction attribute counts as NONE for the comparison below.
            current = order.attributes().get(OptionExerciseInstructionHolder.INSTANCE, OptionExerciseInstruction.NONE);
        }
        OptionExerciseInstruction instruction = (OptionExerciseInstruction)current;
        OptionExerciseInstruction selected = (OptionExerciseInstruction)getSelectedItem();
        if (mode != null)
        {
            // with a mode set only the quantity attributes are cleared
            if (selected != OptionExerciseInstruction.REMOVE)
            {
                order.attributes().removeAll(instructionAttributes);
                order.setModified(true);
            }
            Utils.err((new StringBuilder()).append("Unexpected order:").append(order).toString());
            return;
        }
        if (selected == OptionExerciseInstruction.REMOVE)
        {
            // REMOVE drops the instruction attribute, whatever it held, and marks the order
            // unmodified. The quantity attributes are left as they are.
            order.attributes().remove(OptionExerciseInstructionHolder.INSTANCE);
            order.setModified(false);
            return;
        }
        // Partial choices write nothing here. They open a PartialInstructionDialog window for the order's
        // row instead; a null page logs an error and aborts.
        if (selected == OptionExerciseInstruction.EXERCISE_PARTIAL || selected == OptionExerciseInstruction.LAPSE_PARTIAL || selected == OptionExerciseInstruction.HOLD_PARTIAL)
        {
            Window window = SwingUtilities.getWindowAncestor(this);
            if (getMode() != null)
            {
                return;
            }
            if (page == null)
            {
                Utils.err("Page is null");
                return;
            }
            (new PartialInstructionDialog(window, exerciseOrder, page.getRow(exerciseOrder), selected)).setVisible(true);
            return;
        }
        // Reselecting the stored instruction changes nothing. Otherwise the quantity attributes
        // are cleared first. A default choice is then recorded by removing the attribute: an order
        // holding a non-default instruction that is switched to the default ends with neither
        // instruction nor quantities, and is marked unmodified.
        if (selected != instruction)
        {
            order.attributes().removeAll(instructionAttributes);
            if (instructionHolder.isDefaultValue(selected))
            {
                order.attributes().remove(OptionExerciseInstructionHolder.INSTANCE);
                order.setModified(false);
                if (getMode() != null)
                {
                    order.attributes().put(OptionExerciseInstructionHolder.class, selected);
                    order.setModified(true);
                }
            } else
            {
                order.attributes().put(OptionExerciseInstructionHolder.class, selected);
                order.setModified(true);
            }
        }
    }

    public void populateChoices(OptionExerciseOrder order, int quantity)
    {
        int[] mode = getMode();
        removeAllItems();
        holder.setQuantity(quantity);
        holder.setOrder(order);
        OptionExerciseInstruction choices[] = holder.getChoices(order, order.attributes(), ChoiceFilter.ALL);
        // Partial choices start hidden only for a quantity of 1.
        boolean hidePartial = quantity == 1;
        if (mode == null)
        {
            // partial choices stay available when the child orders hold more than one contract
            if (hidePartial)
            {
                int total = 0;
                if (!CollectionHelper.isEmpty((Collection)order.getChildOrders()))
                {
                    for (Iterator iterator = order.getChildOrders().iterator(); iterator.hasNext();)
                    {
                        Order child = (Order)iterator.next();
                        if (!child.isInactive())
                        {
                            // Only active children count. For example, quantity 1 with active
                            // children of 1 and 2 and an inactive one of 5 gives a total of 3, so
                            // partial choices stay visible.
                            total += child.getQuantity();
                        }
                    }
                }
                if (total > 1)
                {
                    hidePartial = false;
                }
            }
        } else
        {
            hidePartial = CollectionHelper.isEmpty((Collection)order.getChildOrders());
        }
        // With a mode set, the filter below always passes and the loop stops after one item, so
        // only the first choice is added.
        for (int j = 0; j < choices.length;)
        {
            OptionExerciseInstruction instruction = choices[j];
            if (!hidePartial || mode != null || instruction != OptionExerciseInstruction.EXERCISE_PARTIAL && instruction != OptionExerciseInstruction.LAPSE_PARTIAL && instruction != OptionExerciseInstruction.HOLD_PARTIAL)
            {
                addItem(instruction);
            }
            j++;
            if (mode != null)
            {
                break;
            }
        }
        // A non-null Utils instance switches the shared mode for every combo and renderer, so
        // later calls anywhere take the mode branches.
        if (Utils.getInstance() != null)
        {
            setMode(new int[3]);
        }
    }

    public static void setMode(int modes[])
    {
        mode = modes;
    }

    public static int[] getMode()
    {
        return mode;
    }
}
