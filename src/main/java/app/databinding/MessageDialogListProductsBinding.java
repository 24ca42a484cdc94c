/*
 * Gives typed access to a RelativeLayout-rooted view tree holding a button, a RecyclerView and a
 * text view. inflate builds the tree from fragment_message_dialog_list_products, optionally adds
 * it to a parent, and always passes the new root to bind. bind resolves the three children in
 * order. It returns the binding only when all three exist and otherwise throws with the resource
 * name of the first absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewLookup;

public final class MessageDialogListProductsBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnMessageDialogListProduct;

    @NonNull
    public final RecyclerView rvProductList;

    @NonNull
    public final TextView tvMessagDialogListProduct;

    private MessageDialogListProductsBinding(@NonNull RelativeLayout rootView,
                                             @NonNull AppCompatButton btnMessageDialogListProduct,
                                             @NonNull RecyclerView rvProductList,
                                             @NonNull TextView tvMessagDialogListProduct) {
        this.rootView = rootView;
        this.btnMessageDialogListProduct = btnMessageDialogListProduct;
        this.rvProductList = rvProductList;
        this.tvMessagDialogListProduct = tvMessagDialogListProduct;
    }

    /**
     * Returns the same root that was passed to bind, already cast to RelativeLayout.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageDialogListProductsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The order is button, then RecyclerView, then text view. If both the RecyclerView and
            // the text view are missing, only rvProductList appears in the message because the
            // chain stops at the first null.
            id = resources.IdRes.btnMessageDialogListProduct;
            AppCompatButton btnMessageDialogListProduct = (AppCompatButton) ViewLookup.findChildViewById(rootView, id);
            if (btnMessageDialogListProduct != null) {
                id = resources.IdRes.rvProductList;
                RecyclerView rvProductList = (RecyclerView) ViewLookup.findChildViewById(rootView, id);
                if (rvProductList != null) {
                    id = resources.IdRes.tvMessagDialogListProduct;
                    TextView tvMessagDialogListProduct = (TextView) ViewLookup.findChildViewById(rootView, id);
                    if (tvMessagDialogListProduct != null) {
                        // The root cast happens last. A root that is not a RelativeLayout throws
                        // ClassCastException only after all three children have been found.
                        return new MessageDialogListProductsBinding((RelativeLayout) rootView, btnMessageDialogListProduct, rvProductList, tvMessagDialogListProduct);
                    }
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static MessageDialogListProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent with attachToRoot false lets parent supply layout params while the
        // returned view stays the layout's own root, which bind casts to RelativeLayout.
        View root = inflater.inflate(resources.LayoutRes.fragment_message_dialog_list_products, parent, false);
        // attachToParent true needs a non-null parent; with false, parent may be null and
        // inflation simply gets no parent-derived layout params.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
