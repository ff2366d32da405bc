/*
 * Implements ILbsLayer on an AMap MapView. The layer owns an AMapLocationClient set to give one
 * fix per startLocation, receives that fix as its AMapLocationListener, and passes it on as a
 * LocationInfo to the registered listener. The first delivered fix goes to onLocation and later
 * ones go to onLocationChanged. Camera moves and touch listening go straight to the map. The
 * listener should be set before onResume, because a fix that arrives with no listener is dropped.
 */
package com.galbedex.ziyou_delivery.common;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

/**
 * ILbsLayer over an AMap MapView, with its own location client.
 */
public class GaodeLbsLayerImpl implements ILbsLayer, AMapLocationListener {
    private final AMap aMap;
    private final AMapLocationClient locationClient;
    private CommonLocationChangeListener locationChangeListener;
    /**
     * Cleared only when a fix is actually delivered, so a failed fix, or one dropped for lack of a
     * listener, leaves the next good fix counted as the first.
     */
    private boolean firstLocation = true;

    /**
     * The type argument is accepted for the callers' sake; this layer has a single kind.
     */
    public GaodeLbsLayerImpl(Context context, MapView mapView, int type) {
        aMap = mapView.getMap();
        locationClient = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // One fix per startLocation, so the camera is not pulled back while the user pans.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
    }

    @Override
    public void setLocationChangeListener(CommonLocationChangeListener listener) {
        locationChangeListener = listener;
    }

    @Override
    public void moveCameraToPoint(LocationInfo locationInfo) {
        // Zoom 16, the same level MapActivity uses for passed-in coordinates.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationInfo.latitude, locationInfo.longitude), 16f));
    }

    @Override
    public void setOnTouchListener(OnMapTouchListener listener) {
        // The MotionEvent is not passed on; the listener only learns that a touch happened.
        aMap.setOnMapTouchListener(motionEvent -> listener.onTouch());
    }

    @Override
    public void onResume() {
        // With once-location set, each call produces at most one new fix, so calling it again is
        // how the caller asks for a fresh position.
        locationClient.startLocation();
    }

    @Override
    public void onDestroy() {
        locationClient.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A non-zero error code is only logged; the listener hears nothing, and firstLocation is
        // unchanged.
        if (amapLocation.getErrorCode() != 0) {
            Log.e("AmapErr", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
            return;
        }
        if (locationChangeListener == null) {
            return;
        }
        // Only latitude and longitude are passed on; accuracy and address data from the fix are
        // dropped.
        LocationInfo locationInfo = new LocationInfo(amapLocation.getLatitude(), amapLocation.getLongitude());
        if (firstLocation) {
            firstLocation = false;
            locationChangeListener.onLocation(locationInfo);
        } else {
            locationChangeListener.onLocationChanged(locationInfo);
        }
    }
}
