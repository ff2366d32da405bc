// Stand-in for com.amap.api.maps.model.BitmapDescriptorFactory (AMap SDK).
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
