package feature.blotter.confirm;

import java.awt.Color;
import java.util.Map;

import veldaren.question.QuestionPrompt;

/**
 * A question the blotter puts to the trader about a routed order. A question that asks for a
 * confirmation is always listed; any other only while its order is selected.
 */
public class BlotterQuestion extends QuestionPrompt
{
    /**
     * The change of an order that a question is about, with the colour its rows are painted in
     * while it waits for an answer.
     */
    public enum TYPE
    {
        MODIFY(new Color(255, 255, 153)),
        CANCEL(new Color(255, 153, 153));

        private final Color color;

        TYPE(Color color)
        {
            this.color = color;
        }

        public Color color()
        {
            return color;
        }
    }

    /**
     * Branch guard that the confirm classes read; it stays null, so they take their full path.
     */
    private static int[] guardArray;

    private final boolean confirmed;
    private boolean selected;

    public BlotterQuestion(Object id, String text, Map<Answer, String> labels, boolean confirmed)
    {
        super(id, text, labels);
        this.confirmed = confirmed;
    }

    public static int[] getGuardArray()
    {
        return guardArray;
    }

    public boolean isConfirmed()
    {
        return confirmed;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }
}
