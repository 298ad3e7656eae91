/*
 * Builds a spread-trading content from a tab node's required secDefCode attribute, prefixed with
 * CONTFUT:, and wraps it in a holder.
 */
package feature.tabs;

import belvalio.AbstractContent;
import belvalio.SpreadContent;

import jutils.Log;

import mivalia.parser.XmlElement;

class SpreadTabContentFactory extends TabContentFactory {
	
	SpreadTabContentFactory() {
	}

	@Override
	public ContentHolder<AbstractContent> createContent(XmlElement tab, ContentRequest request) {
		SpreadContent content = new SpreadContent();
		String saddr = tab.getAttribute("secDefCode");
		if (!Log.isNotEmpty(saddr)) {
			throw new RuntimeException("Missing secDefCode attribute for SpreadTrader");
		}
		// For example, secDefCode ABC becomes CONTFUT:ABC.
		saddr = "CONTFUT:" + saddr;
		content.setSecDefCode(saddr);
		return(TabSupport.createHolder(content));
	}
	
}
