/*
 * Holds widths of a grid's parts and combines them into a total width whose rule depends on
 * SparseTable.orientation().
 */
package veldaren.table.sparse;

class GridLayoutInfo {

	/**
	 * Package-private, as the getters and setters below are private.
	 */
	int header, left, center, right, extra;

	private GridLayoutInfo() {
	}

	private int getHeader() {
		return header;
	}

	private int getLeft() {
		return left;
	}

	private int getCenter() {
		return center;
	}

	private int getRight() {
		return right;
	}

	private int getExtra() {
		return extra;
	}

	private void setHeader(int header) {
		this.header = header;
	}

	private void setLeft(int left) {
		this.left = left;
	}

	private void setCenter(int center) {
		this.center = center;
	}

	private void setRight(int right) {
		this.right = right;
	}

	private void setExtra(int extra) {
		this.extra = extra;
	}

	/**
	 * With orientation 0 the total is header + center + left + right, but when left and right are
	 * both nonzero the wider side counts twice: header 10, center 50, left 5, right 8 gives 10 +
	 * 50 + 8 * 2 = 76. Any other orientation returns left alone.
	 */
	int getTotalWidth() {
		final int flag = SparseTable.orientation();
		int canBarWidth = left;
		if (flag == 0) {
			if (canBarWidth != 0) {
				canBarWidth = right;
				if (flag != 0)
					return canBarWidth;
				// both sides in use: the wider side is reserved on each side
				if (canBarWidth != 0)
					return header + center + Math.max(this.right, this.left) * 2;
			}
			canBarWidth = header + center + right + left;
		}
		return canBarWidth;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();

		sb.append("GridLayoutInfo:");

		sb.append("Total width:").append(getTotalWidth());

		sb.append("header:").append(header);
		sb.append("left:").append(left);
		sb.append("right:").append(right);
		return sb.toString();
	}

}
