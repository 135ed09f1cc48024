/*
 * Wraps the platform LocationManager to read positions once or continuously, convert them to Baidu
 * map points, reverse-geocode them and register a GPS test provider. Continuous updates go through
 * one static listener that forwards every fix to whichever callback was registered last, so
 * startLocationUpdates and stopLocationUpdates work against that same shared listener. The
 * one-shot reads (network, GPS and best provider) return the provider's cached fix, or null when
 * the needed permission is missing or nothing is cached. toGeoPoint and getAddress form a chain: a
 * Location becomes microdegree integers, which getAddress divides back to degrees before querying
 * Geocoder.
 */
package com.valtevio.camera.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.baidu.mapapi.model.inner.GeoPoint;

import java.util.List;
import java.util.Locale;

/**
 * 定位帮助类，请传递Activity实例
 * 
 */
public class LocationUtils {

	/**
	 * Used only by startLocationUpdatesDefault; with MIN_DISTANCE_M at 0, updates are limited only
	 * by time, never by distance moved.
	 */
	private static final long				MIN_TIME_MS			= 5000;	//最小更新间隔5秒
	private static final float				MIN_DISTANCE_M		= 0;
	/**
	 * removeUpdates is passed this same object, so stopLocationUpdates cancels updates started
	 * from any Activity.
	 */
	private static LocationListener 		locationListener 	= new LocationListenerForwarder();
	/**
	 * Only the most recent non-null callback receives fixes; registering a new one replaces the
	 * old one rather than adding to it.
	 */
	private static LocationCallback 		locationCallback;

	/**
	 * Relays fixes only; provider and status events are ignored.
	 */
	private static class LocationListenerForwarder implements LocationListener {

		@Override
		public void onLocationChanged(Location location) {
			// Fixes can arrive with no callback set, for example when the first start call passed
			// null, hence the null check.
			if (locationCallback != null)
				locationCallback.onLocationReceived(location);
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	/**
	 * Requests continuous updates, but first requires GPS to be on even when locationProvider
	 * names another provider. If GPS is off it shows a toast, opens the location settings screen
	 * with request code 0 and returns without registering. It also returns silently when neither
	 * fine nor coarse permission is held, because requestLocationUpdates throws SecurityException
	 * without one.
	 */
	public static void startLocationUpdates(Activity activity,
							String locationProvider, long minTime, float minDistance,
							LocationCallback callback) {
		// A null callback keeps the previously registered one, so updates can be restarted without
		// supplying it again.
		if (callback != null)
			locationCallback = callback;
		if( locationListener == null )
			locationListener = new LocationListenerForwarder();

		LocationManager locationManager = getLocationManager(activity);

		if( !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ) {
			Toast.makeText(activity, "请开启GPS导航...", Toast.LENGTH_SHORT).show();
			// Nothing is registered on this path; updates start only when the caller calls again
			// after coming back from settings.
			activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);	//设置完成后返回到原来的界面
			return;
		}

		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		locationManager.requestLocationUpdates(locationProvider,
				minTime, minDistance, locationListener);
	}

	/**
	 * Unregisters the shared listener from every provider it was attached to; if both permissions
	 * are missing it returns and the updates stay registered.
	 */
	public static void stopLocationUpdates(Context context) {
		if (locationListener != null) {
			LocationManager locationManager = getLocationManager(context);

			if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			locationManager.removeUpdates(locationListener);
		}
	}

	public static void startLocationUpdatesDefault(Activity activity, String locationProvider,
												   LocationCallback callback) {
		startLocationUpdates(activity, locationProvider, MIN_TIME_MS,
				MIN_DISTANCE_M, callback);
	}

	/**
	 * Implemented by callers of startLocationUpdates; each fix reaches it through
	 * LocationListenerForwarder.
	 */
	public static interface LocationCallback {
		void onLocationReceived(Location location);
	}

	private static LocationManager getLocationManager(@NonNull Context context) {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Method that return a Location object based on Network Provider.
	 *
	 * @param context
	 */
	public static Location getNetworkLocation(final Context context) {
		LocationManager mLocationManager = getLocationManager(context);
		Location currentLocation = null;
		// Coarse permission is enough here; the result is null when it is missing, when the
		// network provider is disabled, or when that provider has no cached fix.
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return currentLocation;
		}

		if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			currentLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}

		return currentLocation;
	}

	/**
	 * Method that return a Location object based on GPS Provider.
	 *
	 * @param context
	 */
	public static Location getGpsLocation(@NonNull Context context) {
		LocationManager mLocationManager = getLocationManager(context);
		Location currentLocation = null;

		// GPS reads need fine permission; with coarse alone the method returns null.
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return currentLocation;
		}

		if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			currentLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		}

		return currentLocation;
	}

	/**
	 * Picks the best enabled provider for the given criteria, or for createCriteria when null, and
	 * returns that provider's cached fix. When no enabled provider matches, getBestProvider yields
	 * null and the method falls back to getNetworkLocation, which may itself return null.
	 */
	public static Location getBestLocation(Context context, Criteria criteria) {
		LocationManager locationManager = getLocationManager(context);
		String locationProvider = locationManager.getBestProvider(criteria != null ? criteria : createCriteria(), true);
		Location location;
		if (TextUtils.isEmpty(locationProvider)) {
			location = getNetworkLocation(context);
		} else {
			// Unlike the GPS and network helpers, either permission is accepted here.
			if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				return null;
			}
			location = locationManager.getLastKnownLocation(locationProvider);
		}
		return location;
	}

	/**
	 * Default criteria used by getBestLocation when the caller passes null.
	 */
	private static Criteria createCriteria() {
		Criteria criteria = new Criteria();
		//设置定位精度
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		//设置是否需要海拔信息
		criteria.setAltitudeRequired(true);
		//设置是否需要速度信息
		criteria.setSpeedRequired(false);
		//设置是否允许运营商收费
		criteria.setCostAllowed(false);
		//设置是否需要方位信息
		criteria.setBearingRequired(false);
		//设置对电源需求的指标
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		return criteria;
	}

	/**
	 * Converts degrees to microdegree integers for GeoPoint's int constructor: a latitude of
	 * 39.915123 becomes 39915123.0 and then 39915123. The cast truncates toward zero, so digits
	 * past the sixth decimal are dropped. A null location gives null.
	 */
	public static GeoPoint toGeoPoint(Location location){
		GeoPoint geoPoint = null;
		try {
			if(location != null){
				double dLat = location.getLatitude()*1E6;
				double dLon = location.getLongitude()*1E6;
				geoPoint = new GeoPoint((int)dLat,(int)dLon);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return geoPoint;
	}

	/**
	 * 根据坐标位置获得地址信息
	 */
	public static Address getAddress(Context context, GeoPoint geoPoint){
		Address address = null;
		try {
			if(geoPoint != null){
				Geocoder gc = new Geocoder(context, Locale.CHINA);

				double dLat = (int)geoPoint.getLatitudeE6()/1E6;
				double dLon = (int)geoPoint.getLongitudeE6()/1E6;
				List<Address> addresses = gc.getFromLocation(dLat, dLon, 1);
				if(addresses.size() > 0)
					address = addresses.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return address;
	}

	/**
	 * Adds a test provider under the GPS name, then marks it enabled and available, and returns
	 * true once all of these calls succeed. A SecurityException from any of them is swallowed and
	 * the result is false.
	 */
	public static boolean enableMockLocation(Context context) {
		boolean gpsSetSuccess = false;
		LocationManager locMgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// On API 23 and above the condition is true whatever the mock_location setting holds, so
		// only the SecurityException path decides the outcome.
		boolean isMock = Settings.Secure.getInt(context.getContentResolver(), "mock_location", 0) != 0 || Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
		if( isMock ) {
			try {
				LocationProvider provider = locMgr.getProvider(LocationManager.GPS_PROVIDER);
				if (provider != null) {
					// When a GPS provider exists, a test provider copying its properties is added
					// up to API 28. Above that, the test provider gets the fixed properties below.
					if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
					{
						locMgr.addTestProvider(provider.getName(),
								provider.requiresNetwork(),
								provider.requiresSatellite(),
								provider.requiresCell(),
								provider.hasMonetaryCost(),
								provider.supportsAltitude(),
								provider.supportsSpeed(),
								provider.supportsBearing(),
								provider.getPowerRequirement(),
								provider.getAccuracy());
					} else {
						locMgr.addTestProvider(LocationManager.GPS_PROVIDER, true, true, false, false, true,
								true, true, 3, 1);
					}
				} else {
					// With no GPS provider on the device, the test provider gets the same fixed
					// properties as the newer-API branch.
					locMgr.addTestProvider(LocationManager.GPS_PROVIDER, true, true, false, false, true,
							true, true, 3, 1);
				}
				// Enabled state and status are set under GPS_PROVIDER in every branch; the
				// older-API branch added the provider under provider.getName(), which is that same
				// name because the provider was fetched by GPS_PROVIDER.
				locMgr.setTestProviderEnabled(LocationManager.GPS_PROVIDER, true);
				locMgr.setTestProviderStatus(LocationManager.GPS_PROVIDER, LocationProvider.AVAILABLE,
						null, System.currentTimeMillis());
				gpsSetSuccess = true;
			} catch (SecurityException e) {
			}
		}
		return gpsSetSuccess;
	}
}
