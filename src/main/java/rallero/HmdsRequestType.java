/*
 * Lists the HMDS request kinds, each tied to a message type, a numeric subtype and a RouteMethod.
 * Static sets sort the kinds into subscriptions, cancels, groupable kinds and kinds with an XML
 * body, and the is, can and has methods answer by set membership. Enum constants are created
 * before these sets, so the constructor cannot use them.
 */
package rallero;

import java.util.EnumSet;
import java.util.Set;

import jfix.MsgTypes;

public enum HmdsRequestType {
    CHART_REQUEST(MsgTypes.CHART_DATA, 0, RouteMethod.TABLE_LOOKUP),
    /**
     * CHART_CANCEL takes its type as a literal character rather than a MsgTypes constant, with
     * subtype 0 like CHART_REQUEST.
     */
    CHART_CANCEL('Z', 0, RouteMethod.BY_ID),

    CON_ADJ_REQUEST(MsgTypes.HMDS_MESSAGE,10020, RouteMethod.TABLE_LOOKUP),
    CON_ADJ_CANCEL(MsgTypes.HMDS_MESSAGE,10021, RouteMethod.BY_ID),

    FUNDAMENTALS_REQUEST(MsgTypes.HMDS_MESSAGE,10010, RouteMethod.TABLE_LOOKUP),
    FUNDAMENTALS_CANCEL (MsgTypes.HMDS_MESSAGE,10011, RouteMethod.BY_ID),

    NEWS_REQUEST(MsgTypes.HMDS_MESSAGE,10030, RouteMethod.TABLE_LOOKUP),
    NEWS_CANCEL (MsgTypes.HMDS_MESSAGE,10031, RouteMethod.BY_ID),

    SCANNER_PARAMETERS (MsgTypes.HMDS_MESSAGE,10001, RouteMethod.PRIMARY_ROUTE),
    SCANNER_SUBSCRIPTION (MsgTypes.HMDS_MESSAGE,10003, RouteMethod.TABLE_LOOKUP),
    SCANNER_SUSPEND (MsgTypes.HMDS_MESSAGE,10006, RouteMethod.BY_ID),
    SCANNER_RESUME (MsgTypes.HMDS_MESSAGE,10007, RouteMethod.BY_ID),
    SCANNER_DESUBSCRIPTION (MsgTypes.HMDS_MESSAGE,10004, RouteMethod.BY_ID),

    /**
     * Shares type and subtype 10003 with SCANNER_SUBSCRIPTION, and the cancel shares 10004 with
     * SCANNER_DESUBSCRIPTION, so type plus subtype does not identify a constant; route method and
     * set membership tell them apart.
     */
    SCANNER_HISTOGRAM (MsgTypes.HMDS_MESSAGE,10003, RouteMethod.TABLE_LOOKUP_OR_PRIMARY),
    SCANNER_HISTOGRAM_CANCEL (MsgTypes.HMDS_MESSAGE,10004, RouteMethod.BY_ID);

    /**
     * SCANNER_SUSPEND and SCANNER_RESUME are neither subscriptions nor cancels, and
     * SCANNER_PARAMETERS belongs to none of the four sets.
     */
    private static final Set<HmdsRequestType> SUBSCRIPTION_REQUESTS =
        EnumSet.of(
            CHART_REQUEST,
            CON_ADJ_REQUEST,
            FUNDAMENTALS_REQUEST,
            SCANNER_SUBSCRIPTION,
            NEWS_REQUEST
        );

    private static final Set<HmdsRequestType> CANCEL_REQUESTS =
        EnumSet.of(
            CHART_CANCEL,
            CON_ADJ_CANCEL,
            FUNDAMENTALS_CANCEL,
            SCANNER_DESUBSCRIPTION,
            NEWS_CANCEL
        );

    /**
     * Only the chart, CON_ADJ, fundamentals and news kinds can be grouped; no scanner kind can.
     */
    private static final Set<HmdsRequestType> GROUPABLES =
        EnumSet.of(
            CHART_REQUEST,
            CHART_CANCEL,
            CON_ADJ_REQUEST,
            CON_ADJ_CANCEL,
            FUNDAMENTALS_REQUEST,
            FUNDAMENTALS_CANCEL,
            NEWS_REQUEST,
            NEWS_CANCEL
        );

    /**
     * Every kind except SCANNER_PARAMETERS has an XML body.
     */
    private static final Set<HmdsRequestType> WITH_XML_BODY =
        EnumSet.of(
            CHART_REQUEST,
            CHART_CANCEL,
            CON_ADJ_REQUEST,
            CON_ADJ_CANCEL,
            FUNDAMENTALS_REQUEST,
            FUNDAMENTALS_CANCEL,
            SCANNER_SUBSCRIPTION,
            SCANNER_SUSPEND,
            SCANNER_RESUME,
            SCANNER_DESUBSCRIPTION,
            NEWS_REQUEST,
            NEWS_CANCEL,
            SCANNER_HISTOGRAM,
            SCANNER_HISTOGRAM_CANCEL
        );



    private final char m_type;
    private final int m_subType;
    private final RouteMethod m_routeMethod;

    public char type() {
        return m_type;
    }

    public int subType() {
        return m_subType;
    }

    public RouteMethod routeMethod() {
        return m_routeMethod;
    }


    public boolean isSubscriptionRequest() {
        return SUBSCRIPTION_REQUESTS.contains(this);
    }

    public boolean isCancelRequest() {
        return CANCEL_REQUESTS.contains(this);
    }

    public boolean canGroup() {
        return GROUPABLES.contains(this);
    }

    public boolean hasXmlBody() {
        return WITH_XML_BODY.contains(this);
    }


    /**
     * @param type Message Type
     * @param subType Message Sub Type
     */
    HmdsRequestType(final char type, final int subType, final RouteMethod rm) {
        m_type = type;
        m_subType = subType;
        m_routeMethod = rm;
    }

    public boolean isScannerMsg() {
        // Covers four scanner kinds only; SCANNER_PARAMETERS and the two histogram kinds return
        // false.
        switch (this) {
            case SCANNER_RESUME:
            case SCANNER_SUBSCRIPTION:
            case SCANNER_SUSPEND:
            case SCANNER_DESUBSCRIPTION:
                return true;

            default:
                return false;
        }
    }
}
