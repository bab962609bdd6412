/*
 * Tests the splash delay, the home screen's title, cards and banner, the runtime permission flow
 * behind each card, the interstitial loader across returns from a feature, the double back press
 * exit, and the title bar back button. Each test builds its activities with Robolectric, clicks
 * through TestSupport.click so posted work runs, and reads started intents, requested permissions,
 * toasts and dialogs from the shadows.
 */
package com.valviria.flashcamera;

import static com.valviria.flashcamera.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valviria.flashcamera.ui.activity.CameraFilterActivity;
import com.valviria.flashcamera.ui.activity.ImageFilterActivity;
import com.valviria.flashcamera.ui.activity.MainActivity;
import com.valviria.flashcamera.ui.activity.SelectPhotosActivity;
import com.valviria.flashcamera.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util2.ActivityStack;
import app.util2.ScreenUtil;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

    @Test
    public void splashOpensHomeAfterDelayWithoutBanner() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash adds nothing to its banner container and starts nothing until 1500 ms of
        // looper time have passed.
        assertEquals(0, ((LinearLayout) splash.findViewById(R.id.ll_bannerroot)).getChildCount());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idleFor(1500);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeShowsTitleCardsAndBanner() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Flash Camera", home.titleBar.titleText.getText().toString());
        assertEquals(View.GONE, home.titleBar.backButton.getVisibility());
        // Each card is a fifth of the screen height from ScreenUtil, cut to an int; a height of
        // 800 gives 160.
        int fifth = (int) (ScreenUtil.getHeight() * 0.2f);
        assertEquals(fifth, home.cvScanCode.getHeight());
        assertEquals(fifth, home.cvCreateCode.getHeight());
        assertEquals(fifth, home.cvPuzzle.getHeight());

        FlashBannerView banner = (FlashBannerView) ((LinearLayout) home.findViewById(R.id.ll_bannerroot)).getChildAt(0);
        // The banner's placeholder stays hidden until the ad listener reports a load, which is
        // triggered here by hand.
        assertEquals(View.GONE, banner.placeholder.getVisibility());
        banner.adView.getAdListener().onAdLoaded();
        assertEquals(View.VISIBLE, banner.placeholder.getVisibility());
    }

    @Test
    public void cardsOpenTheirScreensWithPermissions() {
        // With all three permissions granted first, each card starts its screen at once; idle
        // between clicks lets the next debounced click through.
        grantAll();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home.cvScanCode);
        assertEquals(ImageFilterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        idle();
        click(home.cvCreateCode);
        assertEquals(CameraFilterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        idle();
        click(home.cvPuzzle);
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectPhotosActivity.class.getName(), picker.getComponent().getClassName());
        // The puzzle card opens the picker in mode 0, the multi-pick puzzle mode.
        assertEquals(0, picker.getIntExtra("startType", -1));
    }

    @Test
    public void withoutPermissionsTheyAreRequestedAndAGrantOpensTheCard() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home.cvCreateCode);
        // Without grants, a click requests all three permissions through the platform's request
        // action, with request code 1.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        assertArrayEquals(PERMISSIONS, shadowOf(home).getLastRequestedPermission().requestedPermissions);

        grantAll();
        // After granting, the replayed result with every entry 0 (granted) opens the card that
        // asked.
        home.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0, 0});
        assertEquals(CameraFilterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permanentDenialOpensAppSettingsDialog() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home.cvPuzzle);
        // Every entry is -1 (denied); the result leads to the EasyPermissions settings dialog
        // holder activity.
        home.onRequestPermissionsResult(1, PERMISSIONS, new int[]{-1, -1, -1});
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), settings.getComponent().getClassName());

        // Building the holder from that intent shows the dialog, whose message, title and two
        // buttons must match the string resources with these numeric ids.
        Robolectric.buildActivity(AppSettingsDialogHolderActivity.class, settings).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(2131558510), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(home.getString(2131558402), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(home.getString(2131558401), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(home.getString(2131558400), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void returningFromAFeatureReplacesTheAdLoader() {
        grantAll();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // A return before any feature was opened leaves helper null.
        controller.pause().stop().restart().start().resume();
        assertNull(home.helper);

        click(home.cvScanCode);
        // After returning from a feature, helper is an AdLoader holding an interstitial.
        controller.pause().stop().restart().start().resume();
        app.boot.core.ad.AdLoader first = home.helper;
        assertNotNull(first.interstitialAd);

        click(home.cvScanCode);
        controller.pause().stop().restart().start().resume();
        // The next return drops the old loader's interstitial and installs a new loader with its
        // own.
        assertNull(first.interstitialAd);
        assertNotSame(first, home.helper);
        assertNotNull(home.helper.interstitialAd);

        app.boot.core.ad.AdLoader second = home.helper;
        controller.pause().stop().destroy();
        // Destroying home drops the last loader's interstitial as well.
        assertNull(second.interstitialAd);
    }

    @Test
    public void backShowsHintThenExitsWithinTwoSeconds() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        SplashActivity other = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The first back press only shows the exit hint.
        home.onBackPressed();
        assertEquals(home.getString(R.string.exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        assertTrue(home.isFinishing());
        // A second press within two seconds finishes home and every activity on ActivityStack,
        // here the splash too, leaving the stack empty.
        assertTrue(other.isFinishing());
        assertTrue(ActivityStack.getInstance().stack.isEmpty());
    }

    @Test
    public void backAfterTwoSecondsShowsHintAgain() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        // Backdates the first press by 2001 ms, just past the two-second window, so the next press
        // counts as a first press again.
        home.lastBackPressedTime = System.currentTimeMillis() - 2001;
        // Cleared so the assertion below sees a toast from the second press, not the first.
        ShadowToast.reset();
        home.onBackPressed();
        assertEquals(home.getString(R.string.exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }

    @Test
    public void titleBarBackClosesOtherScreens() {
        ImageFilterActivity screen = Robolectric.buildActivity(ImageFilterActivity.class).setup().get();
        click(screen.titleBar.backButton);
        assertTrue(screen.isFinishing());
    }
}
