package feature.blotter.confirm;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.UIManager;

import veldaren.plaf.ContentBuilder;
import veldaren.question.Question;

/**
 * Builds the rows of a confirm panel, one for each question it lists, in the panel's column of
 * rows. The row of the question selected in the queue stands out, and the texts of all rows are
 * sized to the widest one.
 */
class ConfirmTablePanel implements ContentBuilder
{
    private final BlotterConfirmPanel panel;
    private final List<ConfirmRow> rows = new ArrayList<>();

    ConfirmTablePanel(BlotterConfirmPanel panel)
    {
        this.panel = panel;
    }

    void addQuestion(BlotterQuestion question)
    {
        ConfirmRow row = new ConfirmRow(panel, question);
        rows.add(row);
        panel.getRowsPanel().add(row);
    }

    /** Only blotter questions are listed. */
    @Override
    public void addQuestion(Question question)
    {
        if (question instanceof BlotterQuestion)
        {
            addQuestion((BlotterQuestion) question);
        }
    }

    /** Gives the focus to the selected row, or to the first one. */
    @Override
    public void onActivate()
    {
        ConfirmRow target = findRow(panel.getQueue().getSelected());
        if (target == null && !rows.isEmpty())
        {
            target = rows.get(0);
        }
        if (target != null)
        {
            target.requestFocusInWindow();
        }
    }

    /**
     * Called once the panel has built its rows again: the rows it took away are dropped, and the
     * selected question's row is marked.
     */
    void onRowsAdded()
    {
        rows.removeIf(row -> row.getParent() != panel.getRowsPanel());
        ConfirmRow selected = findRow(panel.getQueue().getSelected());
        if (selected != null)
        {
            selectRow(selected);
        }
    }

    void selectRow(ConfirmRow selected)
    {
        for (ConfirmRow row : rows)
        {
            boolean isSelected = row == selected;
            row.setOpaque(isSelected);
            row.setBackground(isSelected ? UIManager.getColor("Table.selectionBackground") : null);
            row.repaint();
        }
    }

    /** Gives every row's text the width of the widest one, so the rows line up. */
    void sizeColumns()
    {
        int width = 0;
        for (ConfirmRow row : rows)
        {
            row.getTextLabel().setPreferredSize(null);
            width = Math.max(width, row.getTextLabel().getPreferredSize().width);
        }
        for (ConfirmRow row : rows)
        {
            Dimension size = row.getTextLabel().getPreferredSize();
            row.getTextLabel().setPreferredSize(new Dimension(width, size.height));
        }
    }

    private ConfirmRow findRow(Question question)
    {
        for (ConfirmRow row : rows)
        {
            if (row.getQuestion() == question)
            {
                return row;
            }
        }
        return null;
    }
}
