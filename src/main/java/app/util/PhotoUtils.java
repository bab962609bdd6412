/*
 * Two stateless helpers for the photo screens. One hands a saved JPEG to a system share chooser as
 * a content URI. The other maps a layout family, a photo count and a theme to a new puzzle layout
 * instance, so each call builds a new intent or layout.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.puzzle.library.PuzzleLayout;
import com.puzzle.library.slant.OneSlantLayout;
import com.puzzle.library.slant.ThreeSlantLayout;
import com.puzzle.library.slant.TwoSlantLayout;
import com.puzzle.library.straight.EightStraightLayout;
import com.puzzle.library.straight.FiveStraightLayout;
import com.puzzle.library.straight.FourStraightLayout;
import com.puzzle.library.straight.NineStraightLayout;
import com.puzzle.library.straight.OneStraightLayout;
import com.puzzle.library.straight.SevenStraightLayout;
import com.puzzle.library.straight.SixStraightLayout;
import com.puzzle.library.straight.ThreeStraightLayout;
import com.puzzle.library.straight.TwoStraightLayout;

import java.io.File;

public class PhotoUtils {

    /**
     * Offers a saved image to other apps in a chooser, through the app's FileProvider.
     */
    public static void shareImage(Context context, File file) {
        // The authority is the package name plus ".fileProvider"; getUriForFile throws
        // IllegalArgumentException if no provider with that authority covers the file's folder.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this flag the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * The puzzle layout of the given type (0 slant, 1 straight) for count photos, in the given
     * theme; null for a count that type has no layout for.
     */
    public static PuzzleLayout getPuzzleLayout(int type, int count, int theme) {
        // Only type 0 picks slant layouts; any other type value, not just 1, falls through to the
        // straight table below. For example (0, 4, t) gives null, while (1, 4, t) gives a
        // FourStraightLayout.
        if (type == 0) {
            switch (count) {
                case 1:
                    return new OneSlantLayout(theme);
                case 2:
                    return new TwoSlantLayout(theme);
                case 3:
                    return new ThreeSlantLayout(theme);
                default:
                    return null;
            }
        }
        switch (count) {
            case 1:
                return new OneStraightLayout(theme);
            case 2:
                return new TwoStraightLayout(theme);
            case 3:
                return new ThreeStraightLayout(theme);
            case 4:
                return new FourStraightLayout(theme);
            case 5:
                return new FiveStraightLayout(theme);
            case 6:
                return new SixStraightLayout(theme);
            case 7:
                return new SevenStraightLayout(theme);
            case 8:
                return new EightStraightLayout(theme);
            case 9:
                return new NineStraightLayout(theme);
            // Counts below 1 or above 9 have no straight layout.
            default:
                return null;
        }
    }
}
