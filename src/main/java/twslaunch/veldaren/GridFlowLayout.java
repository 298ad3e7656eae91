package twslaunch.veldaren;

/**
 * The grid flow layout of the launcher's panels; see {@link scanner.sidecar.GridFlowLayout}.
 */
public class GridFlowLayout extends scanner.sidecar.GridFlowLayout {
	public GridFlowLayout(int limit, int width, int gap) {
		super(limit, width, gap);
	}
}
