package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.norvilio.reg.spid35app.R;

/**
 * Binds the error block included in the offers list.
 */
public final class OffersErrorBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private OffersErrorBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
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
    public static OffersErrorBinding bind(@NonNull View rootView) {
        return new OffersErrorBinding((ConstraintLayout) rootView);
    }
}
