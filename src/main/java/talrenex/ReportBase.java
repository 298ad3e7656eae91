package talrenex;

/**
 * A report kept in a day's report storage; the storage filters take any of them.
 */
public abstract class ReportBase {
}
