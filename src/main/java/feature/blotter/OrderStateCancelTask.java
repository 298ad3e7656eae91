package feature.blotter;

import veldaren.question.Question;

/**
 * Runnable that answers the observer's question as CANCELED.
 */
class OrderStateCancelTask implements Runnable {

    final OrderStateCancelObserver owner;

    OrderStateCancelTask(final OrderStateCancelObserver owner) {

        this.owner = owner;
    }

    @Override
    public void run() {

        owner.question.answer(Question.Answer.CANCELED);
    }

}
