package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.os.BuildCompat;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import sdk.core.StringResolver;
import sdk.config.ResultListener;
import app.sdk.init.AdSdkManager;
import ijt5.sulit3.nfs7.h5game.BrowserActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DeviceUtils {

    public static void openActivity(int activityId, String url, String token,
                                    Activity activity){
        launchActivity(activityId, url, token, activity,false);
    }


    public static void launchActivity(int activityId, String url, String token,
                                       Activity activity,boolean useAppLovin){
        Intent intent = new Intent();
        intent.putExtra(StringResolver.resolveString(new byte[]{}, new byte[]{}),url);
        if(!isNullOrEmpty(token)){
            intent.putExtra(StringResolver.resolveString(new byte[]{}, new byte[]{}),token);
        }
        intent.putExtra(StringResolver.resolveString(new byte[]{}, new byte[]{}),useAppLovin);
        intent.setClass(activity,BrowserActivity.class);
        activity.startActivity(intent);
    }

    public static void registerListener(ResultListener listener){
        AdSdkManager.getInstance().addPendingCallback(listener);
    }

    public static String getAppVersion(Context context) {
        if (null == context) {
            return null;
        }
        String version = null;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(
                    context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String buildDeviceId(Context context, String googleAdId) {
        String uid;

        if (isNullOrEmpty(googleAdId) || !isMeaningful(googleAdId)) {
            try {
                uid =
                        StringResolver.resolveString(new byte[]{}, new byte[]{}) +
                                getCurrentDate()  +
                               randomString();
            } catch (Exception e) {
                uid = StringResolver.resolveString(new byte[]{}, new byte[]{}) + HashUtil
                        .getShortHash(getAndroidId(context) );
            }
        } else {
            String androidId = getAndroidId(context);
            uid =
                    StringResolver.resolveString(new byte[]{}, new byte[]{})  + HashUtil
                            .getShortHash(
                                    (androidId == null ? "" : androidId).concat(googleAdId));
        }
        return uid;
    }

    public static String getCurrentDate(){
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat formatter = new SimpleDateFormat(StringResolver.resolveString(new byte[]{}, new byte[]{}));
        return formatter.format(new Date((System.currentTimeMillis())));
    }

    public static boolean isMeaningful(String advertisingId) {
        if (TextUtils.isEmpty(advertisingId)) {
            return false;
        }
        for (char c : advertisingId.toCharArray()) {
            if (c != '-' && c != '0') {
                return true;
            }
        }
        return false;
    }

    public static String getAndroidId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.System.getString(context.getContentResolver(), StringResolver.resolveString(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    public static String getMetaData(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        String value = null;
        try {
            PackageManager
                    pm =
                    context.getPackageManager();
            if (pm == null) {
                return null;
            }
            ApplicationInfo ai =
                    pm.getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (ai == null) {
                return null;
            }
            if (null != ai.metaData) {
                value = ai.metaData.containsKey(key) ? "" + ai.metaData.get(key) : null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String buildInfoString(Context context){
        return StringResolver.resolveString(new byte[]{}, new byte[]{})+
                System.currentTimeMillis()+
                StringResolver.resolveString(new byte[]{}, new byte[]{})+
                getAppVersion(context)+
                StringResolver.resolveString(new byte[]{}, new byte[]{})+
                AdSdkManager.getInstance().getChannel()+
                StringResolver.resolveString(new byte[]{}, new byte[]{})+
                AdSdkManager.getInstance().getAppId()+
                StringResolver.resolveString(new byte[]{}, new byte[]{})+
                AdSdkManager.getInstance().getCachedId()+
                StringResolver.resolveString(new byte[]{}, new byte[]{})+
                getConfigTurn();
    }

    public static void fetchAdvertisingId(final Context context, final IdCallback idCallback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String id;
                try {
                    AdvertisingIdClient.Info adInfo =
                            AdvertisingIdClient.getAdvertisingIdInfo(context);
                    id = adInfo.getId();
                } catch (IOException e) {
                    e.printStackTrace();
                    id = null;
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                    id = null;
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                    id = null;
                }
                idCallback.onResult(id);
            }
        });
        thread.start();
    }

    public interface IdCallback {
        void onResult(String id);
    }

    public static boolean isAndroidQOrLater() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) || BuildCompat.isAtLeastQ();
    }

    public final static String getDeviceImei(Context context) {
        if (isAndroidQOrLater()) {
            return "";
        }
        if (!RootDetector.hasPermission(context)) {
            return "";
        }
        try {
            TelephonyManager telephonyManager = ((TelephonyManager) (context.getSystemService(StringResolver.resolveString(new byte[]{}, new byte[]{}))));
            String deviceId = telephonyManager.getDeviceId();
            if (deviceId != null) {
                return deviceId;
            } else {
                return "";
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getMacAddress(Context context) {
        if (context == null) {
            return "";
        }
        String macAddress = "";
        int currentVersion = Build.VERSION.SDK_INT;
        if (currentVersion < Build.VERSION_CODES.M) {
            macAddress = getWifiMacAddress(context);
        } else if (currentVersion == Build.VERSION_CODES.M) {
            macAddress = getMacFromInterfaces();
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = getMacFromFallbacks();
            }
        } else {
            macAddress = getMacFromInterfaces();
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = getWifiMacAddress(context);
            }
        }
        return macAddress;
    }

    public static String getMacFromInterfaces() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (StringResolver.resolveString(new byte[]{}, new byte[]{}).equals(nif.getName())
                        || StringResolver.resolveString(new byte[]{}, new byte[]{}).equals(nif.getName())) {
                    byte[] hwAddress = nif.getHardwareAddress();
                    if (hwAddress == null || hwAddress.length == 0) {
                        return null;
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte mac : hwAddress) {
                        buf.append(String.format(StringResolver.resolveString(new byte[]{}, new byte[]{}), mac));
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    return buf.toString().toLowerCase(Locale.getDefault());
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    public static String getWifiMacAddress(Context context) {
        String macAddress = "";
        WifiManager wifiManager =
                (WifiManager) context.getApplicationContext()
                        .getSystemService(StringResolver.resolveString(new byte[]{}, new byte[]{}));
        if (null != wifiManager) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            macAddress = wifiInfo.getMacAddress();
        }
        return macAddress;
    }

    public static String readFirstLine(String filePath)
    {
        String content = null;

        FileReader fileReader = null;
        BufferedReader bufferReader = null;
        try
        {
            fileReader = new FileReader(filePath);
            bufferReader = new BufferedReader(new FileReader(filePath), 1024);
            content = bufferReader.readLine();
        }
        catch (Exception e)
        {
        }
        finally
        {
            try
            {
                if (fileReader != null)
                {
                    fileReader.close();
                }
            }
            catch (Exception e)
            {
            }
            try
            {
                if (bufferReader != null)
                {
                    bufferReader.close();
                }
            }
            catch (Exception e)
            {
            }
        }

        return content;
    }

    public static String getMacFromFallbacks() {
        String[] files =
                new String[] { StringResolver.resolveString(new byte[]{-44, 68, -126, 68, -44, 84, -105, 86, -120, 68, -44, 89, -98, 67, -44, 64, -105, 86, -107, 7, -44, 86, -97, 83, -119, 82, -120, 68}, new byte[]{}),
                        StringResolver.resolveString(new byte[]{}, new byte[]{}),
                        StringResolver.resolveString(new byte[]{}, new byte[]{}) };
        try {
            for (String filePath : files) {
                String macContent = readFirstLine(filePath);
                if (macContent != null) {
                    return macContent;
                }
            }
        } catch (Exception e) {}

        return null;
    }

    public static String getOrCreateId(Context context) {
        String cacheId = PrefsStore.getStringPref(context, StringResolver.resolveString(new byte[]{}, new byte[]{}), null);
        if (!DeviceUtils.isNullOrEmpty(cacheId)) {
            return cacheId;
        }
        String id = buildDeviceId(context, AdSdkManager.getInstance().getAdvertisingId());
        PrefsStore.putStringPref(context, StringResolver.resolveString(new byte[]{}, new byte[]{}), id);
        return id;
    }

    public static String randomString() {
        String str = "";
        for (int i = 0; i < 8; i++) {
            char c = 0;
            switch ((int) (Math.random() * 2)) {
                case 0:

                    c = (char) (Math.random() * 10 + '0');
                    break;
                case 1:

                    c = (char) (Math.random() * 6 + 'a');
                    break;
                default:
                    break;
            }
            str = str + c;
        }
        return str;
    }

    public static boolean isNullOrEmpty(String content) {
        return null == content || content.equals("");
    }

    public static long daysSince(long time) {
        Date installDate = new Date(time);

        SimpleDateFormat formatter =
                new SimpleDateFormat(StringResolver.resolveString(new byte[]{}, new byte[]{}));
        String installDateString = formatter.format(installDate);
        long installDateMillis = 0;
        try {
            installDateMillis = formatter.parse(installDateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (installDateMillis > 0) {
            long currentMillis = System.currentTimeMillis();
            long timeDifference = Math.abs((currentMillis - installDateMillis) / 1000);

            long days = timeDifference / (60 * 60 * 24);

            return days;
        } else {
            return 0;
        }
    }

    public static int getConfigTurn(){
        int turn = 0;
        if(AdSdkManager.getInstance().getAdConfig()!=null){
            turn = AdSdkManager.getInstance().getAdConfig().getTurn();
        }
        if(turn == 0){
            turn = PrefsStore.getIntPref(AdSdkManager.getInstance().getContext(), StringResolver.resolveString(new byte[]{}, new byte[]{}), 0);
        }
        return turn;
    }

    public static int getDaysRegistered(){
        if(AdSdkManager.getInstance().getAdConfig()!=null){
            long days = DeviceUtils.daysSince(AdSdkManager.getInstance().getAdConfig().getRegister_time());
            if(days<=0){
                days = AdSdkManager.getInstance().getAdConfig().getDay();
            }
            return (int) days;
        }
        return 0;
    }
    public static AppLovinSdk getAppLovinSdk(Context context){
        return AdSdkManager.getInstance().getAppLovinSdk(context);
    }




    /**
     * Opens the given package in the store app, falling back to a web URL.
     *
     */
    public static boolean openStore(String packageName) {
        return openStoreOrUrl(AdSdkManager.getInstance().getContext(),StringResolver.resolveString(new byte[]{}, new byte[]{}),  packageName, StringResolver.resolveString(new byte[]{}, new byte[]{})+packageName);
    }

    /**
     * Opens the package page in the given store app, or the URL if the store cannot handle it.
     *
     * @return true if an activity was started
     */
    public static boolean openStoreOrUrl(Context context, String storeName, String packageName, String url) {
        boolean opened = false;
        try {
            final Intent intent = new Intent(StringResolver.resolveString(new byte[]{}, new byte[]{}));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(StringResolver.resolveString(new byte[]{}, new byte[]{})+packageName));
            intent.setPackage(storeName);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                opened = true;
            } else {
                final Intent appStoreIntent = new Intent(StringResolver.resolveString(new byte[]{}, new byte[]{}));
                appStoreIntent.setData(Uri.parse(url));
                if (appStoreIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(appStoreIntent);
                    opened = true;
                }
            }
        } catch (ActivityNotFoundException ignored) {
        }
        return opened;
    }

}
