package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import com.norvilio.reg.spid35app.R;

/**
 * Binds the cart screen header, a toolbar included in the cart layout.
 */
public final class HeaderCartBinding {
    @NonNull
    private final Toolbar rootView;

    private HeaderCartBinding(@NonNull Toolbar rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    /**
     * Looks up every view of the binding under rootView. The first one missing stops the binding
     * with an exception that names its id.
     */
    @NonNull
    public static HeaderCartBinding bind(@NonNull View rootView) {
        return new HeaderCartBinding((Toolbar) rootView);
    }
}
