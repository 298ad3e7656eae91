package jclient;

/**
 * Whether a short sale order needs a reason for its exemption: none, or one that the user must
 * give.
 */
public enum ExemptReason
{
	NONE,
	REASON_NEEDED
}
