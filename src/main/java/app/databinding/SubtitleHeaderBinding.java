/*
 * Wraps a view tree whose root is itself a single AppCompatTextView. inflate creates
 * item_header_subtitle, optionally adds it to a parent, and passes the root to bind. bind needs no
 * child lookups because the root and the subtitle field are the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public final class SubtitleHeaderBinding {
    @NonNull
    private final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView subtitle;

    private SubtitleHeaderBinding(@NonNull AppCompatTextView rootView,
                                  @NonNull AppCompatTextView subtitle) {
        this.rootView = rootView;
        this.subtitle = subtitle;
    }

    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SubtitleHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(resources.LayoutRes.item_header_subtitle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubtitleHeaderBinding bind(@NonNull View rootView) {
        // A null root raises a NullPointerException naming the parameter. A non-null root that is
        // not an AppCompatTextView fails the cast with ClassCastException.
        if (rootView != null) {
            // Both constructor arguments are the same object, so getRoot() and subtitle return one
            // view.
            return new SubtitleHeaderBinding((AppCompatTextView) rootView, ((AppCompatTextView) rootView));
        }
        throw new NullPointerException("rootView");
    }
}
