package feature.selector;

import java.util.Date;

/**
 * One recorded use of a feature: the feature's id and when it was used.
 */
public class FeatureUsage {
	private int m_id;
	private Date m_date;

	public int getId() {
		return m_id;
	}

	public void setId(int id) {
		m_id = id;
	}

	public Date getDate() {
		return m_date;
	}

	public void setDate(Date date) {
		m_date = date;
	}
}
