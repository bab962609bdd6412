package b.x;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.puzzle.library.PuzzleLayout;

import java.io.File;

public class y {

    /**
     * Offers a saved image to other apps in a chooser, through the app's FileProvider.
     */
    public static void a(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * The puzzle layout of the given type (0 slant, 1 straight) for count photos, in the given
     * theme; null for a count that type has no layout for.
     */
    public static PuzzleLayout a(int type, int count, int theme) {
        if (type == 0) {
            switch (count) {
                case 1:
                    return new e.g.a.l.a.b_2(theme);
                case 2:
                    return new e.g.a.l.a.d_2(theme);
                case 3:
                    return new e.g.a.l.a.c_2(theme);
                default:
                    return null;
            }
        }
        switch (count) {
            case 1:
                return new e.g.a.l.b.f_2(theme);
            case 2:
                return new e.g.a.l.b.j(theme);
            case 3:
                return new e.g.a.l.b.i_2(theme);
            case 4:
                return new e.g.a.l.b.c_2(theme);
            case 5:
                return new e.g.a.l.b.b_2(theme);
            case 6:
                return new e.g.a.l.b.h_2(theme);
            case 7:
                return new e.g.a.l.b.g_2(theme);
            case 8:
                return new e.g.a.l.b.a_2(theme);
            case 9:
                return new e.g.a.l.b.d_2(theme);
            default:
                return null;
        }
    }
}
