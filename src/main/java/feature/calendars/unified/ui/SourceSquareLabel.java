package feature.calendars.unified.ui;

/**
 * The square of one event source in a day's source bar.
 */
class SourceSquareLabel extends AlignedLabel {
    final EventSourceBar bar;

    SourceSquareLabel(EventSourceBar bar) {
        super(false);
        this.bar = bar;
    }
}
