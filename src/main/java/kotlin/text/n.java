package kotlin.text;

/**
 * Index of a char in Kotlin's $default calling form: bit 2 of the mask leaves startIndex at 0 and
 * bit 4 leaves ignoreCase at false. The work is done by kotlin-stdlib.
 */
final class n {
    static int i(CharSequence text, char ch, int index, boolean flag, int mask, Object extra) {
        int startIndex = (mask & 2) == 0 ? index : 0;
        boolean ignoreCase = (mask & 4) == 0 && flag;
        return StringsKt.indexOf(text, ch, startIndex, ignoreCase);
    }
}
