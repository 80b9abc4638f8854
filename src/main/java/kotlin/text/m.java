package kotlin.text;

/**
 * String replace in Kotlin's $default calling form: bit 4 of the mask leaves ignoreCase at its
 * default, false. The work is done by kotlin-stdlib.
 */
final class m {
    static String c(String text, String first, String second, boolean flag, int mask, Object extra) {
        boolean ignoreCase = (mask & 4) == 0 && flag;
        return StringsKt.replace(text, first, second, ignoreCase);
    }
}
