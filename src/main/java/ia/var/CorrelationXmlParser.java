/*
 * Turns a correlation query's XML reply into entries of a CorrelationMatrix. The constructor
 * builds one reusable DOM parser. parseCorrelations parses the text and rejects replies that carry
 * an error element or lack a base contract. It turns each contract element into a ContractRecord
 * through parseContract, then writes covariance, variance, primary quotes, the r95/r99/r995 triple
 * and volatility for each kept contract. Matrix writes start only after every contract element is
 * read and a base is found, so a rejected reply leaves the matrix untouched.
 */
package ia.var;

import com.ib.jolt.util.PropertiesUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jutils.Log;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * Parse correlation query result
 */
public class CorrelationXmlParser {

    /**
     * Built once and reused by every parse call; JAXP builders are not guaranteed thread-safe, so
     * concurrent callers should not share one instance.
     */
    private DocumentBuilder documentBuilder;

    public CorrelationXmlParser() throws ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Called on the factory before newDocumentBuilder, so the builder created below inherits
        // whatever features this call sets.
        PropertiesUtils.protectAgainstXXE(factory);
        factory.setValidating(false);
        this.documentBuilder = factory.newDocumentBuilder();
    }

    /**
     * Parse the xml text for correlations and fill the matrix
     * @param xml result xml
     * @param matrix correlation matrix
     * @return the ids of the parsed contracts, or null if the root element is not correlationAndDeviationData
     * @throws SAXException if the result reports an error or has no base contract
     * @throws IOException
     */
    public Set<Integer> parseCorrelations(String xml, CorrelationMatrix matrix) throws SAXException, IOException
    {
        Document document;
        // The string is turned into bytes with the platform default charset before the parser
        // reads it.
        document = this.documentBuilder.parse(new ByteArrayInputStream(xml.getBytes()));
        Element root = document.getDocumentElement();
        // A different root means the text is not a correlation reply; returning null rather than
        // an empty set tells the caller nothing was read and the matrix is untouched.
        if (!"correlationAndDeviationData".equals(root.getTagName())) return null;
        //"error" --> throw exception
        NodeList nl = root.getElementsByTagName("error");
        // Only the text of the first error element, at any depth, goes into the message, and no
        // contracts are read once an error is present.
        if (nl.getLength() > 0) {
            Text txt = (Text) nl.item(0).getFirstChild();
            String errMsg = txt.getData();
            throw new SAXException("Query returns error: " + errMsg);
        }
        nl = root.getElementsByTagName("contract");
        List<ContractRecord> contracts = new ArrayList<>(nl.getLength());
        ContractRecord baseContract = null;
        // A repeated id is stored once here, though its record is still added to contracts and
        // written to the matrix again.
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < nl.getLength(); i++) {
            ContractRecord contract = parseContract(nl.item(i));
            // a non-zero value marks a contract that failed to parse
            int id = contract.getId();
            if (id != 0) {
                Log.warn("Fail to parse cv query result's cv node: " + contract.describe(id));
                continue;
            }
            ids.add(new Integer(contract.id));
            contracts.add(contract);
            // If several contracts are flagged base, the last one in document order becomes the
            // base.
            if (contract.base) baseContract = contract;
        }
        if (baseContract == null) throw new SAXException("No base contract");
        //fill the correlations first.  (self-deviation)
        for (ContractRecord c : contracts) {
            //covariance with the base contract
            double correlation = c.correlation * c.volatility * baseContract.volatility;
            // Covariance with the base is c * own vol * base vol; for example c=0.5, vol 0.2 and
            // base vol 0.3 give 0.03. The base itself uses its own c, so with c=1 this equals the
            // variance written next.
            matrix.putCorrelation(c.id, baseContract.id, correlation);
            // Diagonal entry is the variance, so vol 0.2 gives 0.04.
            matrix.putCorrelation(c.id, c.id, c.volatility * c.volatility);
            if (c.hasPrimary) {
                matrix.addCorrelation(c.id, c.primaryId, c.primaryBid, c.primaryAsk);
            }
            matrix.putTriple(c.id, c.r95, c.r99, c.r995);
            matrix.putValue(c.id, c.volatility);
        }
        return ids;
    }

    /**
     * Reads one contract element's attributes into a new record; a missing or unparsable id, c, v,
     * pb/pa or r attribute is logged, set to 1 or NaN, or left unset instead of aborting the
     * reply.
     */
    private ContractRecord parseContract(Node contractNode) {
        NamedNodeMap attributes = contractNode.getAttributes();
        Attr id = (Attr) attributes.getNamedItem("id");
        Attr c = (Attr) attributes.getNamedItem("c");
        Attr v = (Attr) attributes.getNamedItem("v");
        Attr base = (Attr) attributes.getNamedItem("base");
        Attr pm = (Attr) attributes.getNamedItem("pm");
        Attr pb = (Attr) attributes.getNamedItem("pb");
        Attr pa = (Attr) attributes.getNamedItem("pa");
        Attr r95 = (Attr) attributes.getNamedItem("r95");
        Attr r99 = (Attr) attributes.getNamedItem("r99");
        Attr r995 = (Attr) attributes.getNamedItem("r995");
        ContractRecord contract = new ContractRecord();
        try {
            if (id == null || id.getValue() == null) {
                Log.info("id missing;");
                // A missing or non-numeric id becomes 1 rather than an exception.
                contract.id = 1;
            } else contract.id = Integer.parseInt(id.getValue());
        } catch (NumberFormatException e) {
            contract.id = 1;
        }
        try {
            if (c == null || c.getValue() == null) {
                // A missing c only logs, leaving correlation at the record's initial value; a
                // non-numeric c becomes NaN.
                Log.warn(contract.id + " c attribute missing");
            } else contract.correlation = Float.parseFloat(c.getValue());
        } catch (NumberFormatException e) {
            contract.correlation = Float.NaN;
        }
        boolean hasVolatility = true;
        if (v == null || v.getValue() == null) {
            // ibv is read only as a fallback when v is absent; an ibv present next to v is
            // ignored.
            v = (Attr) attributes.getNamedItem("ibv");
            if (v == null || v.getValue() == null) {
                hasVolatility = false;
                Log.info(contract.id + " v/ibv attribute missing, no vol.");
            } else {
                hasVolatility = true;
                Log.warn(contract.id + " v attribute missing, use ibv as backup");
            }
        }
        // Without v or ibv, volatility keeps its initial value; a non-numeric value becomes NaN.
        if (hasVolatility) {
            try {
                contract.volatility = Float.parseFloat(v.getValue());
            } catch (NumberFormatException e) {
                contract.volatility = Float.NaN;
            }
        }
        if (pm == null || pm.getValue() == null) {
            contract.hasPrimary = false;
        } else {
            contract.hasPrimary = true;
            contract.primaryId = Integer.parseInt(pm.getValue());
            // pm alone is not enough: the primary link is dropped unless both pb and pa are also
            // present.
            if (pb == null || pb.getValue() == null || pa == null || pa.getValue() == null) {
                contract.hasPrimary = false;
                Log.info(contract.id + " primary id exists, but pa and pb missing");
            } else if (contract.primaryId == contract.id) {
                //hasPrimary, primaryId == id?
                contract.hasPrimary = false;
                // A contract naming itself as primary is not linked, so addCorrelation never
                // receives a self pair.
                Log.info(contract.id + " primary id is same");
            } else {
                try {
                    contract.primaryBid = Double.parseDouble(pb.getValue());
                    contract.primaryAsk = Double.parseDouble(pa.getValue());
                } catch (NumberFormatException e) {
                    // Either quote failing to parse sets both to NaN while hasPrimary stays true,
                    // so the NaN quotes still reach addCorrelation.
                    contract.primaryBid = Double.NaN;
                    contract.primaryAsk = Double.NaN;
                }
            }
        }
        // Only a base value equal to y ignoring case, such as "Y", marks the base; "yes" or a
        // missing attribute does not.
        contract.base = base != null && "y".equalsIgnoreCase(base.getValue());
        try {
            // Each r attribute is handled on its own: absent leaves the field as initialised,
            // present but non-numeric gives NaN.
            if (r95 != null && r95.getValue() != null) {
                contract.r95 = Float.parseFloat(r95.getValue());
            }
        } catch (NumberFormatException e) {
            contract.r95 = Float.NaN;
        }
        try {
            if (r99 != null && r99.getValue() != null) {
                contract.r99 = Float.parseFloat(r99.getValue());
            }
        } catch (NumberFormatException e) {
            contract.r99 = Float.NaN;
        }
        try {
            if (r995 != null && r995.getValue() != null) {
                contract.r995 = Float.parseFloat(r995.getValue());
            }
        } catch (NumberFormatException e) {
            contract.r995 = Float.NaN;
        }
        return contract;
    }
}
