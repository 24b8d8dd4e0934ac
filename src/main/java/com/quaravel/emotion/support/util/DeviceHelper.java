/*
 * Collects device, network and install facts: locale, identifiers, model and OS strings, the IP
 * address, version codes, MD5 hashes and the distribution channel. The channel is resolved through
 * a chain. It first checks a static string shared by all instances, then shared preferences keyed
 * to the current version code, then a marker entry inside the installed APK, with a fixed default
 * string as the last resort. Many lookups catch their exceptions and return an empty string, 0 or
 * false instead of throwing.
 */
package com.quaravel.emotion.support.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ta.utdid2.device.UTDevice;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DeviceHelper {
    /**
     * CHANNEL_KEY_PREF holds the saved channel and CHANNEL_VERSION_KEY_PREF the version code it
     * was saved under. readChannelFromPrefs reads the two together.
     */
    private static final String CHANNEL_KEY_PREF = "channel_key";
    private static final String CHANNEL_VERSION_KEY_PREF = "channel_version_key";
    /**
     * This field is static, so a channel resolved once is shared by every DeviceHelper in the
     * process. An empty value means the channel has not been resolved yet.
     */
    private static String channelCache = "";
    private Context context;

    public DeviceHelper(Context context) {
        this.context = context;
    }

    /**
     * 获取当前的系统语言，只适合全球语言版本一致的应用。
     * 如果应用特别针对某个或某几个语言，需要另外写逻辑进行适配
     *
     * @return zh-cn
     */
    public String getLocale() {
        String locale = "";
        try {
            // Joins language and country with a hyphen: Chinese in China gives "zh-CN". A locale
            // without a country gives a trailing hyphen, such as "en-".
            locale = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
        } catch (Exception e) {
        }
        return locale;
    }

    public boolean isChineseLocale() {
        // The comparison ignores case, so "zh-CN" from getLocale matches.
        return getLocale().equalsIgnoreCase("zh-cn");
    }

    public String getUtdid() {
        return UTDevice.a(context);
    }

    public String getDeviceId() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Reading the device ID needs the phone-state permission, and no exception is caught here.
        return telephonyManager.getDeviceId();
    }

    public String getMacAddress() {
        String address = "";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // Any failure, such as a missing Wi-Fi service, is printed and yields the empty
            // string.
            address = wifiInfo.getMacAddress();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return address;
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public String getDeviceModelName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        return manufacturer + " " + model;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getIpAddress() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        String address = "";
        // With no active network, or a network that is not Wi-Fi, the address comes from scanning
        // the network interfaces. On Wi-Fi it is decoded from the WifiInfo integer.
        if (info == null || info.getType() != ConnectivityManager.TYPE_WIFI) {
            address = getLocalIpAddress();
        } else {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                int ipAddress = wifiInfo.getIpAddress();
                address = intToIp(ipAddress);
            }
        }
        return address;
    }

    public String getLocalIpAddress() {
        String ipString = "";
        try {
            // Returns the first IPv4 address that is not loopback, in the order the interfaces and
            // their addresses are enumerated. IPv6 addresses are skipped. The result is "" when no
            // address is found or the scan throws.
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress.isLoopbackAddress())
                        continue;
                    if (inetAddress instanceof Inet4Address) {
                        ipString = inetAddress.getHostAddress();
                        return ipString;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ipString;
    }

    /**
     * The integer holds the first octet in its lowest byte, so bytes are read from low to high:
     * 0x0101A8C0 gives 192.168.1.1. Zero means no address and yields "".
     */
    private String intToIp(int i) {
        if (i == 0)
            return "";
        StringBuffer buffer = new StringBuffer();
        buffer.append(i & 0xFF).append(".");
        buffer.append((i >> 8) & 0xFF).append(".");
        buffer.append((i >> 16) & 0xFF).append(".");
        buffer.append((i >> 24) & 0xFF);
        return buffer.toString();
    }

    /**
     * Returns 0 for an empty name, or when the lookup throws, for example because the package is
     * not installed.
     */
    public int getVersionCode(String packageName) {
        try {
            if (!TextUtils.isEmpty(packageName)) {
                return context.getPackageManager().getPackageInfo(packageName,
                        0).versionCode;
            }
        } catch (Exception ex) {
        }
        return 0;
    }

    /**
     * 包是否安装
     */
    public boolean isPackageInstalled(String packageName) {
        // A package counts as installed when getPackageInfo returns without throwing. An empty
        // name counts as not installed.
        try {
            if (!TextUtils.isEmpty(packageName)) {
                context.getPackageManager().getPackageInfo(packageName, 0);
                return true;
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * The lookup order is static cache, then preferences, then the APK. A value found in
     * preferences is only cached. A value read from the APK is also saved, so later starts skip
     * the zip scan. readChannelFromApk returns its default string when it finds nothing, so that
     * default is cached and saved too.
     */
    public synchronized String getChannel() {
        if (!TextUtils.isEmpty(channelCache))
            return channelCache;
        String channel = readChannelFromPrefs();
        if (!TextUtils.isEmpty(channel)) {
            channelCache = channel;
            return channelCache;
        }
        channel = readChannelFromApk();
        if (!TextUtils.isEmpty(channel)) {
            channelCache = channel;
            saveChannel(channel);
            return channelCache;
        }
        return "northwind";
    }

    private void saveChannel(String channel) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(CHANNEL_KEY_PREF, channel);
        // The channel is tagged with the current version code, so readChannelFromPrefs ignores it
        // once the installed version changes.
        editor.putInt(CHANNEL_VERSION_KEY_PREF,
                getVersionCode(context.getPackageName()));
        // commit writes synchronously, so the value is stored before getChannel returns.
        editor.commit();
    }

    private String readChannelFromPrefs() {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        int currentVersion = getVersionCode(context.getPackageName());
        if (currentVersion == -1)
            return "";
        // -1 is the default when no channel has been saved yet.
        int lastVersion = prefs.getInt(CHANNEL_VERSION_KEY_PREF, -1);
        if (lastVersion == -1)
            return "";
        // A version mismatch means the install changed since the save, so the caller falls back to
        // reading the APK again.
        if (currentVersion != lastVersion)
            return "";
        return prefs.getString(CHANNEL_KEY_PREF, "");
    }

    private String readChannelFromApk() {
        ZipFile zipfile = null;
        try {
            String sourceDir = context.getApplicationInfo().sourceDir;
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            String channelFile = "";
            while (entries.hasMoreElements()) {
                String entryName = ((ZipEntry) entries.nextElement())
                        .getName();
                // Only the first entry whose name starts with META-INF/channel is used.
                if (entryName.startsWith("META-INF/channel")) {
                    channelFile = entryName;
                    break;
                }
            }
            if (channelFile != null && !channelFile.equals("")) {
                String parts[] = channelFile.split("_");
                if (parts.length >= 2) {
                    // The channel is everything after the first underscore:
                    // META-INF/channel_abc_01 gives abc_01. A name without an underscore falls
                    // through to the default.
                    return channelFile.substring(parts[0].length() + 1);
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // This line is reached when no entry matches, when the entry has no underscore, or when
        // the APK cannot be read.
        return "northwind";
    }

    /**
     * 计算字节数组的MD5
     */
    public String md5(byte[] info) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(info);
            // toHexString gives two hex digits per byte, so an MD5 result is 32 characters. "" is
            // returned only when MD5 is unavailable.
            result = toHexString(md.digest());
        } catch (NoSuchAlgorithmException e) {
        }
        return result;
    }

    public String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte element : b) {
            String item = Integer.toHexString(element & 0xFF);
            // Integer.toHexString drops leading zeros, so a single digit gets a 0 in front: byte
            // 0x0A becomes "0a".
            if (item.length() == 1) {
                sb.append("0").append(item);
            } else {
                sb.append(item);
            }
        }
        return sb.toString();
    }

    public String fileMd5(File file) {
        FileInputStream fis = null;
        try {
            MessageDigest mDigest = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len = 0;
            // The file is read in 8 KB chunks, so it is never loaded whole. The loop ends when
            // read returns 0 or -1.
            while ((len = fis.read(buffer)) > 0) {
                mDigest.update(buffer, 0, len);
            }
            byte[] digest = mDigest.digest();
            // Signum 1 keeps the digest positive. toString(16) drops leading zero digits, so %32s
            // pads with spaces that are then turned into zeros: a 30-digit result gains two
            // leading 0s.
            BigInteger bi = new BigInteger(1, digest);
            String md5 = bi.toString(16);
            return String.format("%32s", md5).replace(' ', '0').toLowerCase(Locale.US);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Any failure, including a missing file, yields the empty string.
        return "";
    }
}
