package belvalio;

import mivalia.ISetting;

/**
 * Which one-time notices the user has seen: the order notice and the contract definition notice.
 * A notice is shown until its flag is set.
 */
public class NoticeSettings implements ISetting {
	private boolean m_noticeShown;
	private boolean m_definitionNoticeShown;

	public boolean isNoticeShown() { return m_noticeShown; }
	public void setNoticeShown( boolean noticeShown) { m_noticeShown = noticeShown; }
	public boolean isDefinitionNoticeShown() { return m_definitionNoticeShown; }
	public void setDefinitionNoticeShown( boolean definitionNoticeShown) { m_definitionNoticeShown = definitionNoticeShown; }
}
