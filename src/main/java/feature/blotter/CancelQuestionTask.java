/*
 * Runnable that answers its CancelListener's question with CANCELED when run.
 */
package feature.blotter;

import veldaren.question.Question;

class CancelQuestionTask implements Runnable {

    final CancelListener owner;

    CancelQuestionTask(final CancelListener owner) {

        this.owner = owner;
    }

    @Override
    public void run() {

        owner.question.answer(Question.Answer.CANCELED);
    }

}
