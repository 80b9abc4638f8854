package kotlin.text;

/**
 * Thin static forwarders to StringsKt in Kotlin's $default calling form: a set bit of the mask leaves
 * that argument at its default (replace: 4 = ignoreCase false; indexOf: 2 = startIndex 0, 4 = ignoreCase false).
 */
public final class d {
    public static String c(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object extra) {
        return StringsKt.replace(text, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
    }

    public static int i(CharSequence text, char ch, int startIndex, boolean ignoreCase, int mask, Object extra) {
        return StringsKt.indexOf(text, ch, (mask & 2) == 0 ? startIndex : 0, (mask & 4) == 0 && ignoreCase);
    }
}
