/*
 * Checks that the place the login screen finds is saved through SPUtils and sent in the login and
 * register requests. A Robolectric shadow replaces Geocoder so each latitude maps to a fixed
 * province, city and district. The shadow LocationManager supplies a last known location first and
 * then one update. The test server records the last request body of each endpoint, and the test
 * reads those bodies back to compare them with the stored values.
 */
package com.org.android.yzbp;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonObject;
import com.org.android.yzbp.activity.LandingActivity;
import com.org.android.yzbp.activity.RegisterActivity;
import com.org.android.yzbp.constant.Constants;
import com.org.lyq.basic.manage.ServiceUrlManager;
import com.org.lyq.basic.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The location that the login screen finds is stored and sent with login and register. */
@Config(shadows = LocationTest.CityGeocoder.class)
public class LocationTest extends AppTestBase {

    /** A geocoder that names the city by the latitude: 长春 north of 42°, else 通化. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Makes Geocoder.isPresent true under this shadow, so code that checks it before a reverse
         * lookup goes on.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("吉林省");
            // Latitude 43.88 gives 长春市 and 朝阳区 and 41.73 gives 通化市 and 东昌区; the province is always
            // 吉林省, and longitude and max are ignored.
            address.setLocality(latitude > 42 ? "长春市" : "通化市");
            address.setSubLocality(latitude > 42 ? "朝阳区" : "东昌区");
            return Collections.singletonList(address);
        }
    }

    private static Location at(double latitude, double longitude) {
        // Uses the network provider the test enables and stamps each location with the current
        // time.
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static void assertStored(String city, String district, double latitude, double longitude) {
        // The district differs between the two places, so it is the value waited on; once it
        // matches, the other four keys are read directly, with coordinates compared as
        // String.valueOf gives them, for example 43.88.
        waitFor(district, () -> district.equals(SPUtils.getInfoFromSP(Constants.DISTRICT)));
        assertEquals("吉林省", SPUtils.getInfoFromSP(Constants.PROVINCE));
        assertEquals(city, SPUtils.getInfoFromSP(Constants.CITY));
        assertEquals(String.valueOf(latitude), SPUtils.getInfoFromSP(Constants.LATITUDE));
        assertEquals(String.valueOf(longitude), SPUtils.getInfoFromSP(Constants.LONGITUDE));
    }

    @Test
    public void theLocationFoundIsStoredAndSentWithLoginAndRegister() throws Exception {
        // Points the HTTP client at the test server and clears the five location keys, so a value
        // left by another test cannot satisfy the waits.
        ServiceUrlManager.setServiceBaseUrl(base());
        for (String key : new String[]{Constants.PROVINCE, Constants.CITY, Constants.DISTRICT, Constants.LATITUDE, Constants.LONGITUDE}) {
            SPUtils.setInfoToSP(key, null);
        }
        // The permission, the enabled provider and the last known location are all set before
        // launch so the screen can read that location first.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, at(43.88, 125.35));

        // The login screen starts locating: the last known place first, then each update.
        LandingActivity landing = launch(LandingActivity.class);
        assertStored("长春市", "朝阳区", 43.88, 125.35);
        // The update must overwrite all five stored values.
        locations.simulateLocation(at(41.73, 125.94));
        assertStored("通化市", "东昌区", 41.73, 125.94);

        landing.findViewById(R.id.rbAgree).performClick();
        fill(landing, R.id.et_UserName, PHONE);
        fill(landing, R.id.et_Password, PASSWORD);
        click(landing, "登录");
        waitFor("login", landing::isFinishing);
        // The login body carries the second, latest place, with the longitude under the key lnt.
        JsonObject sent = server.lastRequest("User/login");
        assertEquals("吉林省", sent.get("province").getAsString());
        assertEquals("通化市", sent.get("city").getAsString());
        assertEquals("东昌区", sent.get("district").getAsString());
        assertEquals("41.73", sent.get("lat").getAsString());
        assertEquals("125.94", sent.get("lnt").getAsString());

        RegisterActivity register = launch(RegisterActivity.class);
        String phone = newPhone();
        // Requests a type 1 code directly so lastCode can read it back; the screen's own code
        // button is not used.
        post("User/getVcode", new JSONObject().put("phone", phone).put("area", "86").put("type", "1"));
        fill(register, R.id.et_Mailbox, phone);
        fill(register, R.id.et_VerificationCode, server.lastCode(phone, "1"));
        fill(register, R.id.et_Invitation, INVITATION);
        fill(register, R.id.et_Password, "secret88");
        fill(register, R.id.et_PasswordAgain, "secret88");
        register.findViewById(R.id.rbAgree).performClick();
        click(register, "注册");
        waitForToast("注册成功");
        // Registration sends the same stored place.
        sent = server.lastRequest("User/register");
        assertEquals(phone, sent.get("phone").getAsString());
        assertEquals("吉林省", sent.get("province").getAsString());
        assertEquals("通化市", sent.get("city").getAsString());
        assertEquals("东昌区", sent.get("district").getAsString());
    }
}
