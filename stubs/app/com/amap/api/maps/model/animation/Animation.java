// Stand-in for com.amap.api.maps.model.animation.Animation (AMap SDK): a marker animation's timing.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    // Read by Marker.startAnimation.
    public Interpolator interpolator;
    public long duration = 250;

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
