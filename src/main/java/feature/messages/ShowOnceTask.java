/*
 * Runs an action for an option while keeping one run per option key at a time: it skips when
 * ChangeParameters.getState() is nonzero or the key is already active, otherwise asks the option
 * to confirm and runs the action if confirmed. The option is then marked not to show again whether
 * or not anything was shown.
 */
package feature.messages;

final class ShowOnceTask implements Runnable {
    final Runnable action;
    final MessageOption option;
    final boolean forceShow;

    ShowOnceTask(MessageOption option, boolean forceShow, Runnable action) {
        this.option = option;
        this.forceShow = forceShow;
        this.action = action;
    }

    @Override
    public void run() {
        int i = ChangeParameters.getState();
        boolean active = MessageOptions.activeKeys().contains(this.option.getKey());
        if ((i != 0) || (active)) {
            return;
        }
        // the key stays registered while the message is being handled
        MessageOptions.activeKeys().add(this.option.getKey());
        try {
            boolean show = this.option.isEnabled();
            if ((show) || (this.forceShow)) {
                show = this.option.confirm(this.forceShow);
                if (show) {
                    this.action.run();
                }
            }
            this.option.setShowAgain(false);
        } finally {
            // In finally so the key is released even when confirm or the action throws.
            MessageOptions.activeKeys().remove(this.option.getKey());
        }
    }
}
