// Stand-in for the outside string-hiding runtime that sdk.core.StringResolver calls.
// It decodes nothing: every hidden string is "".
package f.h.a.a.a;

public class a {

    public String a(byte[] data, byte[] key) {
        return "";
    }
}
