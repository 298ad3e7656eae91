package feature.blotter.confirm;

/**
 * The list panels of blotter questions, by the kind of window that shows them.
 */
public final class BlotterQuestionListPanel
{
    /**
     * The window a blotter question list is shown in: the classic confirmation window, or the new
     * type, which always uses the ibis style.
     */
    public enum BlotterQuestionsWindowType
    {
        CLASSIC_WINDOW,
        NEW_WINDOW
    }

    private BlotterQuestionListPanel()
    {
    }
}
