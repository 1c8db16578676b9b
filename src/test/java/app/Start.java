/*
 * Runs the Launch test through JUnit from a main method, so the app's launcher activity starts
 * under Robolectric. The test resolves that activity from the package's MAIN/LAUNCHER entry and
 * builds it. It runs the main looper until a dialog appears or about three seconds pass. It then
 * prints the visible view tree of the activity's window and renders it to a PNG, and does the same
 * for a dialog that is still showing. The process exit code reports whether the test passed.
 */
package app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: starts the app's launcher activity under Robolectric, its host,
 * prints what the screen shows (the activity's views, then any dialog on top) and saves a
 * screenshot of each window in target/.
 */
public class Start {
    /**
     * Each failure's stack trace is printed first; the exit status is 0 only when the single test
     * class passed, so a script can branch on it.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics mode lets View.draw paint real pixels into the bitmap that save writes;
     * without it the screenshots would carry no rendered content.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void start() throws Exception {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // When no activity in the package answers MAIN/LAUNCHER, resolveActivity returns null
            // and a plain Activity is started instead, so the run prints an empty window rather
            // than failing.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
            Class<? extends Activity> launcher = info == null ? Activity.class
                    : Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // setup() drives the activity through create, start, resume and becoming visible, so
            // its views exist before the looper is run.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // The start-up requests answer on worker threads: run the main looper until a dialog
            // shows or the screen has settled.
            for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() == null; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            // One last idle runs what the workers posted during the final sleep; it also runs when
            // the loop stopped because a dialog appeared.
            ShadowLooper.idleMainLooper();
            System.out.println("== " + launcher.getName());
            View root = activity.getWindow().getDecorView();
            print(root, "");
            save(root, "target/start.png");
            // getLatestDialog also returns a dialog that has since been dismissed, so the
            // isShowing check keeps a closed dialog out of the output.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog");
                View dialogRoot = dialog.getWindow().getDecorView();
                print(dialogRoot, "");
                save(dialogRoot, "target/start-dialog.png");
            }
        }

        /**
         * Walks the tree depth first and adds two spaces per level. A view that is not VISIBLE is
         * skipped together with its whole subtree, so GONE and INVISIBLE branches print nothing.
         */
        static void print(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE) return;
            // Only TextView subclasses, buttons and edit fields included, add their quoted text
            // after the class name.
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getClass().getSimpleName() + text);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
            }
        }

        static void save(View view, String path) throws Exception {
            // A view that has not been laid out reports zero size; it falls back to 480 by 800.
            // For example, a decor view of 0x0 is measured and drawn at 480x800.
            int width = view.getWidth() > 0 ? view.getWidth() : 480, height = view.getHeight() > 0 ? view.getHeight() : 800;
            // Measuring with EXACTLY and then laying out at that size gives every child its bounds
            // before draw; a fresh layout pass would otherwise be missing.
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new android.graphics.Canvas(bitmap));
            // The path is relative to the working directory; if target/ does not exist,
            // FileOutputStream throws and the test fails.
            try (FileOutputStream out = new FileOutputStream(path)) {
                // PNG is lossless, so the quality argument of 100 has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + path);
        }
    }
}
