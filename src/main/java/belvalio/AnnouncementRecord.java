/*
 * Tracks one announcement's life: when it was introduced, read and reintroduced, and whether it
 * was used. getIntroductionDate stamps dates lazily and can reintroduce the announcement once,
 * clearing its read mark; that mark feeds isRead and isObsolete.
 */
package belvalio;

import feature.volatilitylab.base.CustomDate;

import solleza.settings.ChartPeriod;

import jutils.CalendarWrapper;

import mivalia.DontObfuscate;

public class AnnouncementRecord implements DontObfuscate {

	private static final CustomDate LEAVE_AS_READ_IN_FYI_PERIOD = new CustomDate(ChartPeriod.FYI_PERIOD);
	private static final CustomDate RE_INTRODUCE_PERIOD = new CustomDate(ChartPeriod.REINTRODUCE_PERIOD);

	private boolean m_wasUsed;
	private CustomDate m_readDate;
	private CustomDate m_introducedDate;
	private CustomDate m_reIntroducedDate;

	public boolean isUsed() {
		return m_wasUsed;
	}

	public void setUsed(boolean used) {
		m_wasUsed = used;
	}

	public boolean isRead() {
		return m_readDate != null;
	}

	public void markRead() {
		m_readDate = new CustomDate(new CalendarWrapper());
	}

	// If we shall forget about the announcement, return true
	public boolean isObsolete()  {
		// A used announcement is obsolete at once. Otherwise a read one becomes obsolete when the
		// FYI-period date is later than its read date.
		int[] flags = AbstractContent.getStateFlags();
		boolean forget = m_wasUsed;
		if (flags == null) {
			if (forget)
				return true;
			forget = isReadBeyondFyiPeriod();
			if (flags == null) {
				if (forget)
					return true;
				return false;
			}
		}
		return forget;
	}

	private boolean isReadBeyondFyiPeriod()  {
		int[] flags = AbstractContent.getStateFlags();
		CustomDate readDate = m_readDate;
		if (flags == null) {
			if (readDate == null)
				return false;
			// Compares the fixed date, built once from ChartPeriod.FYI_PERIOD when the class
			// loads, against the stored read date.
			readDate = LEAVE_AS_READ_IN_FYI_PERIOD;
		}
		boolean expired = readDate.getDate().after(m_readDate.getDate());
		if (flags == null) {
			if (expired)
				return true;
			expired = false;
		}
		return expired;
	}

	public boolean isReIntroduced() {
		return m_reIntroducedDate != null;
	}

    private boolean isDueForReIntroduction() {
        return m_introducedDate != null
                && RE_INTRODUCE_PERIOD.getDate().after(m_introducedDate.getDate());
    }



	public CalendarWrapper getIntroductionDate() {
		if (m_introducedDate == null) {
			m_introducedDate = new CustomDate(new CalendarWrapper());
		}
		// Reintroduction happens at most once. It stamps the current time and clears the read
		// date, so isRead turns false and the record no longer counts as read-obsolete.
		if (!isReIntroduced() && isDueForReIntroduction()) {
			m_reIntroducedDate = new CustomDate(new CalendarWrapper());
			m_readDate = null;
		}
		// Once a reintroduction date exists, callers see it instead of the first introduction.
		return m_reIntroducedDate != null ? m_reIntroducedDate.getDate() : m_introducedDate.getDate();
	}
}
