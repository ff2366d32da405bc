package com.galbedex.ziyou_delivery.common;

/**
 * A location fix as the map layer reports it.
 */
public class LocationInfo {
    public double latitude;
    public double longitude;

    public LocationInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
