package feature.slb;

/**
 * One line of a securities lending position, which a portfolio row shows as a child row of the
 * position's row, known by the lending server's id of the position.
 */
public class SlbLine implements SlbPosition {
    private final String positionId;

    public SlbLine(String positionId) {
        this.positionId = positionId;
    }

    @Override
    public String getPositionId() {
        return positionId;
    }
}
