package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.norvilio.reg.spid35app.R;

/**
 * Binds the root of the activity_edit_my_data layout.
 */
public final class EditMyDataActivityBinding {
    @NonNull
    private final FrameLayout rootView;

    private EditMyDataActivityBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditMyDataActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditMyDataActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_edit_my_data, parent, false);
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
    public static EditMyDataActivityBinding bind(@NonNull View rootView) {
        return new EditMyDataActivityBinding((FrameLayout) rootView);
    }
}
