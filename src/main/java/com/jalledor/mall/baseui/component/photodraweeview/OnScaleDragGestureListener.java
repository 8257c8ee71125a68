package com.jalledor.mall.baseui.component.photodraweeview;

/**
 * Gets drag, scale and fling events from a gesture detector. onScaleEnd marks when a scale gesture
 * finishes.
 */
public interface OnScaleDragGestureListener {


    /**
     * Callback for when the photo is dragged.
     *
     * @param dx The change of the coordinates in the x-direction
     * @param dy The change of the coordinates in the y-direction
     */
    void onDrag(float dx, float dy);


    void onScale(float scaleFactor, float focusX, float focusY);


    void onFling(float startX, float startY, float velocityX, float velocityY);


    void onScaleEnd();
}
