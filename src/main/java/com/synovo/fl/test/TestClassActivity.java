/*
 * Wires the scan button to an XXPermissions request for coarse and fine location and, on a full
 * grant, queries LocationManager directly. The static requestLocationsFor bridge is how the
 * permission callback reaches the private requestLocations. The listener registered there is the
 * same instance that onDestroy removes, so the field must stay a single shared object.
 */
package com.synovo.fl.test;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.midatix.module.common.activity.CommonActivity;
import com.synovo.sjsxm.R;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Test screen: tapping scan requests both location permissions; once both are granted it logs each
 * enabled provider's last known location and registers for GPS updates until the screen is destroyed.
 */
public class TestClassActivity extends CommonActivity {
    @Override
    public int getLayoutId() {
        return R.layout.layout_test_activity;
    }

    /**
     * One instance shared by requestLocationUpdates and removeUpdates. Its callbacks have empty
     * bodies, so updates arrive but are ignored.
     */
    private final LocationListener locationListener=new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * The permission lint is suppressed because the only caller in this class runs it after both
     * location permissions are reported granted.
     */
    @SuppressLint("MissingPermission")
    private void requestLocations(){
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Passing true limits the list to enabled providers. A provider may have no last-known
        // fix, and a null location is skipped without logging.
        List<String> providers = locationManager.getProviders(true);
        LogUtils.d("providers: "+providers);
        //提供者列表不为空
        if (providers.size()!=0){
            for (String s : providers) {
                Location location = locationManager.getLastKnownLocation(s);
                if (location!=null){
                    LogUtils.d(s+" location: "+location);
                }
            }
        }else {
            LogUtils.d("没有位置信息内容提供者");
        }
        // Registered even when the provider list was empty, with a minimum of 600 ms and 1 m
        // between updates. Updates are delivered to locationListener on the calling thread's
        // looper.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,600,1,locationListener);
    }

    private void onScanClick(View view) {
       ToastUtils.showShort("点击");
        XXPermissions.with(this).permission(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION) // 多种权限
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        // 获取定位信息; GPS updates need fine location too, so only when both are granted
                        if (all) {
                            requestLocationsFor(TestClassActivity.this);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // On denial only the interface's default behaviour runs, and no location
                        // work is started.
                        OnPermissionCallback.super.onDenied(permissions, never);
                    }
                });
    }


    /**
     * Static helper that lets the anonymous permission callback call the private requestLocations
     * on a given activity.
     */
    public static void requestLocationsFor(TestClassActivity activity) {
         activity.requestLocations();
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.scan).setOnClickListener(this::onScanClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
    }
}
