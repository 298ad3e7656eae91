/*
 * Builds one company's event record from a DOM element. The constructor walks the element's direct
 * children once and matches their names without regard to case. Identity fields are stored as
 * plain strings. Conids are appended, and each wrapper list element is unpacked into the matching
 * typed list. The getters hand back the live field lists. getAllEvents flattens all seven event
 * lists into one list of CompanyEvent in a fixed order.
 */
package feature.company.events.data;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import mivalia.Util;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CompanyEvents {

    /**
     * The scalar fields stay null when the source element has no child of that name. A repeated
     * child overwrites the value, so the last occurrence wins.
     */
    private String ticker;
    private String name;
    private String isin;
    private String exchange;
    private String country;
    /**
     * The collections are final and created up front, so they are never null; an absent wrapper
     * just leaves its list empty.
     */
    private final List<Integer> conids = new ArrayList<>();
    private final List<Earnings> earnings = new ArrayList<>();
    private final List<EarningsCall> earningsCalls = new ArrayList<>();
    private final List<EarningsCallTranscript> earningsCallTranscripts = new ArrayList<>();
    private final List<ShareHolderMeeting> shareHolderMeetings = new ArrayList<>();
    private final List<AnalystMeeting> analystMeetings = new ArrayList<>();
    private final List<GeneralEvent> events = new ArrayList<>();
    private final List<Presentation> presentations = new ArrayList<>();

    public String getTicker() {
        return ticker;
    }

    public String getName() {
        return name;
    }

    public String getIsin() {
        return isin;
    }

    public String getExchange() {
        return exchange;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Each list getter returns the field itself, so a caller that adds or removes items changes
     * this object's state.
     */
    public List<Integer> getConids() {
        return conids;
    }

    public List<Earnings> getEarnings() {
        return earnings;
    }

    public List<EarningsCall> getEarningsCalls() {
        return earningsCalls;
    }

    public List<EarningsCallTranscript> getEarningsCallTranscripts() {
        return earningsCallTranscripts;
    }

    public List<ShareHolderMeeting> getShareHolderMeetings() {
        return shareHolderMeetings;
    }

    public List<AnalystMeeting> getAnalystMeetings() {
        return analystMeetings;
    }

    public List<GeneralEvent> getEvents() {
        return events;
    }

    public List<Presentation> getPresentations() {
        return presentations;
    }

    /**
     * Only direct children are inspected. Unknown element names are ignored, and an element that
     * matches a wrapper name contributes only its own direct children of the expected name. Two
     * EarningsList wrappers, for example, both append to the same earnings list in document order.
     */
    public CompanyEvents(Element item) throws ParseException {
        NodeList ch = item.getChildNodes();
        for (int j = 0, n = ch.getLength(); j < n; j++) {
            Node child = ch.item(j);
            // Text, whitespace and comment nodes between elements are skipped here, so indentation
            // in the XML does not matter.
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                if ("Name".equalsIgnoreCase(child.getNodeName())) {
                    this.name = Util.b(child);
                } else if ("Ticker".equalsIgnoreCase(child.getNodeName())) {
                    this.ticker = Util.b(child);
                } else if ("ISIN".equalsIgnoreCase(child.getNodeName())) {
                    this.isin = Util.b(child);
                } else if ("Exchange".equalsIgnoreCase(child.getNodeName())) {
                    this.exchange = Util.b(child);
                } else if ("Country".equalsIgnoreCase(child.getNodeName())) {
                    this.country = Util.b(child);
                } else if ("conid".equalsIgnoreCase(child.getNodeName())) {
                    // Every conid element adds one entry, so duplicates are kept. Integer.parseInt
                    // throws NumberFormatException when the value from Util.b is not a plain
                    // decimal integer, which aborts construction.
                    this.conids.add(Integer.parseInt(Util.b(child)));
                } else if ("EarningsList".equalsIgnoreCase(child.getNodeName())) {
                    // The same unwrap pattern repeats for each list type: take the wrapper's
                    // children, keep element nodes whose name matches the singular item name, and
                    // hand each to that type's constructor. A mismatched item name inside a
                    // wrapper is silently dropped.
                    NodeList nl = child.getChildNodes();
                    for (int i = 0, m = nl.getLength(); i < m; i++) {
                        Node cc = nl.item(i);
                        if (Node.ELEMENT_NODE == cc.getNodeType()) {
                            if ("Earnings".equalsIgnoreCase(cc.getNodeName())) {
                                earnings.add(new Earnings((Element) cc));
                            }
                        }
                    }
                } else if ("EarningsCallList".equalsIgnoreCase(child.getNodeName())) {
                    NodeList nl = child.getChildNodes();
                    for (int i = 0, m = nl.getLength(); i < m; i++) {
                        Node cc = nl.item(i);
                        if (Node.ELEMENT_NODE == cc.getNodeType()) {
                            if ("EarningsCall".equalsIgnoreCase(cc.getNodeName())) {
                                earningsCalls.add(new EarningsCall((Element) cc));
                            }
                        }
                    }
                } else if ("EarningsCallTranscriptList".equalsIgnoreCase(child.getNodeName())) {
                    NodeList nl = child.getChildNodes();
                    for (int i = 0, m = nl.getLength(); i < m; i++) {
                        Node cc = nl.item(i);
                        if (Node.ELEMENT_NODE == cc.getNodeType()) {
                            if ("EarningsCallTranscript".equalsIgnoreCase(cc.getNodeName())) {
                                earningsCallTranscripts.add(new EarningsCallTranscript((Element) cc));
                            }
                        }
                    }
                } else if ("ShareHolderMeetingList".equalsIgnoreCase(child.getNodeName())) {
                    NodeList nl = child.getChildNodes();
                    for (int i = 0, m = nl.getLength(); i < m; i++) {
                        Node cc = nl.item(i);
                        if (Node.ELEMENT_NODE == cc.getNodeType()) {
                            if ("ShareHolderMeeting".equalsIgnoreCase(cc.getNodeName())) {
                                shareHolderMeetings.add(new ShareHolderMeeting((Element) cc));
                            }
                        }
                    }
                } else if ("AnalystMeetingList".equalsIgnoreCase(child.getNodeName())) {
                    NodeList nl = child.getChildNodes();
                    for (int i = 0, m = nl.getLength(); i < m; i++) {
                        Node cc = nl.item(i);
                        if (Node.ELEMENT_NODE == cc.getNodeType()) {
                            if ("AnalystMeeting".equalsIgnoreCase(cc.getNodeName())) {
                                analystMeetings.add(new AnalystMeeting((Element) cc));
                            }
                        }
                    }
                } else if ("EventList".equalsIgnoreCase(child.getNodeName())) {
                    NodeList nl = child.getChildNodes();
                    for (int i = 0, m = nl.getLength(); i < m; i++) {
                        Node cc = nl.item(i);
                        if (Node.ELEMENT_NODE == cc.getNodeType()) {
                            // Event elements become GeneralEvent instances.
                            if ("Event".equalsIgnoreCase(cc.getNodeName())) {
                                events.add(new GeneralEvent((Element) cc));
                            }
                        }
                    }
                } else if ("PresentationList".equalsIgnoreCase(child.getNodeName())) {
                    NodeList nl = child.getChildNodes();
                    for (int i = 0, m = nl.getLength(); i < m; i++) {
                        Node cc = nl.item(i);
                        if (Node.ELEMENT_NODE == cc.getNodeType()) {
                            if ("Presentation".equalsIgnoreCase(cc.getNodeName())) {
                                presentations.add(new Presentation((Element) cc));
                            }
                        }
                    }
                }
            }
        }
    }

    /** The events data that the fundamentals model holds under EVENTS: this object itself. */
    public CompanyEvents getData() {
        // Callers get this same instance rather than a copy, so changes made through its lists are
        // visible here.
        return this;
    }

    /**
     * Builds a new combined list on each call, so adding to or removing from the result leaves the
     * per-type lists untouched. The event objects themselves are shared. The order is fixed by the
     * addAll sequence, not by any date. With two general events and one earnings entry, the result
     * has size 3, with the GeneralEvents at indices 0 and 1 and the Earnings at index 2.
     */
    public List<CompanyEvent> getAllEvents() {
        // Each per-type list holds a subtype of CompanyEvent, which is what lets addAll accept it
        // here.
        List<CompanyEvent> all = new ArrayList<>();
        all.addAll(getEvents());
        all.addAll(getEarnings());
        all.addAll(getEarningsCalls());
        all.addAll(getEarningsCallTranscripts());
        all.addAll(getShareHolderMeetings());
        all.addAll(getAnalystMeetings());
        all.addAll(getPresentations());
        return all;
    }

}
