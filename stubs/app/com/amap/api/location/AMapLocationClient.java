// Stand-in for com.amap.api.location.AMapLocationClient (AMap location SDK): the device's fix is the system property "amap.fix" = "lat,lon", like an emulator's geo fix.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String FIX_PROPERTY = "amap.fix";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    // 主线程上报一次定位；连续定位时按间隔重复
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(fix());
            }
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stopLocation() {
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation fix() {
        AMapLocation location = new AMapLocation("lbs");
        String[] latLon = System.getProperty(FIX_PROPERTY, "").split(",");
        try {
            location.setLatitude(Double.parseDouble(latLon[0].trim()));
            location.setLongitude(Double.parseDouble(latLon[1].trim()));
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            // Any missing or unparsable "amap.fix", e.g. "39.9" with no longitude, becomes error
            // 13 in this stub; the SDK reports other codes for other failures.
            location.errorCode = 13;
            location.errorInfo = "定位失败，由于未获得WIFI列表和可用的基站信息，且GPS当前不可用";
            return location;
        }
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
