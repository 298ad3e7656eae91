package feature.calendars.unified.ui;

/**
 * The square of one event source in a day's source bar.
 */
class TableView extends AlignedLabel {
    final EventSourceBar bar;

    TableView(EventSourceBar bar) {
        super(false);
        this.bar = bar;
    }
}
