package jalrotor.portfolio;

/**
 * The drill-down state of a portfolio row: no children, children hidden, children shown; and for
 * a child row, whether more children of its parent follow it or it is the last one.
 */
public enum DrillDownState
{
	NONE,
	COLLAPSED,
	EXPANDED,
	EXP_CONTINUE,
	EXP_LAST
}
