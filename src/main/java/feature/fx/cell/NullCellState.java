package feature.fx.cell;

/**
 * The state of a cell that shows nothing: its text is empty and activation is ignored.
 */
final class NullCellState extends AbstractCellState {

    @Override
    public String getText() {
        return "";
    }

    @Override
    public void setActive(boolean active) {
    }
}
