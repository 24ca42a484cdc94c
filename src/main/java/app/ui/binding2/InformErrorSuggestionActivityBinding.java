package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.norvilio.reg.spid35app.R;

/**
 * Binds the root of the activity_inform_error_suggestion layout.
 */
public final class InformErrorSuggestionActivityBinding {
    @NonNull
    private final FrameLayout rootView;

    private InformErrorSuggestionActivityBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InformErrorSuggestionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InformErrorSuggestionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_inform_error_suggestion, parent, false);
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
    public static InformErrorSuggestionActivityBinding bind(@NonNull View rootView) {
        return new InformErrorSuggestionActivityBinding((FrameLayout) rootView);
    }
}
