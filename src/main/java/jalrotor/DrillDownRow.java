package jalrotor;

/**
 * A table row that can be drilled into: the drill-down column asks it for the marker text of a
 * row's cell and hands a click on the cell to it.
 */
public interface DrillDownRow {

	/** Drills into the row's data. */
	void refresh(Object userData);

	/** The text of the row's drill-down cell. */
	Text getText(Object userData);

	/** The text of a drill-down cell. */
	final class Text {
		private final String string;

		public Text(String string) {
			this.string = string;
		}

		public String getString() {
			return string;
		}
	}
}
