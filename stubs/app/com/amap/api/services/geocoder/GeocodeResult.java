// Stand-in for com.amap.api.services.geocoder.GeocodeResult (AMap search SDK): only a listener parameter here; no forward geocoding is asked for.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
