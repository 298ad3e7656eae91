/*
 * Describes a data service for an exchange code: an optional security type, a regional or foreign
 * code, and top, depth and history counts where a positive count requests that data type.
 * EsignalExchangeMapper.loadServices uses active services to clear data flags. splitByType
 * separates history from tick data, and getTypedKey and makeKey build keys of the same 'code:type'
 * form.
 */
package rallero;

import java.util.ArrayList;
import java.util.List;

import rallero.esignal.EsignalQuoteReceiver.ServiceType;

import jutils.Log;

import mivalia.DontObfuscate;

class Service implements DontObfuscate {
		private static final String SEPARATOR = ":";

		private String m_code;
		private String m_sec;
		private String m_reg;
		private String m_intl;
		private int m_top;
		private int m_depth;
		private int m_hist;

		public String getCode() {
			return m_code;
		}

		public String getSecurity() {
			return m_sec;
		}

		public String getRegional() {
			return m_reg;
		}

		public String getForeign() {
			return m_intl;
		}

		public int getTop() {
			return m_top;
		}

		public int getDepth() {
			return m_depth;
		}

		public int getHistory() {
			return m_hist;
		}

		public Service() {
		}

		/**
		 * Used by splitByType to build the two halves; copies every field as given.
		 */
		private Service(String code, String sec, String reg, String intl, int top, int depth, int hist) {
			m_code = code;
			m_sec = sec;
			m_reg = reg;
			m_intl = intl;
			m_top = top;
			m_depth = depth;
			m_hist = hist;
		}

		// Needs a code, a regional or foreign code and at least one data type
		public boolean isActive() {
			return !Log.isEmpty(m_code)
			&& !(Log.isEmpty(m_reg) && Log.isEmpty(m_intl))
			&& ((m_top > 0)
			|| (m_depth > 0)
			|| (m_hist > 0))
			;
		}

		public static String makeKey(String code, ServiceType type) {
			return code + SEPARATOR + type.toString();
		}

		// History is split off into a service of its own when combined with top or depth
		public List<Service> splitByType() {
			List<Service> result = new ArrayList<Service>();
			// E.g. top 1, depth 0, hist 2 yields two services: top 1 with hist 0, and hist 2 with
			// top and depth 0. In every other case the list holds this same instance, not a copy.
			if ((m_top > 0 || m_depth > 0) && m_hist > 0) {
				result.add(new Service(m_code, m_sec, m_reg, m_intl, m_top, m_depth, 0));
				result.add(new Service(m_code, m_sec, m_reg, m_intl, 0, 0, m_hist));
			} else result.add(this);
			return result;
		}

		public String getTypedKey() {
			// Top or depth gives TICK even when history is also set, so only a split-off history
			// service gets a HISTORY key; with no positive count the key ends in the bare
			// separator, e.g. 'CODE:'.
			String type = m_top > 0 || m_depth > 0
				? ServiceType.TICK.toString()
				: m_hist > 0
				? ServiceType.HISTORY.toString()
				: "";
			return m_code + SEPARATOR + type;
		}

		public String describe() {
			// Text order is security, regional, foreign, then the positive data types.
			return (m_sec == null ? "" : m_sec + " ")
				+ (m_reg == null ? "" : "regional " + m_reg)
				+ (m_intl == null ? "" : "foreign " + m_intl)
				+ " ("
				+ (m_top > 0 ? " top" : "")
				+ (m_depth > 0 ? " depth" : "")
				+ (m_hist > 0 ? " history" : "")
				+ " )"
				;
		}

		@Override
		public String toString() {
			return "{" + this.getClass().getSimpleName() +
				" " + m_code +
				(m_sec != null ? " sec=" + m_sec : "") +
				(m_reg != null ? " reg=" + m_reg : "") +
				(m_intl != null ? " intl=" + m_intl : "") +
				(m_top > 0 ? " top" : "") + (m_depth > 0 ? " depth" : "") + (m_hist > 0 ? " hist" : "") +
				"}";
		}
	}
