/*
 * Robolectric tests of the banner loader and listener, DeviceInfo, PreferenceStore and the user
 * agent; Config qualifiers fix the screen size, density and locale that the expected strings
 * depend on.
 */
package in.garnezo.whitelabel.utility;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bannerShowsItsContainerOnceLoadedAndLogsFailures() {
        RelativeLayout container = new RelativeLayout(app);
        BannerAdLoader loader = new BannerAdLoader(app, container);
        loader.loadBanner();
        // The container stays hidden until the posted load callback runs on the main looper.
        assertEquals(View.GONE, container.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertTrue(AppTest.hits().contains("&ea=displayed, &ec=Ads-BANNER"));

        RelativeLayout hidden = new RelativeLayout(app);
        // Calls the listener's failure path directly, with no load: the container it was given
        // must stay hidden and a failure hit be logged.
        new BannerAdListener(new BannerAdLoader(app, hidden)).onAdFailedToLoad(3);
        assertEquals(View.GONE, hidden.getVisibility());
        assertTrue(AppTest.hits().contains("&ea=failed, &ec=Ads-BANNER"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void deviceInfoGivesScreenInDpWithOrWithoutTheDeviceId() {
        assertEquals("360dp X 640dp", new DeviceInfo(app).getScreenSize());
        // Without phone-state permission only the device id is lost; the screen size is still
        // read.
        shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        DeviceInfo refused = new DeviceInfo(app);
        assertNull(refused.getDeviceId());
        assertEquals("360dp X 640dp", refused.getScreenSize());
    }

    @Test
    public void preferencesKeepValuesAndReadDefaults() {
        PreferenceStore store = new PreferenceStore(app, "test");
        assertEquals(false, store.getBoolean("flag"));
        // An unset int reads as 1, not 0.
        assertEquals(1, store.getInt("count"));
        assertNull(store.getString("name"));
        store.putInt("count", 5);
        store.putString("name", "Asha");
        assertEquals(5, store.getInt("count"));
        // A second store on the same name sees the value, so both share one preference file.
        assertEquals("Asha", new PreferenceStore(app, "test").getString("name"));
        assertTrue(store.clear());
        assertFalse(store.contains("name"));
    }

    @Test
    @Config(qualifiers = "en-rIN-w360dp-h640dp-xxhdpi")
    public void userAgentCarriesAppLocaleModelAndScreen() {
        // xxhdpi is three times mdpi density, so 360dp by 640dp gives the expected 1080X1920
        // pixels, and locale en-rIN shows as en-in; the user agent itself is the failure message.
        assertTrue(UserAgentProvider.userAgent,
                UserAgentProvider.userAgent.matches("in\\.garnezo\\.cat/1\\.0 \\(.*; en-in; .* 1080X1920 .*"));
    }
}
