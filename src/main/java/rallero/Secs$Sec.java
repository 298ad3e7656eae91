/*
 * Holds one security-type entry of an exchange as read by EsignalExchangeMapper.load: the type
 * code, optional regional and foreign codes, and top, depth and history counts, where any positive
 * count marks that data type as offered.
 */
package rallero;

import mivalia.DontObfuscate;

class Secs$Sec implements DontObfuscate {
		private static final long serialVersionUID = 1L;

		private String m_code;
		private String m_reg;
		private String m_intl;
		private int m_top;
		private int m_depth;
		private int m_hist;

		public String getCode() {
			return m_code;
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

		@Override
		public String toString() {
			// Null codes and zero counts are left out.
			return "{" + this.getClass().getSimpleName() +
				" " + m_code +
				(m_reg != null ? " reg=" + m_reg : "") +
				(m_intl != null ? " intl=" + m_intl : "") +
				(m_top > 0 ? " top" : "") + (m_depth > 0 ? " depth" : "") + (m_hist > 0 ? " hist" : "") +
				"}";
		}
	}
