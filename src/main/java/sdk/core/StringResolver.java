/*
 * Turns two byte arrays into a string through one shared decoder instance; decode and resolve both
 * just call resolveString.
 */
package sdk.core;

public final class StringResolver {
    public static final f.h.a.a.a.a decoder = new f.h.a.a.a.a();

    public static String resolveString(byte[] a2, byte[] b2) {
        return decoder.a(a2, b2);
    }

    public static String decode(byte[] a2, byte[] b2) {
        return resolveString(a2, b2);
    }

    public static String resolve(byte[] a2, byte[] b2) {
        return resolveString(a2, b2);
    }
}
