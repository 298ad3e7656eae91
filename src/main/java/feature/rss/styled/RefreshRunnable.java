package feature.rss.styled;

class RefreshRunnable implements Runnable {
    final RefreshCallback panel;

    RefreshRunnable(RefreshCallback panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        // The rows are rebuilt only when the model size differs from the displayed row count,
        // unless flags are null.
        if (DateFilter.getFlags() == null
            || RefreshCallback.getModel(panel).size() != RefreshCallback.getRowPanel(panel).getComponentCount())
            RefreshCallback.refresh(panel);
    }
}
