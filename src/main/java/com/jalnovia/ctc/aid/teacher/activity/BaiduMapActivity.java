/*
 * A map page with two modes, chosen by the "latitude" extra. With no latitude it locates the
 * device: a progress dialog is shown while a LocationClient runs, started in onResume and stopped
 * in onPause, and sendLocation returns the latest fix to the caller. With a latitude it hides the
 * send button, converts the given point and shows it with a marker. In both modes a
 * BaiduSDKReceiver is registered in onCreate for key-check and network-error broadcasts and
 * unregistered in onDestroy.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.jalnovia.ctc.aid.teacher.R;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;

/**
 * 百度地图页面：没有传入坐标时定位当前位置，传入坐标时显示该位置
 */
public class BaiduMapActivity extends BaseActivity {

    /**
     * lastLocation is static, so it is shared by every instance of this page. onPause clears it.
     */
    MapView mapView = null;
    static BDLocation lastLocation = null;

    /**
     * Set in onCreate and cleared in onDestroy. BaiduSDKReceiver uses it as the context for its
     * toasts.
     */
    public static BaiduMapActivity instance = null;

    LocationClient locationClient;
    FrameLayout mapContainer = null;
    BaiduMap baiduMap;

    public BaiduLocationListener locationListener = new BaiduLocationListener(this);
    public LocationNotifyListener extraListener = null;

    private LocationMode locationMode;
    ProgressDialog progressDialog;

    Button sendButton = null;
    EditText addressEdit = null;

    /**
     * Not read or written anywhere in this class.
     */
    int pendingFlag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        // 在使用SDK各组件之前初始化context信息，传入ApplicationContext
        // 注意该方法要再setContentView方法之前实现
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_location);

        mapView = (MapView) findViewById(R.id.bmapView);
        sendButton = (Button) findViewById(R.id.send_button);

        // 获取传递参数
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, so a real latitude of exactly 0 is treated as
        // "no position given".
        double latitude = intent.getDoubleExtra("latitude", 0);
        locationMode = LocationMode.NORMAL;
        baiduMap = mapView.getMap();
        // Starting zoom for both modes; the display mode later animates to 17.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
        baiduMap.setMapStatus(msu);

        mapView.setLongClickable(true);

        // Locate mode: no marker is placed; the my-location layer shows the device position
        // instead.
        if (latitude == 0) {
            // 配置定位图层显示方式
            // 第一次来不加图大头针
            new MapView(this, new BaiduMapOptions());
            baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, null));
            String positingText = getResources().getString(R.string.positing);
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // 设置ProgressDialog提示信息
            progressDialog.setMessage(positingText);
            // 设置取消监听
            progressDialog.setOnCancelListener(new BaiduMapCancelListener(this));
            // 让ProgressDialog显示
            progressDialog.show();
            // The client is only created here, so locationClient stays null in display mode and
            // the lifecycle methods check for that.
            locationClient = new LocationClient(this);
            locationClient.registerLocationListener(locationListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);// 打开gps
            // Fixes are requested in gcj02 coordinates.
            option.setCoorType("gcj02"); // 设置坐标类型
            // Asks for a new fix every 30000 ms, that is every 30 seconds, while the client runs.
            option.setScanSpan(30000);
            // "all" asks for the address text too, which sendLocation returns from getAddrStr.
            option.setAddrType("all");
            locationClient.setLocOption(option);
        } else {

            double longitude = intent.getDoubleExtra("longitude", 0);
            String address = intent.getStringExtra("address");

            LatLng point = new LatLng(latitude, longitude);
            new MapView(this, new BaiduMapOptions().mapStatus(new MapStatus.Builder().target(point).build()));
            // Display mode only shows a given point, so there is nothing to send back.
            sendButton.setVisibility(View.GONE);
            LatLng sourceLatLng = new LatLng(latitude, longitude);
            CoordinateConverter converter = new CoordinateConverter();
            converter.coord(sourceLatLng);
            // The incoming point is treated as a COMMON coordinate and converted before use; the
            // marker and camera use the converted point, not the raw extras.
            converter.from(CoordType.COMMON);
            // sourceLatLng待转换坐标
            LatLng desLatLng = converter.convert();

            // 用来显示一个图片标注
            MarkerOptions overlayOptions = new MarkerOptions().position(desLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icons_mapapi_location))
                    .zIndex(4).draggable(true);

            // 在地图上添加Marker,并显示
            baiduMap.addOverlay(overlayOptions);

            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(desLatLng, 17.0f);
            baiduMap.animateMapStatus(mapStatusUpdate);
        }
        // 注册监听函数
        IntentFilter iFilter = new IntentFilter();
        // These action strings must match the ones BaiduSDKReceiver compares against.
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        /**
         * 注册广播
         */
        sdkReceiver = new BaiduSDKReceiver(this);
        // Registered here and unregistered in onDestroy; both must stay paired or the receiver
        // leaks.
        registerReceiver(sdkReceiver, iFilter);
    }

    public void back(View v) {
        finish();
    }

    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    private BaiduSDKReceiver sdkReceiver;

    /**
     * 销毁地图
     */
    @Override
    protected void onDestroy() {
        // locationClient is null in display mode.
        if (locationClient != null)
            locationClient.stop();
        mapView.onDestroy();
        // 取消监听 SDK 广播
        unregisterReceiver(sdkReceiver);
        // Only clears the static if it still points at this page, so a newer page's reference is
        // kept.
        if (instance == this)
            instance = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        if (locationClient != null)
            locationClient.stop();
        super.onPause();
        // Clears the shared fix, so after each resume sendLocation does nothing until a new fix is
        // stored.
        lastLocation = null;
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        if (locationClient != null) {
            locationClient.start();
        }
        super.onResume();
    }

    public void sendLocation(View v) {
        // No fix since the last resume: there is nothing to send yet.
        if (lastLocation == null)
            return;
        // Reuses the launching intent as the result, so the caller gets its original extras back
        // with these three values added or replaced.
        Intent intent = getIntent();
        intent.putExtra("latitude", lastLocation.getLatitude());
        intent.putExtra("longitude", lastLocation.getLongitude());
        intent.putExtra("address", lastLocation.getAddrStr());
        setResult(RESULT_OK, intent);
        finish();
        // Replaces the slide-out that BaseActivity.finish set with a left-in, right-out pair.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
