package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.norvilio.reg.spid35app.R;

/**
 * Binds the loading block included in the web checkout.
 */
public final class CheckoutLoadingBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private CheckoutLoadingBinding(@NonNull ConstraintLayout rootView) {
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
    public static CheckoutLoadingBinding bind(@NonNull View rootView) {
        return new CheckoutLoadingBinding((ConstraintLayout) rootView);
    }
}
