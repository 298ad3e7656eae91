/*
 * Base for question listeners that maps each answer to one of four abstract callbacks. Subclasses
 * supply the reactions, and this class owns the guard against a prompt being handled more than
 * once.
 */
package feature.blotter;

import veldaren.question.Question;
import veldaren.question.QuestionListener;
import veldaren.question.QuestionPrompt;

import jutils.thread.AtomicFlag;

abstract class QuestionAnswerHandler
implements QuestionListener {
    /**
     * Each handler instance has its own flag, so one handler serves a single prompt.
     */
    private final AtomicFlag lock;
    final BlotterController owner;

    private QuestionAnswerHandler(BlotterController blotterController) {
        this.owner = blotterController;
        this.lock = new AtomicFlag();
    }

    /**
     * Final so subclasses cannot bypass the answer guard; they only implement the callbacks.
     */
    @Override
    public final void onAnswer(QuestionPrompt question, Question.Answer answer) {
        int n = BlotterController.flag();
        // only the first answer is handled
        boolean bl = this.lock.setValue(true);
        if (n == 0) {
            if (!bl) return;
        }
        // With flag zero, each listed case returns right after its callback, and any other answer
        // falls through to onNo.
        switch (answer) {
            case YES: {
                this.onYes();
                if (n == 0) return;
            }
            case CANCEL: {
                this.onCancel();
                if (n == 0) return;
            }
            case YES_AND_FORWARD: {
                this.onYesAndForward();
                if (n == 0) return;
            }
        }
        this.onNo();
    }

    protected abstract void onCancel();

    protected abstract void onYes();

    protected abstract void onNo();

    protected abstract void onYesAndForward();

    /**
     * The access argument is unused; subclasses pass null, and it only distinguishes this
     * constructor from the private one.
     */
    QuestionAnswerHandler(BlotterController blotterController, QuestionHandlerAccess access) {
        this(blotterController);
    }
}
