package feature.company.events.data;

import java.text.ParseException;

import org.w3c.dom.Element;

/**
 * A company event of the kind "Earnings Call".
 */
public class EarningsCall extends CompanyEvent {

    public EarningsCall(Element item) throws ParseException {
        super(item, "Earnings Call");
    }
}
