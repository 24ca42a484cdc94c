/*
 * Binds a layout rooted in a LinearLayoutCompat that shows a card with an image and a message,
 * exposing the card, image and text as typed fields and the root through getRoot. bind takes an
 * already inflated root; this class has no inflate method of its own.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import res.IdRes;
import androidx.viewbinding.ViewBindings;

public final class StoreClosedBinding {
    private final LinearLayoutCompat rootView;

    public final CardView cvStoreClosed;

    public final AppCompatImageView ivStoreClosedImage;

    public final AppCompatTextView tvStoreClosedMessage;

    private StoreClosedBinding(LinearLayoutCompat rootView,
            CardView cvStoreClosed,
            AppCompatImageView ivStoreClosedImage,
            AppCompatTextView tvStoreClosedMessage) {
        this.rootView = rootView;
        this.cvStoreClosed = cvStoreClosed;
        this.ivStoreClosedImage = ivStoreClosedImage;
        this.tvStoreClosedMessage = tvStoreClosedMessage;
    }

    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * The three lookups run card, image, message; if only the message is absent, id ends at
     * IdRes.tvStoreClosedMessage and that name is thrown. The LinearLayoutCompat cast runs after
     * all three are found, so a root of another ViewGroup type fails with ClassCastException
     * instead.
     */
    public static StoreClosedBinding bind(View rootView) {
        int id = IdRes.cvStoreClosed;
        CardView cvStoreClosed = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cvStoreClosed != null) {
            id = IdRes.ivStoreClosedImage;
            AppCompatImageView ivStoreClosedImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStoreClosedImage != null) {
                id = IdRes.tvStoreClosedMessage;
                AppCompatTextView tvStoreClosedMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvStoreClosedMessage != null) {
                    return new StoreClosedBinding((LinearLayoutCompat) rootView, cvStoreClosed, ivStoreClosedImage, tvStoreClosedMessage);
                }
            }
        }
        // id still holds the first view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
