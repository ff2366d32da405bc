/*
 * Runs the screen where a user books a ride delivery: a map with a pin fixed at its centre, plus a
 * form for pickup and delivery addresses, pickup time, goods and a remark. Each time the map
 * settles, the centre point is reverse-geocoded and the resulting address is shown in a toast.
 * Picking addresses, picking a time or typing goods each calls requestOrderInfo, which asks the
 * server for price and distance; a successful answer enables the submit button. Submitting posts
 * the order, and the created order number is handed to the payment screen. Both requests post
 * through ApiManager with this activity as callback; onSuccess dispatches on the request path, and
 * onError handles status 401.
 */
package com.galbedex.ziyou_delivery.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.galbedex.ziyou_delivery.R;
import com.galbedex.ziyou_delivery.bean.AddressBean;
import com.galbedex.ziyou_delivery.bean.OrderPriceAndDistance;
import com.galbedex.ziyou_delivery.bean.OrderResult;
import com.galbedex.ziyou_delivery.bean.RequestOrderCreateVo;
import com.galbedex.ziyou_delivery.bean.RequestOrderResultInfoVo;
import com.galbedex.ziyou_delivery.common.Constants;
import com.galbedex.ziyou_delivery.common.DensityUtils;
import com.galbedex.ziyou_delivery.common.GaodeLbsLayerImpl;
import com.galbedex.ziyou_delivery.common.ILbsLayer;
import com.galbedex.ziyou_delivery.common.LocationInfo;
import com.galbedex.ziyou_delivery.common.PermissionUtils;
import com.galbedex.ziyou_delivery.common.TimeUtils;
import com.galbedex.ziyou_delivery.common.ToastUtils;
import com.galbedex.ziyou_delivery.common.UserCacheManager;
import com.galbedex.ziyou_delivery.common.net.ApiManager;
import com.galbedex.ziyou_delivery.common.net.BaseNetModel;
import com.galbedex.ziyou_delivery.common.net.callback.IBaseAllStatusHttpCallBack;
import com.galbedex.ziyou_delivery.common.pay.PayCallback;
import com.galbedex.ziyou_delivery.common.pay.PayPresenter;
import com.galbedex.ziyou_delivery.common.pay.ali.AliPayBuilder;
import com.galbedex.ziyou_delivery.databinding.ActivityMain2Binding;
import com.galbedex.ziyou_delivery.databinding.ViewMapBottomBinding;
import com.galbedex.ziyou_delivery.databinding.ViewSupendContainerBinding;
import com.galbedex.ziyou_delivery.databinding.ViewTaskMapBinding;
import com.galbedex.ziyou_delivery.fragment.DeliveryFragment;
import com.galbedex.ziyou_delivery.view.PickerDialog;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.widget.PickerView;

public class Main3Activity extends BaseNetActivity implements LocationSource,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener, TextWatcher, IBaseAllStatusHttpCallBack {
    /**
     * Storage and location permissions, requested together; the location layer starts only when
     * the whole group is held.
     */
    public static final String[] permission = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Binding for the whole layout; the three other bindings wrap sub-views found inside it by id
     * in onCreate.
     */
    private ActivityMain2Binding activityMain2Binding;
    public static final int PERMISSION_REQUEST_CODE = 1001;
    private ViewTaskMapBinding viewTaskMapBinding;
    private ViewSupendContainerBinding viewSupendContainerBinding;
    /**
     * Point sent to reverse geocoding; it is written both by a location fix and by each camera
     * stop.
     */
    private LatLonPoint searchLatlonPoint;
    private AMap aMap;
    private GeocodeSearch geocoderSearch;
    private String address;
    /**
     * When both lat and lon are non-empty decimal strings, addMarkerInScreenCenter places the pin
     * at them instead of at the camera target.
     */
    private String lat = null;
    private String lon = null;
    /**
     * Pin pinned to screen pixels; startJumpAnimation needs it and logs an error while it is still
     * null.
     */
    private Marker locationMarker;

    /**
     * Created by toLocation only after permissions are granted, so it can be null in onDestroy.
     */
    private ILbsLayer mLbsLayer;
    /**
     * Set by activate and cleared by deactivate; location fixes are dropped while it is null.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private ViewMapBottomBinding viewMapBottomBinding;
    public static final int REQUEST_REMARK = 888;
    private TimePickerView pvTime;
    private int mCurrYear;
    private long mLoveTimes;
    private PayPresenter mPayPresenter;
    /**
     * Both addresses stay null until AddressManagerActivity returns RESULT_OK; createOrder and
     * requestOrderInfo refuse to run without them.
     */
    private AddressBean pickUpaddress;
    private AddressBean deliveryAddress;
    private ProgressDialog progDialog = null;
    private TimePickerView timePickerView;
    private TimePicker mTimePicker;

    /**
     * Order matters here: the views are bound before listeners are attached, and MapView.onCreate
     * runs before getMap. The submit button starts disabled and is enabled only by a successful
     * price calculation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_main_2, null);
        setContentView(view);
        activityMain2Binding = ActivityMain2Binding.bind(view);
        viewTaskMapBinding = ViewTaskMapBinding.bind(view.findViewById(R.id.ll_task));
        viewTaskMapBinding.tvPickupAddress.setOnClickListener(this);
        viewTaskMapBinding.tvDeliveryAddress.setOnClickListener(this);
        viewTaskMapBinding.tvSelectTime.setOnClickListener(this);
        viewTaskMapBinding.etSelectGood.setOnClickListener(this);
        viewTaskMapBinding.tvFillRemark.setOnClickListener(this);

        viewMapBottomBinding = ViewMapBottomBinding.bind(view.findViewById(R.id.ll_bottom_map));
        viewMapBottomBinding.btnSubmit.setOnClickListener(this);

        viewSupendContainerBinding = ViewSupendContainerBinding.bind(view.findViewById(R.id.coordinator));
        viewSupendContainerBinding.ivMine.setOnClickListener(this);
        viewSupendContainerBinding.ivOrder.setOnClickListener(this);
        // MapView must receive onCreate with the saved state before its map is read or configured.
        activityMain2Binding.map.onCreate(savedInstanceState);
        aMap = activityMain2Binding.map.getMap();
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        setUpMap();
        setMap();
        checkPermission();
        initDeliverTimePicker();
        initPayStatus();
        viewTaskMapBinding.etSelectGood.addTextChangedListener(this);
        viewMapBottomBinding.btnSubmit.setEnabled(false);
    }

    /**
     * With every permission already held, location starts at once; otherwise the answer arrives in
     * onRequestPermissionsResult.
     */
    private void checkPermission() {
        if (!PermissionUtils.checkPermissionsGroup(this, permission)) {
            PermissionUtils.requestPermissions(this, permission, PERMISSION_REQUEST_CODE);
        } else {
            toLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                boolean flag = true;
                // A single denied result is enough to show the settings dialog. An empty result
                // array, as from a cancelled request, leaves flag true and shows nothing; the
                // location layer starts once every permission is held.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        flag = false;
                        break;
                    }
                }
                if (!flag) {
                    showPermissionDialog();
                } else if (PermissionUtils.checkPermissionsGroup(this, permission)) {
                    toLocation();
                }
        }
    }

    /**
     * Kept as a field so repeated denials reuse one dialog instead of stacking several.
     */
    AlertDialog openAppDetDialog;

    /**
     * 显示前往应用设置Dialog
     */
    private void showPermissionDialog() {
        // A new builder is made on every call, but only the first create is kept, so later calls
        // just show the stored dialog again.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getString(R.string.app_name) + "需要访问 \\\"外部存储器读写权限以及定位权限\\\",否则会影响app部分功能使用, 请到 \\\"应用信息 -> 权限\\\" 中设置！");

        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Opens this app's details page in system settings; NEW_TASK, NO_HISTORY and
                // EXCLUDE_FROM_RECENTS keep that page out of this task and out of recents.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        builder.setCancelable(false);
        builder.setNegativeButton("暂时不设置", (dialog, which) -> dialog.dismiss());
        if (openAppDetDialog == null) {
            openAppDetDialog = builder.create();
        }
        if (openAppDetDialog != null && !openAppDetDialog.isShowing()) {
            openAppDetDialog.show();
        }
    }

    /**
     * Links map movement to geocoding: when the camera stops, its centre is geocoded and the pin
     * makes a hop; once the map has loaded, the centre pin is placed.
     */
    private void setMap() {
        //设置地图滑动监听
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // geoAddress reads searchLatlonPoint, so the new centre is stored before the query.
                searchLatlonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                geoAddress();
                startJumpAnimation();
            }
        });

        //地图加载完成
        aMap.setOnMapLoadedListener(() -> addMarkerInScreenCenter(null));
    }

    /**
     * A single ProgressDialog is reused; it can be cancelled, and onRegeocodeSearched dismisses
     * it.
     */
    public void showDialog() {
        if (progDialog == null) {
            progDialog = new ProgressDialog(this);
        }
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在加载...");
        progDialog.show();
    }

    /**
     * 隐藏进度条对话框
     */
    public void dismissDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    public void geoAddress() {
        // The progress dialog is shown only when a query is sent, since its answer dismisses it.
        if (searchLatlonPoint != null) {
            showDialog();
            // Asks for the address around searchLatlonPoint with a 200 radius in the AMap
            // coordinate system; the answer arrives on onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(searchLatlonPoint, 200, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        }
    }

    /**
     * 在屏幕中心添加一个Marker
     */
    private void addMarkerInScreenCenter(LatLng locationLatLng) {
        LatLng latLng = aMap.getCameraPosition().target;

        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
            latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        }

        // The pixel point is taken before the marker is added, so that setPositionByPixels can fix
        // it to that screen spot as the map pans.
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        locationMarker = aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin)));
        //设置Marker在屏幕上,不跟随地图移动
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        // Z-index 1 draws the pin above markers left at the default level.
        locationMarker.setZIndex(1);
    }

    /**
     * 开始进行选点地图移动的动画
     */
    public void startJumpAnimation() {

        if (locationMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = locationMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            // Moving the pixel point up and mapping it back gives a LatLng target that sits
            // exactly 125 dp above the pin at the current zoom.
            point.y -= DensityUtils.dp2px(this, 125);
            LatLng target = aMap.getProjection().fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            // The curve starts and ends at 0 and peaks at 0.5 halfway: input 0 gives 0.5 - 2*0.25
            // = 0, input 0.5 gives 0.5, input 1 gives 0.5 - sqrt(0.5*0.5) = 0. The pin therefore
            // rises to the target and drops back onto its start.
            animation.setInterpolator(input -> {
                // 模拟重加速度的interpolator
                if (input <= 0.5) {
                    return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                } else {
                    return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            locationMarker.setAnimation(animation);
            //开始动画
            locationMarker.startAnimation();

        } else {
            Log.e("ama", "screenMarker is null");
        }
    }


    /**
     * Hides the built-in zoom and locate buttons and makes this activity the map's location
     * source, so the map calls activate and deactivate.
     */
    private void setUpMap() {
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        activityMain2Binding.map.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        activityMain2Binding.map.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // The lbs layer exists only if toLocation ran, so its teardown is guarded by a null check.
        super.onDestroy();
        activityMain2Binding.map.onDestroy();
        if (mLbsLayer != null) {
            mLbsLayer.onDestroy();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        activityMain2Binding.map.onSaveInstanceState(outState);
    }


    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            // One-shot high-accuracy mode: the client reports a single fix and then stops.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mLocationOption.setInterval(2000);
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener first makes any late fix a no-op; the client is destroyed and
        // nulled so that the next activate builds a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * Both callbacks move the camera in the same way, so a first fix and later updates recentre
     * the map alike.
     */
    private void toLocation() {
        // This layer moves the camera to each reported location. It is created once every
        // permission is held: at once in checkPermission, or when the request grants them.
        mLbsLayer = new GaodeLbsLayerImpl(this, activityMain2Binding.map, 1);
        mLbsLayer.setLocationChangeListener(new ILbsLayer.CommonLocationChangeListener() {
            @Override
            public void onLocationChanged(LocationInfo locationInfo) {
                mLbsLayer.moveCameraToPoint(locationInfo);
            }

            @Override
            public void onLocation(LocationInfo locationInfo) {
                mLbsLayer.moveCameraToPoint(locationInfo);
            }
        });
        mLbsLayer.setOnTouchListener(() -> {

        });
        // Starts the layer at once, as it is created after the activity has already started.
        mLbsLayer.onResume();
    }

    /**
     * A successful fix (error code 0) draws the blue dot, stores the point for geocoding and moves
     * the camera to zoom 16. That camera move can end in onCameraChangeFinish, which then geocodes
     * the new centre. Failures are only logged.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                LatLng mCurrentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                searchLatlonPoint = new LatLonPoint(mCurrentLatLng.latitude, mCurrentLatLng.longitude);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCurrentLatLng, 16f));
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    /**
     * The progress dialog is dismissed before the result code is checked, so a failed query clears
     * it too. Any code other than 1000 is shown as a toast.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        dismissDialog();
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {

                // The text is built from province, city, district and township, although only the
                // formatted address is checked for null.
                address = result.getRegeocodeAddress().getProvince()
                        + result.getRegeocodeAddress().getCity()
                        + result.getRegeocodeAddress().getDistrict()
                        + result.getRegeocodeAddress().getTownship();
                ToastUtils.show(this, address);

                if (locationMarker != null) {
                    locationMarker.setTitle(address);
                }
            }
        } else {
            Toast.makeText(this, "error code is " + rCode, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the pickup-time picker once; tvSelectTime opens it. A choice writes the time as text
     * in the no-seconds format, and createOrder and requestOrderInfo later parse it back in that
     * same format.
     */
    public void initDeliverTimePicker() {
        // 31: 年、月、日、时、分
        mTimePicker = new TimePicker.Builder(this, 31, new TimePicker.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(TimePicker picker, Date date) {

                viewTaskMapBinding.tvSelectTime.setText(TimeUtils.date2String(date, TimeUtils.DEFAULT_NOSECOND_FORMAT));
                requestOrderInfo();
            }
        }).setRangDate(TimeUtils.getNowMills(), TimeUtils.getNowMills() + 259200000L)
                .setTimeMinuteOffset(1)
                .setInterceptor(new BasePicker.Interceptor() {
                    @Override
                    public void intercept(PickerView view, LinearLayout.LayoutParams params) {
                        // Each wheel column shows three rows at a time.
                        view.setVisibleItemCount(3);
                    }
                }).setFormatter(new TimePicker.DefaultFormatter() {
                    @Override
                    public CharSequence format(TimePicker picker, int unit, int position, long value) {
                        // Units 1 and 2 get the year and month suffixes that their output shows;
                        // every other unit falls back to the default formatter.
                        if (unit == 1) {
                            return value + "年";
                        } else if (unit == 2) {
                            return String.format("%d月", value);
                        }
                        return super.format(picker, unit, position, value);

                    }
                })
                .create();

        ((PickerDialog) mTimePicker.dialog()).getTitleView().setText("请选择时间");
    }


    /**
     * Alternative picker for days only: the type array turns on year, month and day and turns off
     * the time fields. The text it writes uses yyyy-MM-dd, which differs from the no-seconds
     * format that createOrder parses.
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出

        pvTime = new TimePickerBuilder(this, (date, v) -> {
            viewTaskMapBinding.tvSelectTime.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
        })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(view -> Log.i("pvTime", "onCancelClickListener"))
                .setItemVisibleCount(9) //若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            // The container is sized to the full display width and aligned to the bottom, with no
            // side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    defaultDisplay.getWidth(),
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.RIGHT | Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);//设置遮罩透明度
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pickup_address) {
            Intent addressIntent = new Intent(this, AddressManagerActivity.class);
            // The pickup and the delivery address requests have codes of their own;
            // onActivityResult dispatches on the same codes.
            startActivityForResult(addressIntent, DeliveryFragment.REQUEST_POSITION_FOR_PICKUP_ADDRESS);
        } else if (v.getId() == R.id.tv_delivery_address) {
            Intent addressIntent = new Intent(this, AddressManagerActivity.class);
            startActivityForResult(addressIntent, DeliveryFragment.REQUEST_POSITION_FOR_DELIVERY_ADDRESS);
        } else if (v.getId() == R.id.tv_select_time) {
            mTimePicker.show();
        } else if (v.getId() == R.id.tv_fill_remark) {
            Intent intent = new Intent(this, TaskRemarkActivity.class);
            // The current remark is passed in so that the remark screen can edit it; the new text
            // comes back under REQUEST_REMARK.
            intent.putExtra(Constants.PASS_DATA, viewTaskMapBinding.tvFillRemark.getText().toString().trim());
            startActivityForResult(intent, REQUEST_REMARK);
        } else if (v.getId() == R.id.btn_submit) {
            createOrder();
        } else if (v.getId() == R.id.iv_mine) {
            startActivity(new Intent(this, MineActivity.class));
        } else if (v.getId() == R.id.iv_order) {
            startActivity(new Intent(this, OrderTaskActivity.class));
        }
    }

    /**
     * Validation runs in order (pickup, delivery, time, goods) and stops at the first gap with a
     * toast. The order is then posted with the address codes, the parsed time, the code switch as
     * 1 or 0, the remark and order type 0.
     */
    private void createOrder() {
        if (pickUpaddress == null) {
            ToastUtils.show(this, "请选择取件地址！");
            return;
        }
        if (deliveryAddress == null) {
            ToastUtils.show(this, "请选择收件地址！");
            return;
        }

        String stime = viewTaskMapBinding.tvSelectTime.getText().toString().trim();
        if (TextUtils.isEmpty(stime)) {
            ToastUtils.show(this, "请选择取件时间！");
            return;
        }

        String goods = viewTaskMapBinding.etSelectGood.getText().toString().trim();
        if (TextUtils.isEmpty(goods)) {
            ToastUtils.show(this, "请填写物品名称！");
            return;
        }

        RequestOrderCreateVo vo = new RequestOrderCreateVo();
        vo.arriveAddressCode = deliveryAddress.addressCode;
        vo.pickupAddressCode = pickUpaddress.addressCode;
        vo.codeFlag = viewTaskMapBinding.switchCode.isChecked() ? 1 : 0;
        vo.estimateTime = TimeUtils.string2Millis(stime, TimeUtils.DEFAULT_NOSECOND_FORMAT);
        vo.productInfo = goods;
        vo.remark = viewTaskMapBinding.tvFillRemark.getText().toString().trim();
        vo.orderType = 0;
        // The disposable is handed to the base class; the answer comes to onSuccess under this
        // exact path.
        addDisposable(ApiManager.getInstance().post(OrderResult.class, "/delivery/user/order/ride/create", vo, this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == DeliveryFragment.REQUEST_POSITION_FOR_PICKUP_ADDRESS) {
                pickUpaddress = (AddressBean) data.getSerializableExtra(Constants.PASS_DATA);
                viewTaskMapBinding.tvPickupAddress.setText(pickUpaddress.address + pickUpaddress.addressDetail);
                requestOrderInfo();
            } else if (requestCode == DeliveryFragment.REQUEST_POSITION_FOR_DELIVERY_ADDRESS) {
                deliveryAddress = (AddressBean) data.getSerializableExtra(Constants.PASS_DATA);
                viewTaskMapBinding.tvDeliveryAddress.setText(deliveryAddress.address + deliveryAddress.addressDetail);
                requestOrderInfo();
            } else if (requestCode == REQUEST_REMARK) {
                String remark = data.getStringExtra(Constants.PASS_DATA);
                viewTaskMapBinding.tvFillRemark.setText(remark);
            }
        }
    }

    /**
     * The presenter's callback shows the Alipay result; on success it opens the order detail
     * screen.
     */
    private void initPayStatus() {
        mPayPresenter = new PayPresenter(this);
        mPayPresenter.setPayCallback(new PayCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.show(Main3Activity.this, "支付宝支付成功");
                Intent intent = new Intent(Main3Activity.this, OrderTaskDetailActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailed() {
                ToastUtils.show(Main3Activity.this, "支付宝支付失败");
            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Any non-empty goods text asks for a new price. Clearing the text disables submit, which
     * stays off until a later calculation succeeds.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s.toString())) {
            requestOrderInfo();
        } else {
            viewMapBottomBinding.btnSubmit.setEnabled(false);
        }
    }

    /**
     * The guard needs both address objects and four non-empty texts. For example, with addresses
     * and goods set but no time chosen, nothing is sent and submit keeps its state.
     */
    private void requestOrderInfo() {
        String sstart = viewTaskMapBinding.tvPickupAddress.getText().toString().trim();
        String send = viewTaskMapBinding.tvDeliveryAddress.getText().toString().trim();
        String stime = viewTaskMapBinding.tvSelectTime.getText().toString().trim();
        String goods = viewTaskMapBinding.etSelectGood.getText().toString().trim();
        if (deliveryAddress == null || pickUpaddress == null ||
                TextUtils.isEmpty(sstart) || TextUtils.isEmpty(send) || TextUtils.isEmpty(stime) || TextUtils.isEmpty(goods)) {
            return;
        }
        RequestOrderResultInfoVo vo = new RequestOrderResultInfoVo();
        vo.arriveAddressCode = deliveryAddress.addressCode;
        vo.pickupAddressCode = pickUpaddress.addressCode;
        vo.estimateTime = TimeUtils.string2Millis(stime, TimeUtils.DEFAULT_NOSECOND_FORMAT);
        vo.productInfo = goods;
        // The reply goes to onSuccess under the calculate path, which fills in the fee and
        // distance.
        addDisposable(ApiManager.getInstance().post(OrderPriceAndDistance.class, "/delivery/user/order/ride/calculate", vo, this));

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(String url, BaseNetModel baseModel) {
        if ("/delivery/user/order/ride/calculate".equals(url)) {
            OrderPriceAndDistance cost = (OrderPriceAndDistance) baseModel.getData();
            // Both values are shown as received, with a yuan sign before the price and a kilometre
            // unit after the distance.
            viewMapBottomBinding.tvTotalFee.setText("￥" + cost.price);
            viewMapBottomBinding.tvDistance.setText(cost.distance + "公里");
            viewMapBottomBinding.btnSubmit.setEnabled(true);
        } else if ("/delivery/user/order/ride/create".equals(url)) {
            OrderResult orderResult = (OrderResult) baseModel.getData();
            Intent intent = new Intent(this, OrderPayActivity.class);
            intent.putExtra(Constants.PASS_DATA, orderResult.orderSn);
            startActivity(intent);
        }
    }


    /**
     * Does nothing when the user is not logged in; otherwise the single order number is wrapped in
     * a list and paid via Alipay as a mall order.
     */
    private void payOrder(String orderNo) {
        if (!UserCacheManager.hasLogin()) {
            return;
        }
        ArrayList<String> orderNos = new ArrayList<>();
        orderNos.add(orderNo);
        if (mPayPresenter != null) {
            mPayPresenter.pay(Constants.PAY_TYPE_ALI, orderNos, AliPayBuilder.OrderType.MALL_ORDER);
        }
    }

    @Override
    public void onError(String url, String error, int status) {
        // A 401 wipes the stored token, user info and all other MMKV keys. CLEAR_TASK together
        // with NEW_TASK empties the back stack, so Back cannot return here after login. Other
        // error statuses show the server's message.
        if (status == 401) {
            MMKV.defaultMMKV().encode(Constants.TOKEN, "");
            MMKV.defaultMMKV().encode(Constants.USERINFO, "");
            MMKV.defaultMMKV().clearAll();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra(Constants.PASS_FLAG, 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
            finish();
        } else {
            ToastUtils.show(this, error);
        }
    }
}
