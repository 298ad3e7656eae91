/*
 * Runnable that answers its PendingModifierCancelObserver's question with CANCELED when run.
 */
package feature.blotter;

import veldaren.question.Question;

class PendingModifierCancelTask implements Runnable {

    final PendingModifierCancelObserver owner;

    PendingModifierCancelTask(final PendingModifierCancelObserver owner) {

        this.owner = owner;
    }

    @Override
    public void run() {

        owner.question.answer(Question.Answer.CANCELED);
    }

}
