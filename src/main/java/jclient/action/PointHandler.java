/*
 * Passes each reported point offset to ComponentLocator as its pending point.
 */
package jclient.action;

import java.awt.Point;

import feature.search.recorder.ComponentLocator;
import veldaren.PointCallback;

final class PointHandler implements PointCallback {
    @Override
    public void onPoint(Point xyDiff) {
        ComponentLocator.setPendingPoint(xyDiff);
    }
}
