package brokerage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;

/**
 * A what-if portfolio's file (*.port.xml): the account it was exported from, its positions, the
 * positions left out of its analysis and its cash, dividends, interest and guarantees by currency.
 * write stores a portfolio; read gives the file's content to load a portfolio from.
 */
public class PortfolioFileWriter
{
    private static final String ROOT = "portfolio";
    private static final String POSITION = "position";
    private static final String EXCLUDED = "excluded";
    private static final String CASH = "cash";
    private static final String GUARANTEE = "guarantee";
    private static final String DIVIDEND = "dividend";
    private static final String INTEREST = "interest";

    private final List<PriceUtils> entries = new ArrayList<PriceUtils>();
    private final Set<ContractID> excludedPositions = new HashSet<ContractID>();
    private final Map<String, Double> cashBalances = new LinkedHashMap<String, Double>();
    private final Map<String, Double> guarantees = new LinkedHashMap<String, Double>();
    private final Map<String, Double> dividends = new LinkedHashMap<String, Double>();
    private final Map<String, Double> pendingDividends = new LinkedHashMap<String, Double>();
    private final Map<String, Double> interest = new LinkedHashMap<String, Double>();
    private final Map<String, Double> pendingInterest = new LinkedHashMap<String, Double>();
    private String baseCurrency;
    private String accountNumber;
    private String accountTitle;
    private String ibEntity;
    private int marginMode;

    private PortfolioFileWriter()
    {
    }

    /** Writes the portfolio, with its cash as given (amounts and last values by currency), to the file. */
    public static void write( String path, Combo portfolio, Map<Currency, Double> cash, Map<Currency, Double> lastCash)
        throws IOException
    {
        try
        {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = doc.createElement( ROOT);
            doc.appendChild( root);
            root.setAttribute( "name", portfolio.getName());
            AccountData account = portfolio.getAccountData();
            setIfSet( root, "account", account.getAccountNumber());
            setIfSet( root, "title", account.getAccountTitle());
            setIfSet( root, "entity", account.getIbEntity());
            setIfSet( root, "base", account.getBaseCurrency() == null ? null : account.getBaseCurrency().getCode());
            root.setAttribute( "marginMode", String.valueOf( account.getMarginMode()));
            for ( PriceUtils entry : portfolio.getEntries())
            {
                Element e = doc.createElement( POSITION);
                e.setAttribute( "conid", String.valueOf( entry.getConid()));
                e.setAttribute( "quantity", String.valueOf( entry.getQuantity()));
                root.appendChild( e);
            }
            for ( ContractID id : portfolio.getExcludedPositions())
            {
                Element e = doc.createElement( EXCLUDED);
                e.setAttribute( "conid", String.valueOf( id.getConid()));
                root.appendChild( e);
            }
            if ( cash != null)
            {
                for ( Map.Entry<Currency, Double> entry : cash.entrySet())
                {
                    Element e = amount( doc, CASH, entry.getKey(), entry.getValue());
                    Double last = lastCash == null ? null : lastCash.get( entry.getKey());
                    if ( last != null)
                        e.setAttribute( "last", String.valueOf( last));
                    root.appendChild( e);
                }
            }
            appendAll( doc, root, DIVIDEND, account.getDividends());
            appendAll( doc, root, INTEREST, account.getInterest());
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty( OutputKeys.INDENT, "yes");
            transformer.transform( new DOMSource( doc), new StreamResult( new File( path)));
        }
        catch ( ParserConfigurationException | TransformerException e)
        {
            throw new IOException( "cannot write portfolio " + path, e);
        }
    }

    /** The content of a portfolio file. */
    public static PortfolioFileWriter read( File file) throws IOException
    {
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature( "http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false);
            factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            factory.setXIncludeAware( false);
            Element root = factory.newDocumentBuilder().parse( file).getDocumentElement();
            PortfolioFileWriter content = new PortfolioFileWriter();
            content.accountNumber = attribute( root, "account");
            content.accountTitle = attribute( root, "title");
            content.ibEntity = attribute( root, "entity");
            content.baseCurrency = attribute( root, "base");
            String margin = attribute( root, "marginMode");
            content.marginMode = margin == null ? 0 : Integer.parseInt( margin);
            NodeList children = root.getChildNodes();
            for ( int i = 0; i < children.getLength(); i++)
            {
                if ( !(children.item( i) instanceof Element))
                    continue;
                Element e = (Element) children.item( i);
                String tag = e.getTagName();
                if ( POSITION.equals( tag))
                    content.entries.add( new PriceUtils( Integer.parseInt( e.getAttribute( "conid")), Double.parseDouble( e.getAttribute( "quantity"))));
                else if ( EXCLUDED.equals( tag))
                    content.excludedPositions.add( new ContractID( Integer.parseInt( e.getAttribute( "conid"))));
                else if ( CASH.equals( tag))
                    put( content.cashBalances, e);
                else if ( GUARANTEE.equals( tag))
                    put( content.guarantees, e);
                else if ( DIVIDEND.equals( tag))
                    put( "true".equals( e.getAttribute( "pending")) ? content.pendingDividends : content.dividends, e);
                else if ( INTEREST.equals( tag))
                    put( "true".equals( e.getAttribute( "pending")) ? content.pendingInterest : content.interest, e);
            }
            return content;
        }
        catch ( ParserConfigurationException | SAXException | RuntimeException e)
        {
            throw new IOException( "cannot read portfolio " + file, e);
        }
    }

    private static void setIfSet( Element e, String name, String value)
    {
        if ( value != null)
            e.setAttribute( name, value);
    }

    private static String attribute( Element e, String name)
    {
        return e.hasAttribute( name) ? e.getAttribute( name) : null;
    }

    private static Element amount( Document doc, String tag, Currency currency, Double value)
    {
        Element e = doc.createElement( tag);
        e.setAttribute( "currency", currency.getCode());
        e.setAttribute( "amount", String.valueOf( value));
        return e;
    }

    private static void appendAll( Document doc, Element root, String tag, Map<Currency, Double> amounts)
    {
        if ( amounts == null)
            return;
        for ( Map.Entry<Currency, Double> entry : amounts.entrySet())
            root.appendChild( amount( doc, tag, entry.getKey(), entry.getValue()));
    }

    private static void put( Map<String, Double> map, Element e)
    {
        map.put( e.getAttribute( "currency"), Double.valueOf( e.getAttribute( "amount")));
    }

    public List<PriceUtils> getEntries()
    {
        return entries;
    }

    public Set<ContractID> getExcludedPositions()
    {
        return excludedPositions;
    }

    public Map<String, Double> getCashBalances()
    {
        return cashBalances;
    }

    public Map<String, Double> getGuarantees()
    {
        return guarantees;
    }

    public Map<String, Double> getDividends()
    {
        return dividends;
    }

    public Map<String, Double> getPendingDividends()
    {
        return pendingDividends;
    }

    public Map<String, Double> getInterest()
    {
        return interest;
    }

    public Map<String, Double> getPendingInterest()
    {
        return pendingInterest;
    }

    public String getBaseCurrency()
    {
        return baseCurrency;
    }

    public String getAccountNumber()
    {
        return accountNumber;
    }

    public String getAccountTitle()
    {
        return accountTitle;
    }

    public String getIbEntity()
    {
        return ibEntity;
    }

    public int getMarginMode()
    {
        return marginMode;
    }
}
