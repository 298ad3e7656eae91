package pelbetec.order;

import jibtypes.OrderType;

import pelbetec.AutoStop;

/**
 * Maps the automatic stops to the order types of the stop orders they attach, and back: a stop
 * order attaches as a stop, a trailing stop as a trailing stop; any other type attaches none.
 */
public enum StopMapper {
    NONE(AutoStop.NONE, OrderType.NONE),
    STOP(AutoStop.AUTO_STOP_STOP, OrderType.STOP),
    TRAILING_STOP(AutoStop.AUTO_TRAILING_STOP, OrderType.TRAIL),
    BRACKET_STOP(AutoStop.BRACKET_STOP, OrderType.STOP);

    private final AutoStop autoStop;
    private final OrderType orderType;

    StopMapper(AutoStop autoStop, OrderType orderType) {
        this.autoStop = autoStop;
        this.orderType = orderType;
    }

    public AutoStop getAutoStop() {
        return autoStop;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public static StopMapper forAutoStop(AutoStop autoStop) {
        for (StopMapper mapper : values()) {
            if (mapper.autoStop == autoStop) {
                return mapper;
            }
        }
        return NONE;
    }

    /** The first mapping of the order type, so a stop order maps to the plain stop. */
    public static StopMapper forOrderType(OrderType orderType) {
        for (StopMapper mapper : values()) {
            if (mapper.orderType == orderType) {
                return mapper;
            }
        }
        return NONE;
    }
}
