package veldaren.wintab;

import java.util.List;

import veldaren.wintab.grid.WintabVisitor;

/**
 * Something that holds wintabs: they can be visited and looked for.
 */
public interface WintabContainer {

	void forEachWintab(WintabVisitor visitor);

	Wintab findWintab(WintabFilter filter);

	List<Wintab> findWintabs(WintabFilter filter);
}
