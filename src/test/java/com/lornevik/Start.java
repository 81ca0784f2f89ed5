/*
 * A Robolectric test that boots the launcher in a 960×540 landscape TV configuration with native
 * graphics. It installs three apps, starts the local ApiServer and starts MainActivity through
 * TestUtil.startHome. It then skips the guide if shown, renders the decor view into
 * target/screen.png and prints every visible text.
 */
package com.lornevik;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornevik.launcher.MainActivity;
import com.lornevik.os.R;
import com.lornevik.standin.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): Robolectric plays the TV. It installs a few apps, starts the
 * stand-in server, starts the launcher as Android starts a home app, writes target/screen.png and
 * prints the texts on the screen. Run: mvn -q -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        TestUtil.install("com.example.tvplayer", "TV Player");
        TestUtil.install("com.example.news", "News");
        TestUtil.install("com.example.music", "Music");
        // Started before the home screen, so the launcher's requests go to this server at the base
        // URL that TestUtil sets.
        ApiServer server = TestUtil.server();
        MainActivity activity = TestUtil.startHome().get();
        // Work on real background threads needs wall time to finish, so this idle sleeps as well
        // as advancing the looper.
        idle();
        // When the guide is showing, bt_pre is present and pressing it leaves the guide; otherwise
        // the lookup returns null and the step is skipped.
        View skip = activity.findViewById(R.id.bt_pre); // first run: the user skips the guide
        if (skip != null) {
            skip.performClick();
            idle();
        }
        View screen = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view; a width or height of 0 would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
        print(screen);
        server.stop();
    }

    /**
     * Twenty rounds of 50 ms real sleep plus 600 ms of looper clock. That gives worker threads
     * about 1 s to deliver and lets 12 s of posted delays come due.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        }
    }

    static void print(View v) {
        // isShown needs the view and all its ancestors to be visible, so a hidden subtree is
        // skipped whole.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            // Depth-first, in child order, so a container's texts print before those of its next
            // sibling.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
