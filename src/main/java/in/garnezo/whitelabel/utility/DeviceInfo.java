/*
 * Captures device, build, display and app details once at construction and exposes some of them
 * through getters. The constructor fills the fields by calling the load methods in sequence
 * against the stored context. Afterwards a field changes only if one of the public load methods is
 * called again. Screen size is derived from the display metrics in density-independent pixels, and
 * the telephony device id is read under a SecurityException guard.
 */
package in.garnezo.whitelabel.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public class DeviceInfo {
    private Context context;
    private String screenSize;
    private String model;
    private String board;
    private String device;
    private String buildDisplay;
    private String manufacturer;
    private String androidId;
    private String deviceId;
    private String versionName;
    private String packageName;
    private String osVersion;
    private int sdkInt;

    /**
     * context must be assigned before the loaders, which read it. Without the phone-state
     * permission, and on Android 10 and later for any ordinary app, the device id stays null.
     */
    public DeviceInfo(Context context) {

        this.context = context;
        this.loadScreenSize();
        this.loadModel();
        this.loadScreenSize();
        this.loadManufacturer();
        this.loadBoard();
        this.loadDevice();
        this.loadVersionName();
        this.loadPackageName();
        this.loadSdkInt();
        this.loadOsVersion();
        this.loadDeviceId(context);
        this.loadDisplay();
        this.loadAndroidId(context);
    }

    private void loadOsVersion() {
        this.osVersion = Build.VERSION.RELEASE;
    }

    private void loadSdkInt() {
        this.sdkInt = Build.VERSION.SDK_INT;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * If the package lookup throws NameNotFoundException, versionName stays null.
     */
    public void loadVersionName() {
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            this.versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void loadPackageName() {
        this.packageName = this.context.getPackageName();
    }

    public void loadBoard() {
        this.board = Build.BOARD;
    }

    public void loadDevice() {
        this.device = Build.DEVICE;
    }

    public void loadDisplay() {
        this.buildDisplay = Build.DISPLAY;
    }

    public void loadManufacturer() {
        this.manufacturer = Build.MANUFACTURER;
    }

    public void loadModel() {
        this.model = Build.MODEL;
    }

    /**
     * Formats the dp values that loadDisplayMetrics has just stored, for example "411dp X 731dp".
     */
    public void loadScreenSize() {
        this.loadDisplayMetrics();
        this.screenSize = widthDp + "dp X " + heightDp + "dp";
    }

    /**
     * Only loadDisplayMetrics writes these, and they stay 0 until it runs.
     */
    private int widthDp = 0;
    private int heightDp = 0;

    /**
     * Converts pixels to dp as px / (densityDpi / 160) and truncates the result. For example, 1080
     * x 1920 px at 420 dpi gives 1080 / 2.625 = 411.4 and 1920 / 2.625 = 731.4, stored as 411 and
     * 731.
     */
    public void loadDisplayMetrics() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float heightPixels = dm.heightPixels;
        float widthPixels = dm.widthPixels;
        int density = dm.densityDpi;
        float heightDP = heightPixels / (density / 160f);
        float widthDP = widthPixels / (density / 160f);
        this.heightDp = (int) heightDP;
        this.widthDp = (int) widthDP;
    }

    /**
     * Reads through the stored context; the context parameter is not used here.
     */
    public void loadDeviceId(Context context) {
        TelephonyManager tele = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            this.deviceId = tele.getDeviceId();
        } catch (SecurityException e) {
            // The device id is refused; deviceId stays null.
        }
    }

    /**
     * Unlike loadDeviceId, this reads from the content resolver of the context passed in, not the
     * stored one.
     */
    public void loadAndroidId(Context context) {

        this.androidId = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
