package jclient;

/**
 * A company's calendar as a quote carries it: the most recent and the next earnings and analyst
 * meeting, and the most recent other event, each a text and a time (epoch milliseconds; 0 while
 * there is none).
 */
public class CalendarEvents
{
	private String recentEarnings;
	private long recentEarningsTime;
	private String upcomingEarnings;
	private long upcomingEarningsTime;
	private String recentAnalystMeeting;
	private long recentAnalystMeetingTime;
	private String upcomingAnalystMeeting;
	private long upcomingAnalystMeetingTime;
	private String recentMiscEvent;
	private long recentMiscEventTime;

	public void setRecentEarnings(String text, long time) {
		recentEarnings = text;
		recentEarningsTime = time;
	}

	public void setUpcomingEarnings(String text, long time) {
		upcomingEarnings = text;
		upcomingEarningsTime = time;
	}

	public void setRecentAnalystMeeting(String text, long time) {
		recentAnalystMeeting = text;
		recentAnalystMeetingTime = time;
	}

	public void setUpcomingAnalystMeeting(String text, long time) {
		upcomingAnalystMeeting = text;
		upcomingAnalystMeetingTime = time;
	}

	public void setRecentMiscEvent(String text, long time) {
		recentMiscEvent = text;
		recentMiscEventTime = time;
	}

	public String getRecentEarnings() {
		return recentEarnings;
	}

	public long getRecentEarningsTime() {
		return recentEarningsTime;
	}

	public String getUpcomingEarnings() {
		return upcomingEarnings;
	}

	public long getUpcomingEarningsTime() {
		return upcomingEarningsTime;
	}

	public String getRecentAnalystMeeting() {
		return recentAnalystMeeting;
	}

	public long getRecentAnalystMeetingTime() {
		return recentAnalystMeetingTime;
	}

	public String getUpcomingAnalystMeeting() {
		return upcomingAnalystMeeting;
	}

	public long getUpcomingAnalystMeetingTime() {
		return upcomingAnalystMeetingTime;
	}

	public String getRecentMiscEvent() {
		return recentMiscEvent;
	}

	public long getRecentMiscEventTime() {
		return recentMiscEventTime;
	}

	/**
	 * The next of the upcoming earnings and analyst meeting; null while neither is known.
	 */
	public String getUpcomingEvent() {
		if (upcomingAnalystMeeting == null || upcomingAnalystMeetingTime == 0) {
			return upcomingEarnings;
		}
		if (upcomingEarnings == null || upcomingEarningsTime == 0) {
			return upcomingAnalystMeeting;
		}
		return upcomingEarningsTime <= upcomingAnalystMeetingTime ? upcomingEarnings : upcomingAnalystMeeting;
	}
}
