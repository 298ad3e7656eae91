package solleza.xml;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import mivalia.Util;

/**
 * The answer of the historical data service to a query, as the XML of its message (tag 6118)
 * holds it: the query id, whether it is the query's last answer (eoq), the data it is about, the
 * minimum tick and the events (ticks, trades, bars, opens, closes, gaps and adjustments).
 */
public abstract class ResultSet
{
	/** The time format of the events: yyyyMMdd-HH:mm:ss, UTC. */
	public static final String TIME_FORMAT = "yyyyMMdd-HH:mm:ss";

	private String id;
	private boolean complete;
	private String data;
	private double minTick;
	private final Events events = new Events();

	public String getId()
	{
		return id;
	}

	/** Whether this is the last answer to the query. */
	public boolean isComplete()
	{
		return complete;
	}

	public String getData()
	{
		return data;
	}

	public double getMinTick()
	{
		return minTick;
	}

	public Events getEvents()
	{
		return events;
	}

	/**
	 * Reads a result set: its root element (ResultSetTick, ResultSetBar, ResultSetTickerId) tells
	 * its kind. XML that is none, or a root of another name, throws IllegalArgumentException.
	 */
	public static ResultSet parse(String xml)
	{
		Element root = Util.parseStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		ResultSet result;
		String kind = root.getTagName();
		if ("ResultSetTick".equals(kind)) {
			result = new ResultSetTick();
		}
		else if ("ResultSetBar".equals(kind)) {
			result = new ResultSetBar();
		}
		else if ("ResultSetTickerId".equals(kind)) {
			result = new ResultSetTickerId();
		}
		else {
			throw new IllegalArgumentException("Not a result set: " + kind);
		}
		SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element)) {
				continue;
			}
			Element e = (Element) n;
			String name = e.getTagName();
			if ("Events".equals(name)) {
				for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
					if (c instanceof Element) {
						result.events.add(readEvent((Element) c, format));
					}
				}
			}
			else {
				result.read(name, text(e));
			}
		}
		return result;
	}

	/** Reads a field of the result set; a subclass reads its own and hands on the others. */
	void read(String name, String value)
	{
		if ("id".equals(name)) {
			id = value;
		}
		else if ("eoq".equals(name)) {
			complete = Boolean.parseBoolean(value);
		}
		else if ("data".equals(name)) {
			data = value;
		}
		else if ("minTick".equals(name)) {
			minTick = Double.parseDouble(value);
		}
	}

	private static Event readEvent(Element e, SimpleDateFormat format)
	{
		String kind = e.getTagName();
		Event event;
		if ("Tick".equals(kind)) {
			event = new Tick();
		}
		else if ("Trade".equals(kind)) {
			event = new TimeSalesPrint();
		}
		else if ("Bar".equals(kind)) {
			event = new Bar();
		}
		else if ("Open".equals(kind)) {
			event = new Open();
		}
		else if ("Close".equals(kind)) {
			event = new Close();
		}
		else if ("Gap".equals(kind)) {
			event = new Gap();
		}
		else if ("Adjustment".equals(kind)) {
			event = new Adjustment();
		}
		else {
			throw new IllegalArgumentException("Unknown event: " + kind);
		}
		double open = 0, high = 0, low = 0, close = 0;
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element)) {
				continue;
			}
			String name = ((Element) n).getTagName();
			String value = text(n);
			if ("time".equals(name)) {
				event.setTime(parseTime(value, format));
				if (event instanceof Bar) {
					((Bar) event).setLabel(value);
				}
			}
			else if ("end".equals(name) && event instanceof Gap) {
				((Gap) event).setEndTime(parseTime(value, format));
			}
			else if ("price".equals(name) && event instanceof EventData) {
				((EventData) event).setPrice(Double.parseDouble(value));
			}
			else if ("size".equals(name) && event instanceof EventData) {
				((EventData) event).setSize(Long.parseLong(value));
			}
			else if ("tagged".equals(name) && event instanceof EventData) {
				((EventData) event).setTagged(Boolean.parseBoolean(value));
			}
			else if ("field".equals(name) && event instanceof Tick) {
				((Tick) event).setFieldId(Integer.parseInt(value));
			}
			else if ("factor".equals(name) && event instanceof Adjustment) {
				((Adjustment) event).setFactor(Double.parseDouble(value));
			}
			else if ("type".equals(name) && event instanceof Adjustment) {
				((Adjustment) event).setType(value);
			}
			else if (event instanceof Bar) {
				Bar bar = (Bar) event;
				if ("open".equals(name)) {
					open = Double.parseDouble(value);
				}
				else if ("high".equals(name)) {
					high = Double.parseDouble(value);
				}
				else if ("low".equals(name)) {
					low = Double.parseDouble(value);
				}
				else if ("close".equals(name)) {
					close = Double.parseDouble(value);
				}
				else if ("volume".equals(name)) {
					bar.setVolume(Double.parseDouble(value));
				}
				else if ("average".equals(name)) {
					bar.setAverage(Double.parseDouble(value));
				}
				else if ("wap".equals(name)) {
					bar.setWap(Double.parseDouble(value));
				}
				else if ("count".equals(name)) {
					bar.setTickCount(Integer.parseInt(value));
				}
				else if ("last".equals(name)) {
					bar.setLast(Boolean.parseBoolean(value));
				}
			}
		}
		if (event instanceof Bar) {
			((Bar) event).setPrices(open, high, low, close);
		}
		return event;
	}

	private static long parseTime(String value, SimpleDateFormat format)
	{
		try {
			return format.parse(value).getTime();
		}
		catch (ParseException ex) {
			throw new IllegalArgumentException("Bad time: " + value, ex);
		}
	}

	private static String text(Node n)
	{
		String text = n.getTextContent();
		return text == null ? "" : text.trim();
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + "[" + id + (complete ? " eoq" : "") + " " + events.size() + " events]";
	}
}
