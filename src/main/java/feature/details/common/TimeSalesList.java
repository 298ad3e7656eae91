package feature.details.common;

import java.util.ArrayList;

/**
 * The nodes of an order's details that one summary covers, in the order they are shown.
 */
public class TimeSalesList extends ArrayList<DetailNode> {
	private static final long serialVersionUID = 1L;
}
