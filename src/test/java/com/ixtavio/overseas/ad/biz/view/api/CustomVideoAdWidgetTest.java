/*
 * Tests the video ad widget and its player wrapper under Robolectric, with native graphics so that
 * icon pixels can be read. The first two tests load a video ad from the local AdServer through
 * MixAdLoaderTest's helpers and show it in a 640 by 360 widget inside the activity's screen. They
 * then tap controls and drive the main looper with idle and idleUntil while the player's clock
 * runs. The last two tests set a PlayerWrapper to the system player directly and record each state
 * change through Recorder. tearDown releases all video before it stops the server.
 */
package com.ixtavio.overseas.ad.biz.view.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtavio.overseas.ad.biz.mix.api.GlobalPlayerConfig;
import com.ixtavio.overseas.ad.biz.mix.api.MixAdLoaderTest;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.AdData;
import com.ixtavio.overseas.ad.biz.view.interapi.mvp.PlayerWidgetView;
import com.ixtavio.overseas.ad.biz.view.interapi.mvp.PlayerWrapper;
import com.ixtavio.overseas.ad.biz.view.interapi.video.IPlayerListener;
import com.ixtavio.overseas.ad.biz.view.interapi.video.VideoSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.update.dialog.DeviceUtils;
import standin.ads.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The video ad view as a caller uses it, on the video ad that the stand-in ad server answers to
 * reqMixAd (an MP4 whose frames Robolectric cannot decode: ExoPlayer plays it on its clock with no
 * renderer enabled).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomVideoAdWidgetTest {
    private static final String PKG = "com.example.music";
    /**
     * Colours of the volume icon's centre pixel: MUTED while sound is off, SOUND while it is on.
     */
    private static final int MUTED = 0xFFE62828;
    private static final int SOUND = 0xFFFFFFFF;
    /**
     * Records, in order, each call the widget makes on the test's download delegate and video
     * listener.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * The callback that the widget registers through the delegate's onChange; the test sends
     * download progress to the widget through it.
     */
    private IDownloadCallback downloads;
    /**
     * Base URL of the running AdServer, used to build video URLs on it.
     */
    private String base;
    private Activity activity;
    private FrameLayout screen;

    @Before
    public void setUp() throws Exception {
        base = AdServer.start();
        DeviceUtils.connectivityManager = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        screen = new FrameLayout(activity);
        activity.setContentView(screen);
    }

    @After
    public void tearDown() {
        // Releases all players before the server stops, so that no player from this test carries
        // into the next one.
        CustomVideoAdWidget.releaseAllVideo();
        AdServer.stop();
    }

    /** Plays muted inline; the controls mute, go full screen and back, pause and resume; the CTA follows the caller's downloads. */
    @Test
    public void playsTheServedVideoWithItsControls() throws Exception {
        CustomVideoAdWidget widget = show(videoAd());
        // The widget's first child is the player view, whose presenter reports the play status.
        PlayerWidgetView<?> view = (PlayerWidgetView<?>) widget.getChildAt(0);
        PlayerWrapper player = PlayerWrapper.getInstance();
        // Waits for the presenter's status 4, playing, and for the shared wrapper to report that
        // it is playing.
        idleUntil(() -> view.mPresenter.getPlayStatus() == 4 && player.isPlaying());
        assertEquals(2000, player.getTotalDuration());
        // While the video plays, the play button at 1004 is hidden.
        assertEquals(View.GONE, view.findViewById(1004).getVisibility());
        ImageView volume = view.findViewById(1000);
        // Playback starts muted, and each tap on the volume icon switches its image, which the
        // centre pixel tells apart.
        assertEquals(MUTED, centre(volume));
        tap(volume);
        assertEquals(SOUND, centre(volume));
        tap(volume);
        assertEquals(MUTED, centre(volume));

        // Going full screen moves the view into the decor view, turns the activity landscape and
        // turns sound on. Closing puts the view back under the widget and restores portrait and
        // mute.
        tap(view.findViewById(1001));
        assertSame(activity.getWindow().getDecorView(), view.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(SOUND, centre(volume));
        tap(closeView(view));
        assertSame(widget, view.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(MUTED, centre(volume));
        // Going full screen and back reached the video listener as detail and then exit.
        assertEquals(Arrays.asList("detail", "exit"), calls);

        tap(view.findViewById(999));
        TextView cta = view.findViewById(1003);
        // Before any download info arrives, the CTA shows the default "Install".
        assertEquals("Install", cta.getText().toString());
        DownloadInfo info = new DownloadInfo();
        info.status = DownloadInfo.UPDATE;
        info.progress = 40;
        info.btnStrStatus = "40%";
        info.pkg = PKG;
        // An UPDATE at 40% sets the CTA text to the info's button string. A tap on the CTA then
        // asks the delegate to download the ad's package.
        downloads.onDownloadChange(info);
        assertEquals("40%", cta.getText().toString());
        tap(cta);
        assertEquals("download " + PKG, calls.get(calls.size() - 1));

        tap(view.findViewById(999));
        tap(view.findViewById(1007));
        // The pause button drives the presenter to status 5 and shows the play button again;
        // tapping that button brings status 4 back.
        idleUntil(() -> view.mPresenter.getPlayStatus() == 5);
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, view.findViewById(1004).getVisibility());
        tap(view.findViewById(1004));
        idleUntil(() -> view.mPresenter.getPlayStatus() == 4 && player.isPlaying());

        // The 2000 ms video runs out within 2550 ms of looper time, because idle runs 51 steps of
        // 50 ms. The player then stops, its position is back under 100 ms and the play button
        // shows.
        idle(2500);
        assertFalse(player.isPlaying());
        assertTrue(player.getCurrentPosition() < 100);
        assertEquals(View.VISIBLE, view.findViewById(1004).getVisibility());
    }

    /** A video the server does not have ends in the view's error: a toast and the play button. */
    @Test
    public void aVideoThatFailsReachesTheErrorCallback() throws Exception {
        AdData ad = videoAd();
        // The server has no file at this path, so loading the video fails.
        ad.setVideoUrl(base + "/video/missing.mp4");
        PlayerWidgetView<?> view = (PlayerWidgetView<?>) show(ad).getChildAt(0);
        // The failure surfaces as the widget's "Fail to play." toast.
        idleUntil(() -> "Fail to play.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, view.findViewById(1004).getVisibility());
    }

    /**
     * The system player, picked by the config, goes ready, playing, paused, playing and ended on
     * MediaPlayer (whose shadow stands for the file), as the view's pause and play buttons drive it.
     */
    @Test
    public void theSystemPlayerPlaysTheVideoThrough() {
        String url = base + "/video/ad.mp4";
        // Media 2000 ms long with a rendering-start info 1 ms in; that info produces the second
        // playing state in the list below.
        ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(2000, 0);
        media.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // Registers the media for the URL so that the MediaPlayer shadow can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), media);
        List<Integer> states = new ArrayList<>();
        IPlayerListener listener = new Recorder(states);
        PlayerWrapper wrapper = new PlayerWrapper();
        wrapper.initGlobalPlayerConfig(RuntimeEnvironment.getApplication(),
                new GlobalPlayerConfig(GlobalPlayerConfig.PLAYER_TYPE_SYSTEM));
        wrapper.bindPlayerListener(listener);
        // The listener is bound and attached together with the source before start, so it records
        // every state from preparing onward.
        wrapper.attachPlayer(listener, new VideoSource(url));
        wrapper.start();
        idleUntil(wrapper::isPlaying);
        // The video plays for half a second before it is paused.
        idle(500);
        wrapper.pause();
        idleUntil(() -> states.get(states.size() - 1) == 5);
        assertFalse(wrapper.isPlaying());
        wrapper.start();
        idleUntil(() -> states.get(states.size() - 1) == 4 && wrapper.isPlaying());
        // State 7, the end, comes once the rest of the 2000 ms has run on the looper's clock.
        idleUntil(() -> states.contains(7));
        // playing is told by the start and by the first frame; the end is not followed by a pause
        assertEquals(Arrays.asList(3, 4, 4, 5, 4, 7), states);
        wrapper.releaseAllVideo();
    }

    /** A presenter that lets the player go and takes it again with the same video has it played anew. */
    @Test
    public void theSameVideoPlaysAgainAfterItsOwnerLetItGo() {
        String url = base + "/video/ad.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        PlayerWrapper wrapper = new PlayerWrapper();
        wrapper.initGlobalPlayerConfig(RuntimeEnvironment.getApplication(),
                new GlobalPlayerConfig(GlobalPlayerConfig.PLAYER_TYPE_SYSTEM));
        // Two owners in turn bind, attach the same URL, start and detach. The second pass succeeds
        // only if the video plays again after the first owner let it go.
        for (int owner = 0; owner < 2; owner++) {
            List<Integer> states = new ArrayList<>();
            IPlayerListener listener = new Recorder(states);
            wrapper.bindPlayerListener(listener);
            wrapper.attachPlayer(listener, new VideoSource(url));
            wrapper.start();
            idleUntil(() -> states.contains(4) && wrapper.isPlaying());
            wrapper.detachPlayer(listener);
        }
    }

    /** The video ad of the main screen's top position, as the SDK hands it to reqMixAd's caller. */
    private AdData videoAd() throws Exception {
        MixAdLoaderTest.init();
        // Loads page 1 of the top position and takes its first video ad.
        for (AdData ad : MixAdLoaderTest.load(MixAdLoaderTest.loader("210835"), 1).getMixAdData().getPosData().getAds()) {
            if (ad.isVideo()) {
                assertEquals(PKG, ad.getPkg());
                // the server's ads open the store page; the caller's downloads take store type 1
                ad.setStoreType(1);
                return ad;
            }
        }
        throw new AssertionError("no video ad");
    }

    private CustomVideoAdWidget show(AdData ad) {
        CustomVideoAdParams params = new CustomVideoAdParams.Builder()
                .setDownloadDelegate(new IDownloadDelegate() {
                    @Override
                    public void onChange(IDownloadCallback callback) {
                        downloads = callback;
                    }

                    @Override
                    public void download(String pkgName) {
                        calls.add("download " + pkgName);
                    }

                    @Override
                    public void pause(String pkgName) {
                        calls.add("pause " + pkgName);
                    }
                })
                .setVideoListener(new IVideoListener() {
                    @Override
                    public void onGoToDetail() {
                        calls.add("detail");
                    }

                    @Override
                    public void onExitDetail() {
                        calls.add("exit");
                    }
                })
                .build();
        // The widget is shown at 640 by 360 in the screen, and one idle step lets its queued work
        // run.
        CustomVideoAdWidget widget = new CustomVideoAdWidget(activity, ad, params);
        screen.addView(widget, new FrameLayout.LayoutParams(640, 360));
        idle(0);
        return widget;
    }

    /** The close button: the view's own image at 1001 (its controls hold another 1001). */
    private static View closeView(ViewGroup view) {
        // Only direct children are searched, so the 1001 inside the controls is never matched.
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i).getId() == 1001) {
                return view.getChildAt(i);
            }
        }
        throw new AssertionError("no close view");
    }

    private static int centre(ImageView image) {
        // Reads the pixel at 24, 24 of the icon's bitmap; the cast fails unless the drawable is a
        // BitmapDrawable.
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(24, 24);
    }

    private void tap(View view) {
        // A tap on a hidden control fails the test here instead of going unnoticed.
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        idle(0);
    }

    private void idle(long ms) {
        // Each step advances the main looper by 50 ms and sleeps 5 ms so the players' threads can
        // run. The bound is inclusive, so idle(0) still runs one step and idle(500) runs eleven.
        for (long t = 0; t <= ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
    }

    /** Runs the main looper (and with it the players' clocks) until done, in at most 10 s. */
    private void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // Fails with "timed out" once 10 s of real time pass without done holding.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            idle(0);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Records each playback state in order, plus 0 for each play error; the other callbacks do
     * nothing.
     */
    private static final class Recorder implements IPlayerListener {
        private final List<Integer> states;

        Recorder(List<Integer> states) {
            this.states = states;
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            states.add(playbackState);
        }

        @Override
        public void onPlayError(int errorCode, String msg) {
            states.add(0);
        }

        @Override
        public void onPlayProgress(long currentPosition, long totalDuration) {
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
        }

        @Override
        public void onBind() {
        }

        @Override
        public void onUnBind() {
        }

        @Override
        public void onDownloadInfoUpdate(DownloadInfo downloadInfo) {
        }
    }
}
