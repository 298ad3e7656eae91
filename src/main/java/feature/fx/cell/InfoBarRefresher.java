package feature.fx.cell;

/**
 * Rebuilds an info bar when its state's text or its colours change.
 */
class InfoBarRefresher extends ColorListener implements StateTextListener {

    private final InfoBar bar;

    /** The callback of the bar; the colour model is the bar's until one is handed in. */
    InfoBarRefresher(InfoBar bar, ColorModel model) {
        this.bar = bar;
        if (model != null) {
            InfoBar.setColorModelOf(bar, model);
        }
    }

    @Override
    public void textChanged(boolean refreshState) {
        bar.refresh(true);
    }

    @Override
    public void onColorModelChanged(ColorModel model) {
        InfoBar.setColorModelOf(bar, model);
        // the labels take the new text colour only when they are built again
        InfoBar.setLastTextOf(bar, null);
        bar.refresh(true);
    }
}
