package kotlin.text;

/**
 * Thin static forwarders; each passes every argument unchanged to the same-named method of m or n.
 */
public final class d extends p {
    public static String c(String text, String first, String second, boolean flag, int mask, Object extra) {
        return m.c(text, first, second, flag, mask, extra);
    }

    public static int i(CharSequence text, char ch, int index, boolean flag, int mask, Object extra) {
        return n.i(text, ch, index, flag, mask, extra);
    }
}
