/*
 * Tests how the app starts. The manifest's launcher is SplashActivity, running under
 * PipApplication. The splash asks for storage permission through Dexter. When the permission is
 * granted, it opens LauncherActivity one second later and finishes. When it is denied, it shows a
 * dialog whose positive button asks again. Robolectric starts no activity by itself, so
 * answerDexter builds DexterActivity from the recorded start and plays the system's answer. The
 * launcher's two buttons open PhotoSelectionActivity with action_type 165 or 276.
 */
package com.wellania.picinpic.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the app as Android does: the manifest's launcher, under the manifest's application. */
    private Activity launch() {
        // Robolectric built the application from the manifest, so it must be the app's own class.
        assertTrue(app instanceof PipApplication);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return splash;
    }

    /** Plays the system's part in Dexter's request: the permission dialog, answered. */
    private void answerDexter(boolean grant) {
        // Dexter's start of its own activity is read from the application's shadow, which records
        // every start.
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), request.getComponent().getClassName());
        if (grant) {
            // When the permission is granted before DexterActivity is created, Dexter finds it
            // already held and shows no system request.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
        if (!grant) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
            // The system request was recorded as ACTION_REQUEST_PERMISSIONS. It is answered with
            // the request code Dexter used and a denial of the one permission.
            dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_DENIED});
        }
        // Lets the permission outcome reach the splash on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertLauncherOpensAfterOneSecond(Activity splash) {
        // The clock is advanced in two steps: nothing at 900 ms, the launcher by 1000 ms. This
        // pins the delay after the answer to between 900 ms and one second.
        shadowOf(Looper.getMainLooper()).idleFor(900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(LauncherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent()
                .getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void grantedStorageOpensTheLauncherAfterOneSecond() {
        Activity splash = launch();
        answerDexter(true);
        assertLauncherOpensAfterOneSecond(splash);
    }

    @Test
    public void deniedStorageShowsTheDialogWhoseAllowAsksAgain() {
        Activity splash = launch();
        answerDexter(false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // After a denial nothing is started and the splash stays open behind the dialog.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The positive button makes Dexter ask again. answerDexter(true) then takes that new start
        // and grants the permission.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answerDexter(true);
        assertLauncherOpensAfterOneSecond(splash);
    }

    @Test
    public void launcherButtonsOpenPhotoSelectionWithTheirEffect() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        int[] types = {165, 276};
        int[] buttons = {R.id.btnPip, R.id.btnBlur};
        // buttons and types are paired by index: btnPip with 165, btnBlur with 276.
        for (int i = 0; i < 2; i++) {
            launcher.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(launcher).getNextStartedActivity();
            assertEquals(PhotoSelectionActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getIntExtra("action_type", 0));
        }
    }
}
