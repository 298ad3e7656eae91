package portfolio;

import java.util.Set;

import javax.swing.SwingUtilities;

import jclient.AccountUpdate;

/**
 * The listener of one topic of a model portfolio group: each value is applied to the group on the
 * event thread. The topics that have not answered yet are shared by the group's listeners; once
 * the last one answered, the loading panel goes and the controller is ready.
 */
class TopicSubscribe implements AccountTopics.Listener {
    final PortfolioSubscriptionController controller;
    final String topic;
    final Set<String> pending;

    TopicSubscribe(PortfolioSubscriptionController controller, String topic, Set<String> pending) {
        this.controller = controller;
        this.topic = topic;
        this.pending = pending;
    }

    @Override
    public void onUpdate(String topic, AccountUpdate update) {
        SwingUtilities.invokeLater(() -> apply(update));
    }

    private void apply(AccountUpdate update) {
        // A controller that was replaced ignores the values.
        if (controller != PortfolioGroupBase.stateOf(controller.parent)) {
            return;
        }
        if (controller.parent.active) {
            controller.parent.applyEntry(update);
        }
        boolean done;
        synchronized (pending) {
            done = pending.remove(topic) && pending.isEmpty();
        }
        if (done) {
            controller.hideLoading();
            controller.setReady(true);
        }
    }
}
