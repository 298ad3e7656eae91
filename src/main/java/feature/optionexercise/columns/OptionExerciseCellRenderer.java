/*
 * Renders option exercise instructions in the combo's list and display cell. Each instruction is
 * swapped for its choice-list display name before DefaultListCellRenderer draws it, and REMOVE is
 * blanked. In the display cell (index -1), empty text becomes the no-selection tag text. Every
 * call reads the static mode from OptionExerciseComboBox afresh, so a change made there alters
 * cells drawn afterwards.
 */
package feature.optionexercise.columns;

import feature.font.FontType;
import feature.optionexercise.instruction.OptionExerciseInstruction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import veldaren.plaf.RendererPaintHints;
import veldaren.table.sparse.FloatingLabelUI;

import jutils.Utils;

import trader.common.tag.TagType;
import trader.permticket.flowline.FlowLineCell;
import trader.permticket.flowline.IFlowLineOrderColumn;
import trader.permticket.flowline.SparseRenderer;

class OptionExerciseCellRenderer extends DefaultListCellRenderer implements RendererPaintHints
{
    private final FloatingLabelUI labelUI = new FloatingLabelUI(new Rectangle(2, 0, 0, 0));
    /**
     * Flow-line cell built for the option exercise font type; the constructor reshapes it so only
     * its arrow component stays inside it, at the south position.
     */
    private final FlowLineCell font = SparseRenderer.buildCell(FontType.OPTION_EXERCISE);
    final OptionExerciseComboBox owner;
    
    @Override
    public boolean paintsFocus()
    {
        return false;
    }

    @Override
    public boolean paintsFlowLine()
    {
        return true;
    }

    @Override
    public boolean paintsSelection()
    {
        return false;
    }

    public OptionExerciseCellRenderer(OptionExerciseComboBox owner)
    {
        this.owner = owner;
        font.getMainComponent().setUI(labelUI);
        font.setArrowVisible(false);
        font.setDecoration(IFlowLineOrderColumn.FlowLineDecoration.CHOICE_ARROW);
        int[] mode = OptionExerciseComboBox.getMode();
        // removeAll also detaches the main component, so after the next line the arrow component
        // is the cell's only child.
        font.removeAll();
        font.add(font.getArrowComponent(), "South");
        font.putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);
        font.getMainComponent().putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);
        if (mode != null)
        {
            Utils.setShared(new Utils[3]);
        }
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        // While mode is null, values that are not instructions, null included, pass through
        // unchanged. With a mode set, every value is cast, so it must be an
        // OptionExerciseInstruction.
        Object display = value;
        if (OptionExerciseComboBox.getMode() == null)
        {
            if (value instanceof OptionExerciseInstruction)
            {
                display = ((OptionExerciseInstruction)value).choiceListDisplayName();
            }
        }
        else
        {
            display = ((OptionExerciseInstruction)value).choiceListDisplayName();
        }
        Component component = super.getListCellRendererComponent(list, display, index, isSelected, cellHasFocus);
        // With mode null, REMOVE is drawn as a single space when the component is a JLabel and
        // returns before the prompt step. With a mode set, it keeps its display name.
        if (value == OptionExerciseInstruction.REMOVE)
        {
            if (OptionExerciseComboBox.getMode() != null)
            {
                return component;
            }
            if (!(component instanceof JLabel))
            {
                return component;
            }
            ((JLabel)component).setText(" ");
            if (OptionExerciseComboBox.getMode() == null)
            {
                return component;
            }
        }
        // only the combo's own display cell (index -1) gets the prompt text
        if (OptionExerciseComboBox.getMode() == null)
        {
            if (index != -1)
            {
                return component;
            }
            // A JLabel display cell becomes index 1 so the block below runs. For example, a null
            // selection renders empty text, which becomes the NO_SELECTION tag text in black.
            index = component instanceof JLabel ? 1 : 0;
        }
        if (index != 0)
        {
            JLabel label = (JLabel)component;
            if (OptionExerciseComboBox.getMode() == null)
            {
                if (Utils.isEmpty(label.getText()))
                {
                    label.setText(TagType.NO_SELECTION.getText());
                }
            }
            label.setForeground(Color.BLACK);
        }
        return component;
    }
}
