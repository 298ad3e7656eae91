package veldaren.wintab;

/**
 * The wintab host of a tab's content (an embedded order ticket's): besides what a wintab host
 * gives, the container the content is shown in.
 */
public interface TabHost extends WintabHost {

	TabContainer getContainer();
}
