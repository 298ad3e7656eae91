/*
 * Describes one RSS source by a link template and a supplier name, and builds per-tag links and
 * FeedReaders from it. Equality and hashing use only the link, so patterns that differ only in
 * supplier name are equal. recordError counts repeated failures with a time gap between them. Once
 * enough are counted, it stores the error and schedules opening of the news configuration through
 * TextUtil.invokeLater.
 */
package belvalio;

import com.sun.syndication.feed.synd.SyndFeed;

import feature.configure.plugins.generic.GenericConfigPanels;
import feature.rss.CopyrightInfo;
import feature.rss.FeedReader;
import feature.rss.FeedTag;

import java.util.Arrays;

import jclient.ClientApplication;

import jutils.TextUtil;

import mivalia.DontObfuscate;

/**
 * A link and a supplier name describe a particular news rss channel.
 *
 */
public class LinkPattern implements DontObfuscate {
	/**
	 * Placeholder in the link template that buildLink replaces with a feed tag.
	 */
	public static final String KEY = "$TAG";
	public static final String SHORT_NAME = "RSS";
	
	/**
	 * Constants for ignoring errors if it fails continuously 
	 */
	public static int MAX_ERRROS_BEFORE_BLOCK = 5;
	/**
	 * Time interval in milliseconds to ignore a news if it fails consecutively
	 */
	public static long ERROR_IGNORING_TIME = 5000; /* 5000ms */

	private String m_link;
	private String m_supplierName;
	
	// error indicates that the link has an error now.
	private transient String m_error; 
	private transient CopyrightInfo m_copyrightInfo;
	
	/**
	 * Last error time - we are ignoring errors for some time
	 */
	private transient long m_lastErrorTime;
	
	/**
	 * Error counter for all error caught for the time stamp
	 */
	private transient int m_errorCounter;
	
	public final String getSupplierName() {
		return m_supplierName;
	}

	public final String getLink() {
		return m_link;
	}
	
	public String getError() {
		return m_error;
	}

	public final void setSupplierName(String supplierName) {
		// The value is trimmed here, whereas the constructors store values as given.
		m_supplierName = supplierName.trim();
	}

	public final void setLink(String link) {
		m_link = link.trim();
	}

	private ClientApplication getApplication() {
		return ClientApplication.getInstance();
	}
	
	public LinkPattern() {
		this(null, null);
	}
	
	public LinkPattern(String link, String supplierName) {
		this(link, supplierName, null);
	}
	
	private LinkPattern(String link, String supplierName, CopyrightInfo copyrightInfo) {
		m_link = link;
		m_supplierName = supplierName;
		m_copyrightInfo = copyrightInfo;
	}
	
	/**
	 * @param error compressed error message is set to m_error
	 */
	public void recordError(String error) {
		// An error is only counted while none is stored. A call within ERROR_IGNORING_TIME of the
		// last counted one is dropped: with the last at 10000 ms, a call at 14000 ms returns since
		// 15000 >= 14000.
		if (TextUtil.isNotEmpty(error) && TextUtil.isEmpty(m_error)) {
			long ignoringExpiredTime = m_lastErrorTime + ERROR_IGNORING_TIME;
			if (ignoringExpiredTime >= System.currentTimeMillis()) {
				return;
			}
			
			m_lastErrorTime = System.currentTimeMillis();
			m_errorCounter++;
			
			// With the limit of 5, the first four counted errors return here, and the fifth stores
			// the error and schedules the configuration panel.
			if (m_errorCounter < MAX_ERRROS_BEFORE_BLOCK) {
				return;
			}
			
			m_error = error;
			TextUtil.invokeLater(new Runnable() {
				public void run() {
					showNewsInfo();
				}
			});
			return;
		}

		// An empty error resets the counter and timer. A non-empty error that arrives while one is
		// already stored only replaces the text, without being counted.
		if (TextUtil.isEmpty(error)) {
			m_errorCounter = 0;
			m_lastErrorTime = 0;
		}
		m_error = error;
	}
	
	private void showNewsInfo() {
		getApplication().getConfigurationManager().showConfiguration(getApplication().getMainFrame(), "Information_Tools", "News_Configuration", GenericConfigPanels.NEWS);
	}

	public final CopyrightInfo getFeedInfo(SyndFeed feed) {
		// Created on first use and refreshed from the given feed on every call, so callers share
		// one instance.
		if (m_copyrightInfo == null) {
			m_copyrightInfo = new CopyrightInfo();
		}
		m_copyrightInfo.update(m_supplierName, SHORT_NAME, feed);
		return m_copyrightInfo;
	}
	
	public final FeedReader createReader(FeedTag conid) {
		return new FeedReader(this, conid);
	}
	
	public final String buildLink(FeedTag conid) {
		// Substitutes the feed tag for the KEY placeholder through TextUtil.replaceTag.
		return TextUtil.replaceTag(m_link, KEY, new String[] { conid.getTag() });
	} 

	@Override
    public final int hashCode() {
        // Uses only the link, consistent with equals.
        return m_link.hashCode();
    }

	@Override
	public String toString() {
		return "LinkPattern: m_supplierName [" + m_supplierName + "] m_link [" + m_link + "]";
	}

	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof LinkPattern)) {
			return false;
		}
		return ((LinkPattern) obj).getLink().equals(getLink());		
	}

    public final boolean isBlank() {
    	return (TextUtil.isEmpty(m_link) && TextUtil.isEmpty(m_supplierName));
    }

    public final LinkPattern copy() {
    	return new LinkPattern(m_link, m_supplierName, m_copyrightInfo);
    }

	public static boolean arePatternsEqual(LinkPattern[] a, LinkPattern[] b) {
		// Compares element by element with equals, so order matters and only links decide.
		return Arrays.equals(a, b);
	}

	public static String[] getSupplierNames(LinkPattern[] patterns) {
		String[] suppliers = new String[patterns.length];
		for (int i = 0; i < suppliers.length; i++) {
			suppliers[i] = patterns[i].getSupplierName();			
		}
		return suppliers;
	}

	public static LinkPattern findBySupplierName(LinkPattern[] links, String supplierName) {
		// Returns the first pattern whose supplier name matches, or null when none does;
		// findByLink works the same way on links.
		for (int i = 0; i < links.length; i++) {
			if (TextUtil.areEqual(supplierName, links[i].getSupplierName())) {
				return links[i];
			}
		}
		return null;
	}

	public static LinkPattern findByLink(LinkPattern[] links, String link) {
		for (int i = 0; i < links.length; i++) {
			if (TextUtil.areEqual(link, links[i].getLink())) {
				return links[i];
			}
		}
		return null;
	}
	
	/**
	 * Package-level access to the raw link field and to the application instance.
	 */
	static String linkOf(LinkPattern lp) { return lp.m_link; } 
	static ClientApplication applicationOf(LinkPattern lp) { return lp.getApplication(); }
}
