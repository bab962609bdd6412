package im.dacer.androidcharts;

/**
 * Integer IDs of the popup drawables, for use in resource lookups.
 */
public final class R {
    public static final class drawable {
        public static final int popup_blue = 0x7f0701e1;
        public static final int popup_green = 0x7f0701e2;
        public static final int popup_red = 0x7f0701e3;
        public static final int popup_white = 0x7f0701e4;
    }
}
