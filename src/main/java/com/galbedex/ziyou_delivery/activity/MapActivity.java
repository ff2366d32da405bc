/*
 * Lets the user choose a point by panning a map: each time the camera settles, the centre is
 * reverse-geocoded asynchronously, and onRegeocodeSearched turns the answer into an AddressBean
 * and shows its formatted address in tvPositionTarget. The camera starts at the "lat"/"lon"
 * extras, or else at the device's location through GaodeLbsLayerImpl. Tapping the address runs
 * confirm, which either hands the bean back to the caller or opens AddressEditActivity and then
 * relays that editor's success. The lifecycle overrides forward every call to the MapView, which
 * must get onCreate with the saved state before its map is used.
 */
package com.galbedex.ziyou_delivery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.galbedex.ziyou_delivery.R;
import com.galbedex.ziyou_delivery.bean.AddressBean;
import com.galbedex.ziyou_delivery.common.Constants;
import com.galbedex.ziyou_delivery.common.GaodeLbsLayerImpl;
import com.galbedex.ziyou_delivery.common.ILbsLayer;
import com.galbedex.ziyou_delivery.common.LocationInfo;
import com.galbedex.ziyou_delivery.common.ToastUtils;
import com.galbedex.ziyou_delivery.databinding.ActivityMapBinding;

/**
 * Picks a point on the map. FLAG_TAG 1 returns the address as DATA_TAG; FLAG_TAG 0 opens
 * AddressEditActivity to create an address there.
 */
public class MapActivity extends BaseNetActivity implements GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Request code used to recognise AddressEditActivity's answer in onActivityResult.
     */
    private static final int REQUEST_EDIT = 999;
    private ActivityMapBinding binding;
    private AMap aMap;
    private GeocodeSearch geocoderSearch;
    private ILbsLayer mLbsLayer;
    /**
     * 1 returns the picked bean to the caller; any other value, including the default 0 when the
     * extra is missing, opens the editor.
     */
    private int flag;
    /**
     * Centre of the last camera stop, written before each lookup and copied into the bean when the
     * answer arrives.
     */
    private double searchLat;
    private double searchLon;
    /**
     * Stays null until the first successful reverse lookup, so confirm ignores taps made before
     * then.
     */
    private AddressBean addressBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = View.inflate(this, R.layout.activity_map, null);
        setContentView(inflate);
        binding = ActivityMapBinding.bind(inflate);
        flag = getIntent().getIntExtra(Constants.PASS_FLAG, 0);
        double lat = getIntent().getDoubleExtra("lat", 0.0d);
        double lon = getIntent().getDoubleExtra("lon", 0.0d);
        // The MapView needs its own onCreate, with the saved state, before getMap and the
        // listeners below are used.
        binding.mapview.onCreate(savedInstanceState);
        aMap = binding.mapview.getMap();
        // One GeocodeSearch is reused for every camera stop, and its answers come back to this
        // activity's onRegeocodeSearched.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The initial moveCamera or location jump also ends here, so an address appears
                // without any drag.
                searchLat = cameraPosition.target.latitude;
                searchLon = cameraPosition.target.longitude;
                // The lookup radius is 200 metres around the centre, in AMap coordinates.
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(searchLat, searchLon), 200, GeocodeSearch.AMAP);
                geocoderSearch.getFromLocationAsyn(query);
            }
        });
        binding.tvPositionTarget.setOnClickListener(v -> confirm());
        // AddressEditActivity sends 0.0 for missing coordinates, so 0.0 means "not given".
        if (lat != 0.0d && lon != 0.0d) {
            // Zoom 16 matches GaodeLbsLayerImpl.moveCameraToPoint, so both starting paths show the
            // same scale.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 16f));
        } else {
            toLocation();
        }
    }

    private void toLocation() {
        // The layer is only created when no coordinates were passed, so mLbsLayer stays null
        // otherwise; the layer ignores the type argument 1.
        mLbsLayer = new GaodeLbsLayerImpl(this, binding.mapview, 1);
        mLbsLayer.setLocationChangeListener(new ILbsLayer.CommonLocationChangeListener() {
            @Override
            public void onLocationChanged(LocationInfo locationInfo) {
                // The layer asks for one fix per start, so in practice only onLocation fires; both
                // callbacks centre the camera either way.
                mLbsLayer.moveCameraToPoint(locationInfo);
            }

            @Override
            public void onLocation(LocationInfo locationInfo) {
                mLbsLayer.moveCameraToPoint(locationInfo);
            }
        });
        // onResume on the layer starts the one-shot location request; the camera move then
        // triggers the first reverse lookup.
        mLbsLayer.onResume();
    }

    /**
     * Required by the listener interface; this screen only issues reverse lookups.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // A failed lookup keeps the previous address, so the text and the bean stay in step.
        if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null) {
            // A new bean is built for each success, so a failed later lookup leaves the last good
            // one intact.
            addressBean = new AddressBean();
            addressBean.province = result.getRegeocodeAddress().getProvince();
            addressBean.city = result.getRegeocodeAddress().getCity();
            addressBean.district = result.getRegeocodeAddress().getDistrict();
            // The formatted address begins with province, city and district (in a municipality the
            // city repeats the province and stands once); the address is what follows them.
            String address = result.getRegeocodeAddress().getFormatAddress();
            // The label shows the full formatted address, while the bean keeps only the remainder
            // computed below.
            binding.tvPositionTarget.setText(address);
            // Each part is removed only if the text still starts with it. "安徽省合肥市庐阳区逍遥津街道长江中路"
            // loses all three parts and leaves "逍遥津街道长江中路". For "上海市黄浦区南京东路街道人民大道200号", province
            // and city are both "上海市": after the province is removed the city no longer matches,
            // so only "黄浦区" is removed next, leaving "南京东路街道人民大道200号". A null part is skipped.
            for (String part : new String[]{addressBean.province, addressBean.city, addressBean.district}) {
                if (part != null && address.startsWith(part)) {
                    address = address.substring(part.length());
                }
            }
            addressBean.address = address;
            // Coordinates are stored as strings, taken from the last camera stop.
            addressBean.latitude = String.valueOf(searchLat);
            addressBean.longitude = String.valueOf(searchLon);
        } else {
            // Any other result code, or a missing result, only shows the code; the label and the
            // bean stay as they were.
            ToastUtils.show(this, "error code is " + rCode);
        }
    }

    /**
     * Does nothing until a point has been resolved to an address.
     */
    private void confirm() {
        if (addressBean == null) {
            return;
        }
        if (flag == 1) {
            // FLAG 1: the caller, for example AddressEditActivity when moving an address, gets the
            // bean as DATA_TAG and this screen closes.
            Intent intent = new Intent();
            intent.putExtra(Constants.PASS_DATA, addressBean);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // FLAG 0 tells the editor the address is new. The editor is started for a result so
            // that its save can be passed on to this screen's own caller.
            Intent intent = new Intent(this, AddressEditActivity.class);
            intent.putExtra(Constants.PASS_DATA, addressBean);
            intent.putExtra(Constants.PASS_FLAG, 0);
            startActivityForResult(intent, REQUEST_EDIT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new address was saved: tell the list to reload.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            // The result carries no data. Any other answer from the editor keeps the map open for
            // another pick.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapview.onPause();
    }

    /**
     * MapView.onDestroy releases the map view's resources.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.mapview.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapview.onSaveInstanceState(outState);
    }
}
