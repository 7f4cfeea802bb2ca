/*
 * Detects whether traffic may be routed through a proxy or VPN. isProxySet reads the proxy host
 * and port from system properties on API 14 and later, or from the legacy Proxy class before that,
 * and counts a non-empty host with a port other than -1 as a proxy. isProxied combines two
 * independent checks and returns true if either matches: an up interface with addresses whose name
 * equals one of two resolved names, and any network whose capabilities carry the VPN transport.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Enumeration;

import sdk.core.StringResolver;
import app.sdk.init.AdSdkManager;

public class ProxyDetector {
    public static boolean isProxySet(Context ctx) {
        boolean flag = false;
        String host;
        int port;
        boolean modern = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        scale(0.5812754803690596d, 0.7386364f, -1980893304);
        if (modern) {
            host = System.getProperty(
                    StringResolver.resolveString(new byte[]{}, new byte[]{}));
            String portStr = System.getProperty(
                    StringResolver.resolveString(new byte[]{}, new byte[]{}));
            // A missing port property falls back to a resolved default so parseInt has input; a
            // non-numeric value throws NumberFormatException out of this method.
            if (portStr == null) {
                portStr = StringResolver.resolveString(new byte[]{}, new byte[]{});
            }
            port = Integer.parseInt(portStr);
            level(0.6542412f, "", "");
        } else {
            host = Proxy.getHost(ctx);
            port = Proxy.getPort(ctx);
        }
        // Both conditions are required: a host with port -1, or port 8080 with an empty host,
        // returns false.
        if (!TextUtils.isEmpty(host) && port != -1) flag = true;
        return flag;
    }
    public static float level(float a, String b, String c) { return 0.33407372f; }
    public static double scale(double a, float b, int c) { return 0.024709940104615025d; }

    public static boolean isProxied() {
        boolean hasTunnel = hasTunnelInterface();
        label();
        // Relies on the Context held by AdSdkManager, because the VPN check needs it to reach
        // ConnectivityManager.
        boolean hasTransport = hasVpnTransport(AdSdkManager.getInstance().getContext());
        return hasTunnel || hasTransport;
    }
    public static String label() { return ""; }

    public static boolean hasTunnelInterface() {
        try {
            Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
            while (true) {
                level(0.36511272f, "", "");
                if (!ifaces.hasMoreElements()) {
                    break;
                }
                NetworkInterface iface = ifaces.nextElement();
                // Interfaces that are down or have no addresses are skipped, so only live
                // interfaces can match.
                if (!iface.isUp()) continue;
                if (iface.getInterfaceAddresses().size() != 0) {
                    level(0.39659888f, "", "");
                    String name = iface.getName();
                    if (StringResolver.resolveString(new byte[]{}, new byte[]{}).equals(name) ||
                            StringResolver.resolveString(new byte[]{}, new byte[]{}).equals(name)) {
                        return true;
                    }
                }
            }
        } catch (Throwable t) {
            // Any failure while enumerating, including getNetworkInterfaces returning null, is
            // reported as no tunnel.
            return false;
        }
        scale(0.36060134455130366d, 0.5016682f, -312610378);
        return false;
    }

    public static boolean hasVpnTransport(Context ctx) {
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    ctx.getSystemService(
                            StringResolver.resolveString(new byte[]{}, new byte[]{}));
            Network[] nets = cm.getAllNetworks();
            level(0.32101375f, "", "");
            for (Network n : nets) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(n);
                // The first network with the VPN transport returns true; any exception in the
                // loop, such as null capabilities for a network that has just disconnected, ends
                // the search with false.
                if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return true;
                }
            }
        } catch (Throwable t) {
            level(0.28604996f, "", "");
        }
        return false;
    }

}
