/*
 * Start screen with two buttons. Each opens PhotoSelectionActivity, and they differ only in the
 * integer passed in the "action_type" extra: 165 or 276. The screen shows a banner ad but no
 * interstitial.
 */
package com.wellania.picinpic.frames;

import android.content.Intent;
import android.view.View;

import com.ixnemex.framwork.base.BaseActivity;

public class LauncherActivity extends BaseActivity {


    @Override
    public final void onInitContent() {
        setContentView(R.layout.activity_launcher);

        findViewById(R.id.btnPip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(LauncherActivity.this, PhotoSelectionActivity.class);
                // The receiving activity chooses its flow from this extra value.
                intent.putExtra("action_type", 165);
                startActivity(intent);
            }
        });

        findViewById(R.id.btnBlur).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(LauncherActivity.this, PhotoSelectionActivity.class);
                intent.putExtra("action_type", 276);
                startActivity(intent);
            }
        });
    }

    @Override
    protected final boolean hasBannerAd() {
        return true;
    }

    @Override
    protected final boolean hasInterstitialAd() {
        // Unlike the editing screens, no interstitial is shown here.
        return false;
    }
}
