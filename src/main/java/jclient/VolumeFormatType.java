package jclient;

/**
 * How a volume or size is written: in full, or shortened with K (thousands) and M (millions).
 */
public enum VolumeFormatType
{
	FULL,
	MK_TYPE
}
