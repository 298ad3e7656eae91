/*
 * Tests bits of a long update flags word and renders the set bits as a readable tag list. Each
 * named test is true only when its own bit is set.
 */
package rallero.esignal;

class UpdateFlags {
	private static final long ROS_BID_ASK_MORE_CURRENT_FLAG = 0x200000000L;
	private static final long ROS_REALTIME_FLAG = 0x100000000L;
	private static final long ROS_OPEN_FLAG = 0x4000000L;
	private static final long ROS_PREMARKET_FLAG = 0x2000000L;
	private static final long ROS_FORMT_FLAG = 0x1000000L;
	private static final long INTERNATIONAL_FROM_LRT_FLAG = 0x100000000000000L;

	private UpdateFlags() {}

	/**
	 * Tags are appended in a fixed order that differs from the field order. For example, with the
	 * open and realtime bits set the result is "< ROSOPEN ROSREALTIMETRADEORBIDASK>".
	 */
	public static String describeFlags(long flags) {
		StringBuilder builder = new StringBuilder("< ");
		if ((flags & ROS_BID_ASK_MORE_CURRENT_FLAG) > 0L)
			builder.append("ROSBIDASKMORECURRENT ");
		if ((flags & INTERNATIONAL_FROM_LRT_FLAG) > 0L)
			builder.append("INTERNATIONAL_FROM_LRT ");
		if ((flags & ROS_FORMT_FLAG) > 0L)
			builder.append("ROSFORMT ");
		if ((flags & ROS_PREMARKET_FLAG) > 0L)
			builder.append("ROSPREMARKET ");
		if ((flags & ROS_OPEN_FLAG) > 0L)
			builder.append("ROSOPEN ");
		if ((flags & ROS_REALTIME_FLAG) > 0L)
			builder.append("ROSREALTIMETRADEORBIDASK");
		return builder.append(">").toString();
	}

	public static boolean isRosRealtimeTradeOrBidAsk(long flags) {
		return (flags & ROS_REALTIME_FLAG) == ROS_REALTIME_FLAG;
	}

	public static boolean isRosBidAskMoreCurrent(long flags) {
		return (flags & ROS_BID_ASK_MORE_CURRENT_FLAG) == ROS_BID_ASK_MORE_CURRENT_FLAG;
	}

	public static boolean isRosFormat(long flags) {
		return (flags & ROS_FORMT_FLAG) == ROS_FORMT_FLAG;
	}

	public static boolean isRosPremarket(long flags) {
		return (flags & ROS_PREMARKET_FLAG) == ROS_PREMARKET_FLAG;
	}

	public static boolean isInternationalFromLrt(long flags) {
		return (flags & INTERNATIONAL_FROM_LRT_FLAG) == INTERNATIONAL_FROM_LRT_FLAG;
	}

	public static boolean isRosOpen(long flags) {
		return (flags & ROS_OPEN_FLAG) == ROS_OPEN_FLAG;
	}

	/**
	 * True only when every bit of flagsToCheck is present: masks 6 and 2 give true, masks 2 and 6
	 * give false, and a zero mask always gives true.
	 */
	public static boolean hasFlags(int updateFlags, int flagsToCheck) {
		return (updateFlags & flagsToCheck) == flagsToCheck;
	}

	public static boolean hasLongFlags(long updateFlags, long flagsToCheck) {
		return (updateFlags & flagsToCheck) == flagsToCheck;
	}
}
