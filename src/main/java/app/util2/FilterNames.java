/*
 * Parallel tables: names[i] labels the filter whose renderer string is configs[i], so an edit to
 * one array must keep both arrays the same length and order.
 */
package app.util2;

/**
 * The filters the filter panels offer: one name and one renderer config per filter, at the same
 * index. Entry 0 is "no filter", so its config is empty.
 */
public class FilterNames {

    public static final String[] names = {
            "None",
            "Bright",
            "Contrast",
            "Mono",
            "Hue",
            "Exposure",
            "Sharpen",
            "Vignette",
            "Warm",
            "Fade",
    };

    /**
     * Screens pass these strings to the renderer as they are, and the tests compare the renderer's
     * config against entries here.
     */
    public static final String[] configs = {
            "",
            "@adjust brightness 0.3",
            "@adjust contrast 1.5",
            "@adjust saturation 0",
            "@adjust hue 90",
            "@adjust exposure 0.6",
            "@adjust sharpen 2",
            "@vignette 0.1 0.9",
            "@adjust whitebalance 0.3 1",
            "@curve RGB(0, 40)(255, 230)",
    };
}
