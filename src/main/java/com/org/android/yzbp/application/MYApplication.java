/*
 * Tracks the device location with the platform LocationManager and stores it in SharedPreferences
 * through SPUtils. startLocation checks the fine-location permission, prefers the network provider
 * over GPS, saves the last known fix at once and then registers the shared listener, which passes
 * each later fix to saveLocation. saveLocation writes the coordinates right away and
 * reverse-geocodes on a new thread to store province, city and district. stopLocation unregisters
 * the listener, and destroyLocation also drops the manager, so startLocation must run again before
 * updates resume.
 */
package com.org.android.yzbp.application;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.org.android.yzbp.constant.Constants;
import com.org.lyq.basic.application.ZJBaseApplication;
import com.org.lyq.basic.utils.SPUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class MYApplication extends ZJBaseApplication {

    /**
     * Set only once startLocation has passed the permission check; stopLocation tolerates it being
     * null.
     */
    private LocationManager locationManager;

    /**
     * A single listener instance, so removeUpdates unregisters exactly what requestLocationUpdates
     * registered.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            saveLocation(location);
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

    public static MYApplication getInstance() {
        return (MYApplication) ZJBaseApplication.getInstance();
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // Without the permission it returns quietly and requests nothing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        String provider;
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else {
            return;
        }
        Location last = locationManager.getLastKnownLocation(provider);
        if (last != null) {
            saveLocation(last);
        }
        // Updates come at most once per 60 seconds and only after 100 metres of movement, and they
        // are delivered on the main looper.
        locationManager.requestLocationUpdates(provider, 60 * 1000, 100, locationListener, Looper.getMainLooper());
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * 销毁定位
     */
    public void destroyLocation() {
        stopLocation();
        locationManager = null;
    }

    /**
     * 保存经纬度，并在子线程中解析省市区
     */
    private void saveLocation(final Location location) {
        SPUtils.setInfoToSP(Constants.LATITUDE, String.valueOf(location.getLatitude()));
        SPUtils.setInfoToSP(Constants.LONGITUDE, String.valueOf(location.getLongitude()));
        // Without a geocoder only the coordinates are saved, and the address keys keep their
        // earlier values.
        if (!Geocoder.isPresent()) {
            return;
        }
        // getFromLocation can block on network I/O, so it runs on its own thread; each fix starts
        // a new one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> list = new Geocoder(MYApplication.this, Locale.CHINA)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (list != null && list.size() > 0) {
                        Address address = list.get(0);
                        SPUtils.setInfoToSP(Constants.PROVINCE, address.getAdminArea());
                        SPUtils.setInfoToSP(Constants.CITY, address.getLocality());
                        SPUtils.setInfoToSP(Constants.DISTRICT, address.getSubLocality());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
