/*
 * Binds QuestionActivity's views and wires three click handlers: the ask-question button, the "my
 * questions" text and the filter-delete text. Each clickable view is found once. That view is cast
 * into the target's field and given a debouncing listener that forwards to a method of the target.
 * The three clickable views are also kept in this binding. unbind uses them to remove the
 * listeners after the target's fields have been set to null.
 */
package ir.evsavia.razavi.view.question;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.evsavia.razavi.R;

public class QuestionActivity_ViewBinding implements Unbinder {
    private QuestionActivity target;

    /**
     * Held apart from the target's fields so unbind can still reach these views to remove their
     * listeners.
     */
    private View askQuestionView;
    private View myQuestionsView;
    private View filterDeleteView;

    @UiThread
    public QuestionActivity_ViewBinding(QuestionActivity target) {
        // Uses the window's decor view as the root for all id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        View view;
        // The view is fetched once and reused for both the field and the listener. The description
        // names both so a missing view reports both uses.
        view = Utils.findRequiredView(source, R.id.btn_ask_question, "field 'askQuestion' and method 'askQuestionClick'");
        // castView checks that the found view really is a FloatingActionButton before it is
        // stored.
        target.askQuestion = Utils.castView(view, R.id.btn_ask_question, "field 'askQuestion'", FloatingActionButton.class);
        askQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // DebouncingOnClickListener drops rapid repeat clicks before this runs; the
                // clicked view is passed on.
                target.askQuestionClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.my_questions, "field 'myQuestions' and method 'setMyQuestions'");
        target.myQuestions = Utils.castView(view, R.id.my_questions, "field 'myQuestions'", TextView.class);
        myQuestionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // setMyQuestions takes no argument, so the clicked view is not passed.
                target.setMyQuestions();
            }
        });

        // These views have no click handler, so they need only a typed lookup.
        target.myQuestionsLln = Utils.findRequiredViewAsType(source, R.id.my_questions_lln, "field 'myQuestionsLln'", LinearLayout.class);
        target.ask_questionlinear = Utils.findRequiredViewAsType(source, R.id.ask_questionlinear, "field 'ask_questionlinear'", LinearLayout.class);
        target.recyclerCategories = Utils.findRequiredViewAsType(source, R.id.recyclerCategories, "field 'recyclerCategories'", RecyclerView.class);
        target.rcvFrequentQuestion = Utils.findRequiredViewAsType(source, R.id.rcv_list_frequent_question, "field 'rcvFrequentQuestion'", RecyclerView.class);
        target.txtNoQuestion = Utils.findRequiredViewAsType(source, R.id.txtNoQuestion, "field 'txtNoQuestion'", TextView.class);
        target.linear_filter = Utils.findRequiredViewAsType(source, R.id.linear_filter, "field 'linear_filter'", LinearLayout.class);
        target.hsv_filter = Utils.findRequiredViewAsType(source, R.id.hsv_filter, "field 'hsv_filter'", HorizontalScrollView.class);

        view = Utils.findRequiredView(source, R.id.filter_delete, "field 'filter_delete' and method 'filterDelete'");
        target.filter_delete = Utils.castView(view, R.id.filter_delete, "field 'filter_delete'", TextView.class);
        filterDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Forwards the clicked view to filterDelete, like the ask-question handler.
                target.filterDelete(clicked);
            }
        });

        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", RelativeLayout.class);
        target.txtQuestions = Utils.findRequiredViewAsType(source, R.id.txt_questions, "field 'txtQuestions'", TextView.class);
        target.txtQuestionsLln = Utils.findRequiredViewAsType(source, R.id.txt_questions_lln, "field 'txtQuestionsLln'", LinearLayout.class);
        target.semi_white_bg = Utils.findRequiredViewAsType(source, R.id.semi_white_bg, "field 'semi_white_bg'", RelativeLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.numberBadge = Utils.findRequiredViewAsType(source, R.id.number_badge, "field 'numberBadge'", TextView.class);
        target.addBadge = Utils.findRequiredViewAsType(source, R.id.add_badge, "field 'addBadge'", ImageView.class);
        target.recyclerCategoriesAsk = Utils.findRequiredViewAsType(source, R.id.recyclerCategoriesAsk, "field 'recyclerCategoriesAsk'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        QuestionActivity target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.askQuestion = null;
        target.myQuestions = null;
        target.myQuestionsLln = null;
        target.ask_questionlinear = null;
        target.recyclerCategories = null;
        target.rcvFrequentQuestion = null;
        target.txtNoQuestion = null;
        target.linear_filter = null;
        target.hsv_filter = null;
        target.filter_delete = null;
        target.root_layout = null;
        target.img_back = null;
        target.txtQuestions = null;
        target.txtQuestionsLln = null;
        target.semi_white_bg = null;
        target.root = null;
        target.numberBadge = null;
        target.addBadge = null;
        target.recyclerCategoriesAsk = null;

        // Removing the listeners drops the anonymous classes that capture target, so the clickable
        // views no longer refer to the activity.
        askQuestionView.setOnClickListener(null);
        askQuestionView = null;
        myQuestionsView.setOnClickListener(null);
        myQuestionsView = null;
        filterDeleteView.setOnClickListener(null);
        filterDeleteView = null;
    }
}
