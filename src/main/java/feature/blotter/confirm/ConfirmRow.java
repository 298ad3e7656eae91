package feature.blotter.confirm;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One row of the confirm panel: the text of its question. A click on it selects its question in
 * the panel's queue.
 */
class ConfirmRow extends JPanel
{
    private static final long serialVersionUID = 1L;

    private final BlotterQuestion question;
    private final JLabel text;

    ConfirmRow(final BlotterConfirmPanel panel, BlotterQuestion question)
    {
        super(new BorderLayout());
        this.question = question;
        this.text = new JLabel(question.getText());
        text.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        text.setForeground(panel.getColorStyle().foreground());
        add(text, BorderLayout.WEST);
        setOpaque(question.isSelected());
        addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                panel.applyPayload(ConfirmRow.this);
            }
        });
    }

    BlotterQuestion getQuestion()
    {
        return question;
    }

    JLabel getTextLabel()
    {
        return text;
    }
}
