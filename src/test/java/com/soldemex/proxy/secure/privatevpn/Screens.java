/*
 * Rendering helpers for tests. dump walks a view tree depth-first into indented text, one line per
 * view, and screenshot draws a laid-out activity window into a bitmap saved as PNG. Both read only
 * the view state current at call time.
 */
package com.soldemex.proxy.secure.privatevpn;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test helpers: dump a view tree as text, draw an activity's window into a PNG (needs GraphicsMode NATIVE). */
public final class Screens {
    private Screens() {}

    public static String dump(View view) {
        StringBuilder sb = new StringBuilder();
        dump(view, 0, sb);
        return sb.toString();
    }

    /**
     * Each line holds indentation, class, optional id, frame and flags. For example, a visible
     * TextView at depth 1 with id title reads, after two spaces: android.widget.TextView id/title
     * [0,40 320x48] text="Hi".
     */
    private static void dump(View view, int depth, StringBuilder sb) {
        sb.append("  ".repeat(depth)).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            String name = "0x" + Integer.toHexString(view.getId());
            // Resource ids carry a nonzero package byte in their top 8 bits. When the name lookup
            // still fails, the hex form is kept.
            if ((view.getId() >>> 24) != 0) { // generated view ids (View.generateViewId) are not resources
                try { name = view.getResources().getResourceEntryName(view.getId()); } catch (Resources.NotFoundException e) { /* keep hex */ }
            }
            sb.append(" id/").append(name);
        }
        sb.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
          .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        // Only non-visible states are printed, so a line without a flag means VISIBLE.
        if (view.getVisibility() != View.VISIBLE) sb.append(view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        if (view instanceof TextView) sb.append(" text=\"").append(((TextView) view).getText()).append('"');
        sb.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children get one more indentation level, two spaces per depth.
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), depth + 1, sb);
        }
    }

    public static File screenshot(Activity activity, File out) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. createBitmap rejects a zero width or
        // height, so the window must already be measured and laid out.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
