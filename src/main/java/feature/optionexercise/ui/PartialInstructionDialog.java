package feature.optionexercise.ui;

import feature.optionexercise.data.OptionExerciseDataRow;
import feature.optionexercise.instruction.OptionExerciseInstruction;
import feature.optionexercise.instruction.OptionExerciseOrder;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import norrivio.IntegerAttribute;
import norrivio.attribs.exercise.OptionExerciseInstructionHolder;
import norrivio.attribs.exercise.OptionExerciseQuantity;
import norrivio.attribs.exercise.OptionHoldQuantity;
import norrivio.attribs.exercise.OptionLapseQuantity;

/**
 * Asks how many of the row's options a partial instruction (exercise, lapse or hold part of the
 * position) covers: from one to one less than the position. OK writes the instruction and the
 * quantity onto the order; the row shows them.
 */
public class PartialInstructionDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    private final OptionExerciseOrder order;
    private final OptionExerciseDataRow row;
    private final OptionExerciseInstruction instruction;
    private final JSpinner quantity;

    public PartialInstructionDialog(Window owner, OptionExerciseOrder order, OptionExerciseDataRow row,
            OptionExerciseInstruction instruction) {
        super(owner, instruction.displayName(), ModalityType.APPLICATION_MODAL);
        this.order = order;
        this.row = row;
        this.instruction = instruction;
        int position = Math.max(2, (int) Math.abs(order.getQuantity()));
        quantity = new JSpinner(new SpinnerNumberModel(1, 1, position - 1, 1));
        JButton ok = new JButton("OK");
        ok.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                apply(((Number) quantity.getValue()).intValue());
                dispose();
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        JPanel center = new JPanel(new FlowLayout(FlowLayout.LEFT));
        center.add(new JLabel(instruction.displayName()));
        center.add(quantity);
        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(owner);
    }

    /** The quantity attribute that the partial instruction is given with. */
    static IntegerAttribute quantityAttribute(OptionExerciseInstruction instruction) {
        if (instruction == OptionExerciseInstruction.LAPSE_PARTIAL) {
            return new OptionLapseQuantity();
        }
        if (instruction == OptionExerciseInstruction.HOLD_PARTIAL) {
            return new OptionHoldQuantity();
        }
        return new OptionExerciseQuantity();
    }

    /** Writes the instruction and the quantity onto the order. */
    void apply(int count) {
        OptionExerciseInstructionHolder holder = new OptionExerciseInstructionHolder();
        holder.setInstruction(instruction);
        IntegerAttribute attribute = quantityAttribute(instruction);
        attribute.setValue(count);
        order.attributes().removeAll(new norrivio.Attribute<?>[] { OptionExerciseQuantity.INSTANCE,
                OptionLapseQuantity.INSTANCE, OptionHoldQuantity.INSTANCE });
        order.attributes().put(holder);
        order.attributes().put(attribute);
        order.setModified(true);
        if (row != null) {
            row.updateValues();
        }
    }
}
