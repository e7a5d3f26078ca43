// Stand-in for the AnyThink ad SDK: the placeholder an ad shows, an "AD" text with a close control.
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class StandInAdView extends FrameLayout {
    // Tapping adText is a click; tapping closeView dismisses.
    public final TextView adText;
    public final TextView closeView;

    public StandInAdView(Context context, Runnable onClick, Runnable onClose) {
        super(context);
        setClickable(true);
        setBackgroundColor(Color.WHITE);
        adText = new TextView(context);
        adText.setText("AD");
        adText.setGravity(Gravity.CENTER);
        adText.setOnClickListener(v -> onClick.run());
        addView(adText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        closeView = new TextView(context);
        closeView.setText("X");
        closeView.setContentDescription("close");
        closeView.setPadding(24, 24, 24, 24);
        closeView.setOnClickListener(v -> {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            onClose.run();
        });
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
