package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.norvilio.reg.spid35app.R;

/**
 * Binds the root of the activity_app_rate layout.
 */
public final class AppRateActivityBinding {
    @NonNull
    private final FrameLayout rootView;

    private AppRateActivityBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppRateActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppRateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_app_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view of the binding under rootView. The first one missing stops the binding
     * with an exception that names its id.
     */
    @NonNull
    public static AppRateActivityBinding bind(@NonNull View rootView) {
        return new AppRateActivityBinding((FrameLayout) rootView);
    }
}
