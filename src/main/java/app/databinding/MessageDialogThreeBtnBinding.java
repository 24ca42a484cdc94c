/*
 * Binds a RelativeLayout-rooted view tree with three buttons, a message text and a version text.
 * inflate builds fragment_message_dialog_three_btn, optionally adds it to a parent, and passes the
 * root to bind. bind looks up the five children in a fixed order and stops at the first one
 * missing, throwing with its resource name. Only a complete lookup produces an instance.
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
import androidx.appcompat.widget.AppCompatTextView;

import views.ViewLookup;

public final class MessageDialogThreeBtnBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The buttons are declared and passed as btnOne, btnThree, btnTwo rather than in numeric
     * order. btnThree and btnTwo share a type, so swapping them in the constructor call would
     * still compile and bind each field to the other view.
     */
    @NonNull
    public final AppCompatButton btnOne;

    @NonNull
    public final AppCompatButton btnThree;

    @NonNull
    public final AppCompatButton btnTwo;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final AppCompatTextView tvVersion;

    private MessageDialogThreeBtnBinding(@NonNull RelativeLayout rootView,
                                         @NonNull AppCompatButton btnOne,
                                         @NonNull AppCompatButton btnThree,
                                         @NonNull AppCompatButton btnTwo,
                                         @NonNull TextView tvMessage,
                                         @NonNull AppCompatTextView tvVersion) {
        this.rootView = rootView;
        this.btnOne = btnOne;
        this.btnThree = btnThree;
        this.btnTwo = btnTwo;
        this.tvMessage = tvMessage;
        this.tvVersion = tvVersion;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageDialogThreeBtnBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookup order is btnOne, btnThree, btnTwo, tvMessage, tvVersion. If both btnTwo and
            // tvVersion are missing, the message names btnTwo.
            id = resources.IdRes.btnOne;
            AppCompatButton btnOne = (AppCompatButton) ViewLookup.findChildViewById(rootView, id);
            if (btnOne != null) {
                id = resources.IdRes.btnThree;
                AppCompatButton btnThree = (AppCompatButton) ViewLookup.findChildViewById(rootView, id);
                if (btnThree != null) {
                    id = resources.IdRes.btnTwo;
                    AppCompatButton btnTwo = (AppCompatButton) ViewLookup.findChildViewById(rootView, id);
                    if (btnTwo != null) {
                        id = resources.IdRes.tvMessage;
                        TextView tvMessage = (TextView) ViewLookup.findChildViewById(rootView, id);
                        if (tvMessage != null) {
                            // tvVersion is cast to AppCompatTextView while tvMessage uses plain
                            // TextView; the view with this ID must be an AppCompatTextView or a
                            // subclass.
                            id = resources.IdRes.tvVersion;
                            AppCompatTextView tvVersion = (AppCompatTextView) ViewLookup.findChildViewById(rootView, id);
                            if (tvVersion != null) {
                                // The constructor arguments follow the field declaration order,
                                // including btnThree before btnTwo.
                                return new MessageDialogThreeBtnBinding((RelativeLayout) rootView, btnOne, btnThree, btnTwo, tvMessage, tvVersion);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // id holds the ID of the lookup that returned null, because each step assigns it before
        // searching.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static MessageDialogThreeBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the RelativeLayout root that bind casts,
        // whatever parent is given.
        View root = inflater.inflate(resources.LayoutRes.fragment_message_dialog_three_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
