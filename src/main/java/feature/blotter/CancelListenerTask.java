/*
 * Runnable that answers its PendingModifierCancelListener's question with CANCELED when run.
 */
package feature.blotter;

import veldaren.question.Question;

class CancelListenerTask implements Runnable {

    final PendingModifierCancelListener owner;

    CancelListenerTask(final PendingModifierCancelListener owner) {

        this.owner = owner;
    }

    @Override
    public void run() {

        owner.question.answer(Question.Answer.CANCELED);
    }

}
