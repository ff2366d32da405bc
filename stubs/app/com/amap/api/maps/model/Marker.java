// Stand-in for com.amap.api.maps.model.Marker (AMap SDK): a marker on the map or fixed to a screen pixel.
package com.amap.api.maps.model;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public class Marker {
    private final AMap map;
    private LatLng position;
    // 不为空时 Marker 固定在屏幕该像素处，不跟随地图移动
    private Point pixel;
    private String title;
    private float zIndex;
    private Animation animation;

    /**
     * Only the position is taken from the options; the SDK's marker also takes title, icon and
     * anchor from them.
     */
    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        position = options.getPosition();
    }

    public LatLng getPosition() {
        return pixel != null ? map.getProjection().fromScreenLocation(pixel) : position;
    }

    public void setPositionByPixels(int x, int y) {
        pixel = new Point(x, y);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stored only in this stub; the SDK uses it to stack overlapping markers.
     */
    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Nothing is drawn: after the duration the marker takes the animation's end state. */
    public boolean startAnimation() {
        final Animation a = animation;
        if (a == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            float f = a.interpolator == null ? 1f : a.interpolator.getInterpolation(1f);
            LatLng to = ((TranslateAnimation) a).target;
            if (pixel != null) {
                Point t = map.getProjection().toScreenLocation(to);
                pixel = new Point(Math.round(pixel.x + (t.x - pixel.x) * f), Math.round(pixel.y + (t.y - pixel.y) * f));
            } else {
                position = new LatLng(position.latitude + (to.latitude - position.latitude) * f,
                        position.longitude + (to.longitude - position.longitude) * f);
            }
        }, a.duration);
        return true;
    }
}
