/*
 * Base for factories that turn a tab's XML node into a content holder. createFromXml calls the
 * subclass's createContent, then applies any Override children by round-tripping the holder
 * through XML. The protected helpers read the tab's Contract children into quote elements or
 * conid/exchange pairs for subclasses.
 */
package feature.tabs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jclient.Instrument2;

import jfix.ConidExchangePair;

import belvalio.AbstractContent;

import veldaren.wintab.WintabECContextContent;

import mivalia.Util;
import mivalia.XmlGenerator;
import mivalia.XmlParser;
import mivalia.parser.XmlElement;

import org.apache.logging.log4j.spi.AbstractLogger;

import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;

import twslaunch.jutils.CollectionHelper;

abstract class TabContentFactory {

	TabContentFactory() {
	}

	/** Subclasses that need the loader keep it themselves and pass null here. */
	TabContentFactory(TabSupport owner) {
		this();
	}

	public abstract ContentHolder<AbstractContent> createContent(XmlElement tabNode, ContentRequest request);
	
	/**
	 * Returns null when createContent throws or yields null; the exception is logged, not
	 * rethrown.
	 */
	public ContentHolder<AbstractContent> createFromXml(XmlElement xmlData, ContentRequest request) {
		ContentHolder<AbstractContent> holder = null;
		try {
			holder = createContent(xmlData, request);
		} catch (Exception ex) {
			TabSupport.logger().error("Ptabs: Unable to create content: " + ex.getMessage());
		}
		if (holder == null) {
			return(null);
		}
		List<XmlElement> xoverrides = xmlData.selectAll("Override");
		if (!CollectionHelper.isEmpty(xoverrides)) {
			// Overrides edit the serialized holder, not the tab node. Each name selects elements
			// in that XML, and the value is written only on exactly one match, so zero or several
			// matches are skipped silently.
			xmlData = XmlElement.parseString(XmlGenerator.generate(holder, "UTF-8"));
			for (XmlElement coverride : xoverrides) {
				String name = coverride.getAttribute("name");
				String value = coverride.getAttribute("value");
				List<XmlElement> tmp =  xmlData.selectAll(name);
				if (tmp.size() == 1) {
					tmp.get(0).setValue(value);
				}
			}
			Class<?> cls = holder.getClass();
			// The edited XML is parsed into a new instance of the holder's class and assigned into
			// the holder; a failure here is logged and the holder is still returned.
			try {
				AbstractContent content = (AbstractContent) Util.newInstance(cls);
				XmlParser.parseInto(content, xmlData.toXmlString());
				ContentHolder.assign(holder, content);
			} catch (Exception ex) {
				TabSupport.logger().error(AbstractLogger.CATCHING_MARKER, "Ptabs: failed to create content for restoration", ex);
			}
		}
		return(holder);		
	}
	
	/** The tab node's own attributes (mode, title and the like) by name. */
	protected Map<String, String> getAttributesOf(XmlElement tab) {
		return(tab.getAttributes());
	}
	
	protected List<XmlElement> getContracts(XmlElement tab) {
		return(tab.selectAll("Contract"));
	}
	
	protected String getContractCode(XmlElement tab) {
		return(null);
	}
	
	/**
	 * One Contract becomes the sole quote element and none gives one empty-instrument element,
	 * while two or more log an error and leave the content untouched.
	 */
	protected void setContracts(WintabECContextContent content, XmlElement tab) {
		List<XmlElement> contracts = getContracts(tab);
		ArQuoteElements value = new ArQuoteElements();
		if (contracts.size() == 1) {
			value.add(TabSupport.toQuoteElement(contracts.get(0)));
			content.setQuoteElements(value);
		} else if (!contracts.isEmpty()) {
			TabSupport.logger().error("Ptabs: More than one contact defined, contract not set");
		} else {
			value.add(QuoteElement.create(Instrument2.EMPTY,true));
			content.setQuoteElements(value);
		}
	}
	
	/**
	 * Converts every Contract child in order and gives an empty list when there are none.
	 */
	protected List<QuoteElement> getQuoteElements(XmlElement tab) {
		List<XmlElement> contracts = getContracts(tab);
		List<QuoteElement> result = new ArrayList<QuoteElement>(contracts.size());
		for (XmlElement xcontract : contracts) {
			QuoteElement qe = TabSupport.toQuoteElement(xcontract);
			result.add(qe);
		}
		return(result);
	}
	
	/**
	 * Follows the same one, none or many rule, but both none and many return a placeholder with
	 * empty strings and -1, never null.
	 */
	protected QuoteElement getQuoteElement(XmlElement tab) {
		List<XmlElement> contracts = getContracts(tab);
		if (contracts.size() == 1) {
			return(TabSupport.toQuoteElement(contracts.get(0)));
		} else if (!contracts.isEmpty()) {
			TabSupport.logger().error("Ptabs: More than one contact defined, contract not set");
		}
		QuoteElement dummy = new QuoteElement("", "", -1, null);
		return(dummy);
	}
	
	protected List<ConidExchangePair> getConidExchangePairs(XmlElement tab) {
		List<XmlElement> contracts = getContracts(tab);
		List<ConidExchangePair> result = new ArrayList<ConidExchangePair>(contracts.size());
		for (XmlElement xcontract : contracts) {
			ConidExchangePair pair = TabSupport.toConidExchangePair(xcontract);
			result.add(pair);
		}
		return(result);
	}
	
	/**
	 * Returns ConidExchangePair.EMPTY for zero or several Contract children, logging only in the
	 * several case.
	 */
	protected ConidExchangePair getConidExchangePair(XmlElement tab) {
		List<XmlElement> contracts = getContracts(tab);
		if (contracts.size() == 1) {
			return(TabSupport.toConidExchangePair(contracts.get(0)));
		} else if (!contracts.isEmpty()) {
			TabSupport.logger().error("Ptabs: More than one contact defined, contract not set");
		}
		return(ConidExchangePair.EMPTY);
	}
}
