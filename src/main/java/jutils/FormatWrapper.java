package jutils;

/** A private copy of a shared decimal pattern, so that changes to it stay with the caller. */
public class FormatWrapper extends DecimalPattern {

	private static final long serialVersionUID = 1L;

	public FormatWrapper(DecimalPattern shared) {
		super(shared.toPattern());
	}
}
