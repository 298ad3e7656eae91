package feature.company.events.data;

import java.text.ParseException;

import jclient.ContractValidator;

import mivalia.Util;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One event of a company's calendar, read from its XML element: the contract it belongs to
 * (conid), its Date (yyyyMMdd), an optional Time (HH:mm) and its Description. Tags match
 * case-insensitively, as in {@link CompanyEvents}. The kinds of event are the subclasses.
 */
public class CompanyEvent {

    private final ContractValidator contract;
    private final EventDate date;
    private final String description;

    /**
     * A missing or malformed Date throws ParseException; a missing conid leaves the contract's
     * conid 0.
     */
    public CompanyEvent(Element item, String kind) throws ParseException {
        String conid = null;
        String day = null;
        String time = null;
        String text = null;
        NodeList ch = item.getChildNodes();
        for (int j = 0, n = ch.getLength(); j < n; j++) {
            Node child = ch.item(j);
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                if ("conid".equalsIgnoreCase(child.getNodeName())) {
                    conid = Util.b(child);
                } else if ("Date".equalsIgnoreCase(child.getNodeName())) {
                    day = Util.b(child);
                } else if ("Time".equalsIgnoreCase(child.getNodeName())) {
                    time = Util.b(child);
                } else if ("Description".equalsIgnoreCase(child.getNodeName())) {
                    text = Util.b(child);
                }
            }
        }
        this.contract = new ContractValidator(conid == null ? 0 : Integer.parseInt(conid.trim()), null);
        this.date = new EventDate(day, time);
        this.description = text == null || text.isEmpty() ? kind : kind + ": " + text;
    }

    public ContractValidator contract() {
        return contract;
    }

    public EventDate date() {
        return date;
    }

    public EventDetail getDetail() {
        return new EventDetail(date.getDateText(), date.getTimeText(), description);
    }
}
