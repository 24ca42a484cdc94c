package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.norvilio.reg.spid35app.R;

/**
 * Binds the block shown when loading the next page of products fails: its container
 * and the retry button.
 */
public final class IncludeErrorPagingBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout errorContainer;

    @NonNull
    public final AppCompatButton btnRetry;

    private IncludeErrorPagingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout errorContainer,
            @NonNull AppCompatButton btnRetry) {
        this.rootView = rootView;
        this.errorContainer = errorContainer;
        this.btnRetry = btnRetry;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up every view of the binding under rootView. The first one missing stops the binding
     * with an exception that names its id.
     */
    @NonNull
    public static IncludeErrorPagingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnRetry;
            AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            return new IncludeErrorPagingBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, btnRetry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
