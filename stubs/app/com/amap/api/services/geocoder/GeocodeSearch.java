// Stand-in for com.amap.api.services.geocoder.GeocodeSearch (AMap search SDK): the "server" answers from a small places table.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    // 地点表：纬度, 经度, 省, 市, 区, 街道, 格式化地址（GCJ-02）
    private static final String[][] PLACES = {
            {"31.866942", "117.282699", "安徽省", "合肥市", "庐阳区", "逍遥津街道", "安徽省合肥市庐阳区逍遥津街道长江中路"},
            {"31.798900", "117.289700", "安徽省", "合肥市", "包河区", "骆岗街道", "安徽省合肥市包河区骆岗街道合肥南站"},
            {"31.230416", "121.473701", "上海市", "上海市", "黄浦区", "南京东路街道", "上海市黄浦区南京东路街道人民大道200号"},
            {"31.239703", "121.499718", "上海市", "上海市", "浦东新区", "陆家嘴街道", "上海市浦东新区陆家嘴街道世纪大道1号"},
            {"39.908692", "116.397477", "北京市", "北京市", "东城区", "东华门街道", "北京市东城区东华门街道天安门"},
            {"39.983424", "116.316150", "北京市", "北京市", "海淀区", "中关村街道", "北京市海淀区中关村街道中关村大街"},
    };

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread: 1000 with the nearest place within the query's radius, else 1806 and null. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        // The lookup runs at once on the calling thread, against the six-row table, and only the
        // callback is posted; the query's coordinate type is ignored, so points are compared as
        // given, unlike the SDK, which asks the AMap service in the background.
        final RegeocodeAddress place = nearestPlace(query.getPoint().getLatitude(), query.getPoint().getLongitude(), query.getRadius());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(place == null ? null : new RegeocodeResult(query, place), place == null ? 1806 : 1000);
            }
        });
    }

    /** The nearest place within radius metres, or null. */
    private static RegeocodeAddress nearestPlace(double lat, double lon, double radius) {
        String[] best = null;
        double bestDistance = radius;
        for (String[] p : PLACES) {
            double d = distance(lat, lon, Double.parseDouble(p[0]), Double.parseDouble(p[1]));
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best == null ? null : new RegeocodeAddress(best[2], best[3], best[4], best[5], best[6]);
    }

    // 大圆距离（米）
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
