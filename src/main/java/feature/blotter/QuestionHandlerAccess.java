package feature.blotter;

/**
 * Marks the package-visible constructor of {@link QuestionAnswerHandler}, whose own constructor is
 * private; its callers pass null.
 */
final class QuestionHandlerAccess {

    private QuestionHandlerAccess() {
    }
}
