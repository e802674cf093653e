/*
 * Robolectric tests that start MainActivity from the package's launcher intent and drive its
 * widgets directly. They check the first page and seek range, play and pause, seeking on release,
 * and exit. Every test gets a fresh activity from launch, whose shadow player reports a 3000 ms
 * track, so positions are checked in milliseconds.
 */
package norronix.com.torelax;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.view.*;
import android.widget.*;
import java.util.concurrent.TimeUnit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity a;

    @Before
    public void launch() {
        // The host decodes no audio: it is told the length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Intent i = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("norronix.com.torelax");
        // Fails if the manifest's launcher entry is not MainActivity.
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        a = Robolectric.buildActivity(MainActivity.class, i).setup().get();
    }

    /**
     * Gives the resource id the button's drawable was loaded from, so images compare as R.drawable
     * ids.
     */
    static int image(ImageButton b) {
        return shadowOf(b.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void start() throws Exception {
        assertEquals("file:///android_asset/es.html", shadowOf(a.webView).getLastLoadedUrl());
        // Throws if es.html is missing from the assets.
        a.getAssets().open("es.html").close();
        assertEquals(View.INVISIBLE, a.webView.getVisibility());
        assertEquals(3000, a.seekBar1.getMax());
    }

    @Test
    public void playback() throws Exception {
        a.playbtn.performClick();
        assertTrue(a.mp.isPlaying());
        assertEquals(View.VISIBLE, a.webView.getVisibility());
        assertEquals(R.drawable.playoff, image(a.playbtn));
        assertEquals(R.drawable.pause, image(a.pausebtn));
        // Advances the fake clock 1500 ms. The loop then waits up to 50 rounds of 100 ms real
        // time, running posted tasks each round, for the bar to catch up.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        for (int n = 0; n < 50 && a.seekBar1.getProgress() != 1500; n++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1500, a.seekBar1.getProgress());
        a.pausebtn.performClick();
        assertFalse(a.mp.isPlaying());
        assertEquals(View.INVISIBLE, a.webView.getVisibility());
        assertEquals(R.drawable.play, image(a.playbtn));
        assertEquals(R.drawable.pauseoff, image(a.pausebtn));
        // Keeps the old player because recreate replaces the activity; END means that player was
        // released.
        var p = a.mp;
        a.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(p).getState());
    }

    @Test
    public void dragSeeksOnRelease() {
        var l = shadowOf(a.seekBar1).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(a.seekBar1);
        a.seekBar1.setProgress(2000);
        // Moving the bar while tracking must not seek yet.
        assertEquals(0, a.mp.getCurrentPosition());
        l.onStopTrackingTouch(a.seekBar1);
        ShadowLooper.idleMainLooper();
        assertEquals(2000, a.mp.getCurrentPosition());
    }

    @Test
    public void exit() {
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(java.security.Permission p) {}
            // Records the status and throws, so System.exit comes back here instead of ending the
            // JVM; the empty checkPermission lets this manager be set and removed.
            public void checkExit(int s) { status[0] = s; throw new SecurityException(); }
        });
        try {
            ((ViewGroup) a.pausebtn.getParent()).getChildAt(4).performClick(); // Exit
        } catch (RuntimeException expected) {
        }
        System.setSecurityManager(null);
        assertTrue(a.isFinishing());
        assertEquals(0, status[0]);
    }
}
