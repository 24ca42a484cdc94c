/*
 * Gives typed references to the fragment_frequent_questions layout's RecyclerView and included
 * header. inflate builds the tree and passes its root to bind, which finds both by id, wraps the
 * header in a ToolbarTitleBinding, and throws a NullPointerException naming the first view not
 * found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ToolbarTitleBinding;

import androidx.viewbinding.ViewBindings;

public final class FrequentQuestionsBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView freqQRv;

    public final ToolbarTitleBinding headerFrequentQuestions;

    private FrequentQuestionsBinding(ConstraintLayout rootView,
            RecyclerView freqQRv, ToolbarTitleBinding headerFrequentQuestions) {
        this.rootView = rootView;
        this.freqQRv = freqQRv;
        this.headerFrequentQuestions = headerFrequentQuestions;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * attachToRoot stays false so bind receives the layout's own root; a true attachToParent needs
     * a non-null parent.
     */
    public static FrequentQuestionsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(v4.Layouts.fragment_frequent_questions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrequentQuestionsBinding bind(View rootView) {
        // Breaks out to the error below on the first missing view.
        int id;
        missingId: {
            // The resource id is freq_q_rv while the field is freqQRv, so the layout declares this
            // view under the snake-case name.
            id = v4.ViewIds.freq_q_rv;
            RecyclerView freqQRv = ViewBindings.findChildViewById(rootView, id);
            if (freqQRv == null) {
                break missingId;
            }

            id = v4.ViewIds.headerFrequentQuestions;
            View headerFrequentQuestions = ViewBindings.findChildViewById(rootView, id);
            if (headerFrequentQuestions == null) {
                break missingId;
            }
            ToolbarTitleBinding binding_headerFrequentQuestions = ToolbarTitleBinding.bind(headerFrequentQuestions);

            return new FrequentQuestionsBinding((ConstraintLayout) rootView, freqQRv, binding_headerFrequentQuestions);
        }
        // Reached only after a break; id then names the view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
