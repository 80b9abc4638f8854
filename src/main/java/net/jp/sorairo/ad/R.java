package net.jp.sorairo.ad;

public final class R {

    public static final class string {
        public static final int app_name = 2131558433;

        private string() {
        }
    }

    private R() {
    }
}
