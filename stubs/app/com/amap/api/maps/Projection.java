// Stand-in for com.amap.api.maps.Projection (AMap SDK): a linear mapping around the camera target (256 px tiles, Mercator scale at the target).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final LatLng target;
    private final float centerX, centerY;
    // 每经度像素数；纬度方向再除以 cos(纬度)
    private final double scale;
    private final double cosLat;

    Projection(CameraPosition camera, int width, int height) {
        target = camera.target;
        centerX = width / 2f;
        centerY = height / 2f;
        // Tilt and bearing are ignored in this stub, while the SDK's projection accounts for them.
        scale = 256 * Math.pow(2, camera.zoom) / 360;
        cosLat = Math.cos(Math.toRadians(target.latitude));
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(centerX + (latLng.longitude - target.longitude) * scale),
                (int) Math.round(centerY - (latLng.latitude - target.latitude) * scale / cosLat));
    }

    public LatLng fromScreenLocation(Point point) {
        return fromScreen(point.x, point.y);
    }

    LatLng fromScreen(float x, float y) {
        return new LatLng(target.latitude - (y - centerY) * cosLat / scale,
                target.longitude + (x - centerX) / scale);
    }
}
