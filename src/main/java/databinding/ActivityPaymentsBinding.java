/*
 * Inflates or wraps the payments layout and keeps typed references to its root and its Compose
 * view. Both inflate overloads end in bind, which is the only path to the private constructor. A
 * binding therefore exists only once the Compose view was found under the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBindings;
import com.norvilio.reg.spid35app.R;

/**
 * Binds the payments activity, a Compose view.
 */
public final class ActivityPaymentsBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ComposeView composeView;

    private ActivityPaymentsBinding(@NonNull FrameLayout rootView,
            @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaymentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to the addView below, so root is the layout's own view and not the
        // parent. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_payments, parent, false);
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
    public static ActivityPaymentsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
            return new ActivityPaymentsBinding((FrameLayout) rootView, composeView);
        }
        // Only one id is looked up, so id always holds R.id.composeView when this line is reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
