package feature.optionexercise;

import belvalio.SavedWindowContent;

import feature.optionexercise.data.OptionExerciseMode;
import feature.optionexercise.data.OptionExerciseSolver;

import jalrotor.def.AccountSpec;

/**
 * The saved content of the option exercise window: which options it lists, kept in the settings.
 * The window is opened by its own action, so there is no tab state to restore and a copied page
 * does not copy the window.
 */
public class OptionExerciseContent extends SavedWindowContent {

	/**
	 * Which options the window lists: all, those that expire by the next day, or within a number of
	 * days; those whose expiry falls in a date range, or else whose underlying the account holds.
	 */
	public enum FilterType {
		ALL,
		NEXT_DAY,
		N_DAYS,
		EXERCISE_DATE,
		EXERCISE_DATE_OR_PORTFOLIO
	}

	private FilterType m_filterType = FilterType.NEXT_DAY;
	private int m_dayCount = 1;

	public FilterType getFilterType() {
		return m_filterType;
	}

	public void setFilterType(FilterType filterType) {
		m_filterType = filterType;
	}

	/** The number of days that N_DAYS looks ahead. */
	public int getDayCount() {
		return m_dayCount;
	}

	public void setDayCount(int dayCount) {
		m_dayCount = dayCount;
	}

	/* the account shown and what was worked out for it: runtime only */
	private transient AccountSpec account;
	private transient OptionExerciseSolver solver;

	/** The account whose options are listed; null until one is chosen. */
	public AccountSpec getAccount() {
		return account;
	}

	public void setAccount(AccountSpec account) {
		this.account = account;
	}

	/** Whether an account is chosen, so the page can subscribe to it. */
	public boolean isReady() {
		return account != null;
	}

	/** The positions and suggestions of the account; null while not known. */
	public OptionExerciseSolver getSolver() {
		return solver;
	}

	public void setSolver(OptionExerciseSolver solver) {
		this.solver = solver;
	}

	/** The kind of exercise the listed rows are for (that of the solver). */
	public OptionExerciseMode getMode() {
		OptionExerciseSolver current = solver;
		return current == null ? OptionExerciseMode.NONE : current.getSession();
	}
}
