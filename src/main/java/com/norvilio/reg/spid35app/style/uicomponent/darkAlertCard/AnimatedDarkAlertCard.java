/*
 * Shows and hides a dark alert card by fading its alpha over 300 ms rather than switching
 * visibility at once. It starts GONE, and hide sets GONE only when its fade ends.
 */
package com.norvilio.reg.spid35app.style.uicomponent.darkAlertCard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A {@link DarkAlertCard} that starts hidden and fades in when shown and out when hidden.
 */
public class AnimatedDarkAlertCard extends DarkAlertCard {
    private static final long FADE_MILLIS = 300L;

    public AnimatedDarkAlertCard(@NonNull Context context) {
        this(context, null);
    }

    public AnimatedDarkAlertCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedDarkAlertCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starting GONE keeps the card from taking space before the first show.
        setVisibility(GONE);
    }

    public void show() {
        // Cancelling first stops a running hide, whose end action would otherwise set GONE after
        // this show.
        animate().cancel();
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(FADE_MILLIS).start();
    }

    public void hide() {
        animate().cancel();
        // The fade starts from the current alpha, so hiding midway through a fade-in fades out
        // from that point.
        animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction(() -> setVisibility(GONE)).start();
    }
}
