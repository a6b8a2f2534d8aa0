/*
 * Shows the splash layout and asks for WRITE_EXTERNAL_STORAGE through Dexter. Once the permission
 * is granted, it waits one second, opens LauncherActivity and finishes. A denial builds a
 * CustomDialog whose Allow choice repeats the request and whose Cancel choice does nothing.
 */
package com.wellania.picinpic.frames;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.ixnemex.framwork.base.BaseActivity;
import com.ixnemex.framwork.ui.dialogs.CustomDialog;

public class SplashActivity extends BaseActivity {

    @Override
    protected boolean hasBannerAd() {
        return false;
    }

    @Override
    protected boolean hasInterstitialAd() {
        return false;
    }

    @Override
    public void onInitContent() {

        DataBindingUtil.setContentView(this, R.layout.activity_splash);
    }


    @Override
    public void onContentInitialized() {
        super.onContentInitialized();
        // The request starts here, so nothing moves past the splash screen until the permission is
        // answered.
        requestStoragePermission();


    }

    private void requestStoragePermission() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // The 1000 ms delay keeps the splash screen visible for a second after
                        // approval. finish then removes it, so Back from the launcher does not
                        // return here.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent i = new Intent(SplashActivity.this, LauncherActivity.class);
                                startActivity(i);
                                finish();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // ask the user again to allow the permission
                        CustomDialog.Builder dialogBuilder = new CustomDialog.Builder();
                        dialogBuilder.message = "We need storage permission to load and save picture!!";
                        dialogBuilder.positiveText = "Allow";
                        dialogBuilder.negativeText = "Cancel";
                        dialogBuilder.listener = new CustomDialog.DialogListener() {
                            @Override
                            public void onPositiveClick() {
                                // Starts a fresh Dexter check, so denial and dialog can repeat
                                // until the permission is granted or Cancel is chosen.
                                requestStoragePermission();
                            }

                            // Cancel does nothing, leaving the splash screen open with no way
                            // forward.
                            @Override
                            public void onNegativeClick() {
                            }
                        };
                        new CustomDialog(SplashActivity.this, dialogBuilder.message, dialogBuilder.positiveText,
                                dialogBuilder.negativeText, dialogBuilder.listener);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continuing the token skips any explanation step and lets the system
                        // prompt appear at once.
                        token.continuePermissionRequest();
                    }
                }).check();

    }
}
