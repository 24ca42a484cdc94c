/*
 * Holds typed references to the three required children of a view tree whose root is a
 * LinearLayoutCompat, so callers read public final fields instead of repeating lookups. The static
 * bind method searches under the given root for each child in a fixed order. It builds an instance
 * only once all three are found. Otherwise it throws a NullPointerException naming the first ID
 * that could not be resolved.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import views.ViewLookup;

public final class BirthdayMessageBinding {
    /**
     * The root is private and reached only through getRoot; its static type comes from the cast in
     * bind.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final CardView cvBirthdayMessage;

    @NonNull
    public final AppCompatImageView ivBirthdaySaveImage;

    @NonNull
    public final AppCompatTextView tvBirthdaySaveMessage;

    private BirthdayMessageBinding(@NonNull LinearLayoutCompat rootView,
                                   @NonNull CardView cvBirthdayMessage,
                                   @NonNull AppCompatImageView ivBirthdaySaveImage,
                                   @NonNull AppCompatTextView tvBirthdaySaveMessage) {
        this.rootView = rootView;
        this.cvBirthdayMessage = cvBirthdayMessage;
        this.ivBirthdaySaveImage = ivBirthdaySaveImage;
        this.tvBirthdaySaveMessage = tvBirthdaySaveMessage;
    }

    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static BirthdayMessageBinding bind(@NonNull View rootView) {
        // id is reassigned just before every lookup, so when the chain stops it still holds the ID
        // that failed. For example, if the card and the image are found but the text view is not,
        // the exception names the tvBirthdaySaveMessage resource.
        int id;
        missingId:
        {
            id = resources.IdRes.cvBirthdayMessage;
            CardView cvBirthdayMessage = (CardView) ViewLookup.findChildViewById(rootView, id);
            if (cvBirthdayMessage != null) {
                id = resources.IdRes.ivBirthdaySaveImage;
                AppCompatImageView ivBirthdaySaveImage = (AppCompatImageView) ViewLookup.findChildViewById(rootView, id);
                if (ivBirthdaySaveImage != null) {
                    id = resources.IdRes.tvBirthdaySaveMessage;
                    AppCompatTextView tvBirthdaySaveMessage = (AppCompatTextView) ViewLookup.findChildViewById(rootView, id);
                    if (tvBirthdaySaveMessage != null) {
                        // The root cast runs only after every child is found, so a root that is
                        // not a LinearLayoutCompat fails here with ClassCastException.
                        return new BirthdayMessageBinding((LinearLayoutCompat) rootView, cvBirthdayMessage, ivBirthdaySaveImage, tvBirthdaySaveMessage);
                    }
                }
            }
            break missingId;
        }
        // Reached only through break missingId; getResourceName turns the numeric ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
