/*
 * Plays a video id in PlayerActivity and takes its YouTube player through fullscreen and back.
 * webView searches the player view's tree depth-first for the library's WebView; the test then
 * reports an available network, waits for the bridge object, and sends the iframe's ready
 * callbacks. After that, the video load and each fullscreen toggle show up as URLs loaded into the
 * shadow WebView, and back presses are checked to leave fullscreen before finishing.
 */
package com.melrarix.trucktraders;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melrarix.trucktraders.activities.PlayerActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The YouTube iframe can't run here: the test plays its part through the player library's own callbacks. */
public class PlayerActivityTest extends AppTestBase {
    /**
     * Returns the first WebView found depth-first, or null if the tree has none; a view that is
     * not a group ends the loop at once.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void playsTheVideoTogglesFullscreenAndGoesBack() throws Exception {
        PlayerActivity player = start(PlayerActivity.class, new Intent().putExtra("link", "drvBasics01"));
        View playerView = player.findViewById(R.id.youtube_player_view);
        ViewGroup fullscreen = player.findViewById(R.id.full_screen_view_container);
        // The device reports its network, on which the library waits before it loads the iframe.
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(network).getNetworkCallbacks()) {
            callback.onAvailable(network.getActiveNetwork());
        }
        WebView webView = webView(playerView);
        ShadowWebView web = shadowOf(webView);
        waitFor(() -> web.getJavascriptInterface("YouTubePlayerBridge") != null);
        YouTubePlayerBridge iframe = (YouTubePlayerBridge) web.getJavascriptInterface("YouTubePlayerBridge");
        iframe.sendYouTubeIFrameAPIReady();
        iframe.sendReady();
        // Commands reach the page through loadUrl, so the last loaded URL shows the video was
        // requested by its id.
        waitFor(() -> String.valueOf(web.getLastLoadedUrl()).contains("loadVideo"));
        assertTrue(web.getLastLoadedUrl().contains("drvBasics01"));
        assertEquals(View.GONE, fullscreen.getVisibility());

        player.findViewById(R.id.enter_fullscreen_button).performClick();
        waitFor(() -> web.getLastLoadedUrl().contains("toggleFullscreen"));
        View iframeFullscreen = new View(player);
        WebChromeClient chrome = web.getWebChromeClient();
        // The activity moves the shown view into the fullscreen container and hides the player, as
        // asserted below.
        chrome.onShowCustomView(iframeFullscreen, () -> { });
        waitFor(() -> fullscreen.getVisibility() == View.VISIBLE);
        assertEquals(iframeFullscreen, fullscreen.getChildAt(0));
        assertEquals(View.GONE, playerView.getVisibility());

        // Blanking the last URL lets the next wait see only a toggle sent by the back press.
        webView.loadUrl("about:blank");
        player.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> String.valueOf(web.getLastLoadedUrl()).contains("toggleFullscreen"));
        // In fullscreen, back leaves fullscreen instead of finishing.
        assertFalse(player.isFinishing());
        chrome.onHideCustomView();
        waitFor(() -> fullscreen.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, playerView.getVisibility());
        // With fullscreen gone, back finishes the activity.
        player.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(player.isFinishing());
    }
}
