// Stand-in for com.amap.api.maps.model.animation.TranslateAnimation (AMap SDK): moves a marker toward a point.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {
    // Read by Marker.startAnimation.
    public final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }
}
