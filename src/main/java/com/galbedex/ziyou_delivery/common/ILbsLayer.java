package com.galbedex.ziyou_delivery.common;

/**
 * A map with its location source: reports fixes and moves the camera.
 */
public interface ILbsLayer {
    void setLocationChangeListener(CommonLocationChangeListener listener);

    void moveCameraToPoint(LocationInfo locationInfo);

    /**
     * The listener is called on each touch of the map.
     */
    void setOnTouchListener(OnMapTouchListener listener);

    /**
     * Starts locating; each call asks for a new fix.
     */
    void onResume();

    /**
     * Stops locating and releases the location client.
     */
    void onDestroy();

    interface CommonLocationChangeListener {
        /**
         * Every fix after the first.
         */
        void onLocationChanged(LocationInfo locationInfo);

        /**
         * The first fix.
         */
        void onLocation(LocationInfo locationInfo);
    }

    interface OnMapTouchListener {
        void onTouch();
    }
}
