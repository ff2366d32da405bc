// Stand-in for com.amap.api.maps.LocationSource (AMap SDK): the my-location layer's source of fixes.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
