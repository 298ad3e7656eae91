package jclient.popup;

/**
 * Shows the right-click buttons beside the menu once the menu is on screen.
 */
final class PopupShownRunnable implements Runnable {
    final PopupVisibilityListener listener;

    PopupShownRunnable(PopupVisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.panel.showBeside();
    }
}
