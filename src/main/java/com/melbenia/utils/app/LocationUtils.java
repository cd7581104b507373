/*
 * Wraps the platform LocationManager and Geocoder behind one lazily created shared instance.
 * getLocationMonitor picks an enabled provider and registers a listener that logs each fix. The
 * listener forwards fixes, status changes and provider on/off events to a caller's LocationInfo,
 * and removeTheMonitor unregisters it. getLastLocation uses the same provider choice to read the
 * cached fix, and getSite turns that fix into at most one geocoded address. getInstance must run
 * before any other method, since it sets the static manager and geocoder they all use.
 */
package com.melbenia.utils.app;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.melbenia.utils.log.LogUtils;

import java.util.List;
import java.util.Locale;

/**
 * Android位置信息
 */
public class LocationUtils {

    private static LocationUtils locationUtils;
    private static LocationManager locmgr;
    private static Geocoder geocoder;
    /**
     * Holds only the most recently registered listener, which is the one removeTheMonitor
     * unregisters.
     */
    private LocationListener locationListener;
    /**
     * 更新频率（单位毫秒）
     */
    private int intervalTime = 5000;
    /**
     * 更新距离（单位米）
     */
    private int distance = 5;

    /**
     * Creates the instance lazily. Only the first caller's context is used to get the service and
     * build the geocoder; later calls return the same object whatever context they pass.
     */
    public static LocationUtils getInstance(Context context) {
        if (locationUtils == null) {
            locationUtils = new LocationUtils();
            locmgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            geocoder = new Geocoder(context, Locale.getDefault());
        }
        return locationUtils;
    }


    /**
     * 开始定位监控
     *
     * @param locationInfo
     * @return
     */
    public boolean getLocationMonitor(LocationInfo locationInfo) {
        // An empty Criteria with enabledOnly set to true yields the name of some enabled provider,
        // or null when every provider is off, in which case nothing is registered and false is
        // returned.
        String bestProvider = locmgr.getBestProvider(new Criteria(), true);
        if (null != bestProvider) {
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    LogUtils.i("获取高度" + location.getAltitude());
                    LogUtils.i("获取纬度" + location.getLatitude());
                    LogUtils.i("获取经度" + location.getLongitude());
                    LogUtils.i("获取速度  (米/每秒)" + location.getSpeed());
                    // Each fix is handed to the caller after logging; callbacks arrive on the
                    // looper of the thread that called getLocationMonitor.
                    locationInfo.getlocationInfo(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                    LogUtils.i("定位提供者状态改变" + provider + "------" + status);
                    locationInfo.statusChanged(status);
                }

                @Override
                public void onProviderEnabled(String provider) {
                    LogUtils.i("定位提供者被启用" + provider);
                    locationInfo.isEnabled(true);
                }

                @Override
                public void onProviderDisabled(String provider) {
                    LogUtils.i("定位提供者被停用" + provider);
                    locationInfo.isEnabled(false);
                }
            };
            // intervalTime and distance act as the minimum time (5000 ms) and minimum movement (5
            // m) between updates. Each call builds and registers a new listener and overwrites the
            // field with it.
            locmgr.requestLocationUpdates(bestProvider, intervalTime, distance, locationListener);
            return true;
        }
        LogUtils.i("定位未开启");
        return false;
    }

    /**
     * 获取最后一次定位信息
     *
     * @return
     */
    public Location getLastLocation() {
        // If no provider is enabled, bestProvider is null and null is returned.
        String bestProvider = locmgr.getBestProvider(new Criteria(), true);
        if (null == bestProvider) {
            return null;
        }
        // Can still be null when that provider has no cached fix.
        return locmgr.getLastKnownLocation(bestProvider);
    }

    /**
     * 根据经纬度获取地址
     *
     * @return
     */
    public List<Address> getSite() {
        try {
            // A null location or an empty address list throws inside this block and lands in the
            // catch, so callers get null for no fix, no match or a geocoder I/O failure.
            Location location = getLastLocation();
            // Asks for at most one result, so index 0 is the only address logged and the returned
            // list holds zero or one entries.
            List<Address> addressList = geocoder.getFromLocation(location.getLatitude(),location.getLongitude(), 1);
            Address address = addressList.get(0);
            LogUtils.i("返回纬度" + address.getLatitude());
            LogUtils.i("返回经度" + address.getLongitude());
            LogUtils.i("返回国家名称字符串" + address.getCountryName());
            LogUtils.i("返回国码" + address.getCountryCode());
            LogUtils.i("返回电话字符串" + address.getPhone());
            LogUtils.i("返回邮政编码字符串" + address.getPostalCode());
            LogUtils.i("返回地址" + address.getAddressLine(0));
            return addressList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 停止定位监听
     */
    public void removeTheMonitor() {
        if (null != locationListener) {
            // Does nothing if no listener was ever registered; the reference is kept after
            // removal.
            locmgr.removeUpdates(locationListener);
        }
    }


    /**
     * 位置信息
     */
    public interface LocationInfo {
        /**
         * 位置改变时回调
         */
        void getlocationInfo(Location location);

        /**
         * 定位状态改变
         *
         * @param status
         */
        void statusChanged(int status);

        /**
         * LocationProvider是否可以用
         */
        void isEnabled(boolean isAble);
    }


}
