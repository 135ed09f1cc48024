/*
 * Contract for anything that accepts an orientation value, with or without animating the change.
 */
package com.valtevio.camera.myinterface;

public interface Rotatable {
	public void setOrientation(int orientation, boolean animation);
}
