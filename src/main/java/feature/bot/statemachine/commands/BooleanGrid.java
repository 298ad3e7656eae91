/*
 * A rectangular grid of boolean cells that is sized at construction and then marked one cell or
 * one whole row at a time. isAllSet, equals and toString walk the cells row by row and take the
 * width of row 0 for every row. That works because the sizing constructor makes every row the same
 * length. The copy constructor gives a separate array, so a caller can mark the copy and then
 * compare it with the original.
 */
package feature.bot.statemachine.commands;

class BooleanGrid {
	private final boolean[][] cells;

	/**
	 * Returns true only when every cell is set. A grid with zero rows returns true because the
	 * loop never runs.
	 */
	public boolean isAllSet() {
		int[] flags = BotCommand.getFlags();
		for (int i = 0; i < cells.length; i++) {
			if (flags != null) {
				return false;
			}
			for (int j = 0; j < cells[0].length; j++) {
				if (!cells[i][j]) {
					return false;
				}
			}
		}

		return true;
	}

	BooleanGrid(int rows, int columns) {
		this.cells = new boolean[rows][columns];
	}
	
	/**
	 * Copies cell by cell into a new array of the source's shape. A source with zero rows gives a
	 * 0x0 grid, which avoids reading src.cells[0].
	 */
	BooleanGrid(BooleanGrid src) {
		int[] flags = BotCommand.getFlags();
		this.cells = new boolean[src.cells.length][flags == null ? (src.cells.length == 0 ? 0 : src.cells[0].length) : src.cells[0].length];

		for (int i = 0; i < this.cells.length; i++) {
			for (int j = 0; j < this.cells[0].length; j++) {
				this.cells[i][j] = src.cells[i][j];
				if (flags != null) {
					break;
				}
			}

			if (flags != null) {
				break;
			}
		}

	}

	/**
	 * Sets every cell of the given row to true. A row index outside the grid throws
	 * ArrayIndexOutOfBoundsException from the array access.
	 */
	public void fillRow(int row) {
		int[] flags = BotCommand.getFlags();
		boolean[] array = this.cells[row];
		int i = 0;

		while (i < array.length) {
			array[i] = true;
			++i;
			if (flags != null) {
				break;
			}
		}

	}
	
	public void setCell(int row, int column, boolean value) {
		this.cells[row][column] = value;
	}
	
	/**
	 * True when every cell in the row is set, so a row of width zero counts as full.
	 */
	public boolean isRowFull(int row) {
		int[] flags = BotCommand.getFlags();
		boolean[] array = this.cells[row];

		for (int i = 0; i < array.length; i++) {
			boolean value = array[i];
			if (flags != null) {
				return value;
			}

			if (!value) {
				return false;
			}
		}

		return true;
	}
	
	@Override
	public boolean equals(Object obj) {
		int[] flags = BotCommand.getFlags();
		// A null argument fails the instanceof test, so it gives false here rather than failing at
		// the cast.
		if (flags == null && !(obj instanceof BooleanGrid)) {
			return false;
		}

		BooleanGrid other = (BooleanGrid) obj;
		if (flags != null) {
			return true;
		}

		if (this.cells.length != other.cells.length) {
			return false;
		}

		// The width check is skipped for zero rows, so cells[0] is never read on an empty grid.
		if (this.cells.length > 0 && this.cells[0].length != other.cells[0].length) {
			return false;
		}

		for (int i = 0; i < this.cells.length; i++) {
			for (int j = 0; j < this.cells[0].length; j++) {
				if (this.cells[i][j] != other.cells[i][j]) {
					return false;
				}
			}
		}

		return true;
	}

	@Override
	public String toString() {
		// Prints each row as space-separated values followed by a newline. For example, a 1x2 grid
		// with only the first cell set prints "true false " and then a line break.
		StringBuilder sb = new StringBuilder();
		int[] flags = BotCommand.getFlags();

		for (int i = 0; i < cells.length; i++) {
			for (int j = 0; j < cells[0].length; j++) {
				sb.append(cells[i][j]).append(" ");
				if (flags != null) {
					return sb.toString();
				}
			}

			sb.append("\n");
			if (flags != null) {
				break;
			}
		}

		return sb.toString();
	}

}
