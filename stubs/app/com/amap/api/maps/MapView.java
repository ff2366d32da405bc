// Stand-in for com.amap.api.maps.MapView (AMap SDK): a plain view that holds the map state; no tiles are drawn.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {
    private static final String CAMERA_KEY = "amap_camera";
    private AMap map;
    private boolean loaded;
    private boolean dragged;
    private float lastX, lastY;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] c = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(CAMERA_KEY);
        if (c != null) {
            getMap().camera = new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], (float) c[3], (float) c[4]);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition c = getMap().getCameraPosition();
        outState.putDoubleArray(CAMERA_KEY, new double[]{c.target.latitude, c.target.longitude, c.zoom, c.tilt, c.bearing});
    }

    /**
     * onResume and onPause do nothing in this stub; the SDK's MapView resumes and pauses map
     * rendering with them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        getMap().setMyLocationEnabled(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 首次布局完成即视为地图加载完成
        if (!loaded) {
            loaded = true;
            post(() -> getMap().onLoaded());
        }
    }

    /** A drag pans the camera; lifting the finger ends the camera change. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AMap aMap = getMap();
        if (aMap.touchListener != null) {
            aMap.touchListener.onTouch(event);
        }
        // Only single-pointer drags move the camera here; pinch zoom and fling, which the SDK
        // supports, have no effect.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                aMap.pan(lastX - event.getX(), lastY - event.getY());
                dragged = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged) {
                    aMap.setCamera(aMap.getCameraPosition(), true);
                }
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
