/*
 * Wires the views of a CarRepairDetailActivity onto its fields and sends clicks on the back button
 * to its onClick handler. bind creates an InnerUnbinder whose constructor does every lookup, and
 * unbind later clears them. The unbinder keeps the target and the back-button view so that unbind
 * can null the fields and detach the listener. It may be called only once, since a second call
 * finds the target cleared and throws.
 */
package cn.dornetor.jzgc.activity.main.services;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.dornetor.jzgc.R;

@SuppressWarnings("unused")
public class CarRepairDetailActivity$$ViewBinder<T extends CarRepairDetailActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        // All binding work happens in the InnerUnbinder constructor, so the returned object is
        // already bound.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CarRepairDetailActivity> implements Unbinder {
        protected T target;

        private View navigationBackView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The description string names the field and method that need this id, for the error
            // raised when the layout lacks the view.
            view = finder.findRequiredView(source, R.id.ib_navigation_back, "field 'mNavigation_back' and method 'onClick'");
            target.mNavigation_back = (ImageButton) finder.castView(view, R.id.ib_navigation_back, "field 'mNavigation_back'");
            // Kept so that unbind can remove the click listener from the same view.
            navigationBackView = view;
            // The debouncing listener ignores rapid repeated clicks before it forwards one to
            // target.onClick.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.mNavigation_label = finder.findRequiredViewAsType(source, R.id.tv_navigation_label, "field 'mNavigation_label'", TextView.class);
            target.mRight_lable = finder.findRequiredViewAsType(source, R.id.tv_right_lable, "field 'mRight_lable'", TextView.class);
            target.m_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'm_title'", TextView.class);
            target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        }

        @Override
        public void unbind() {
            // target doubles as the bound flag: null means unbind already ran, so a second call
            // throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mNavigation_back = null;
            target.mNavigation_label = null;
            target.mRight_lable = null;
            target.m_title = null;
            target.tv_content = null;

            // Removing the listener drops the anonymous class's reference to the activity.
            navigationBackView.setOnClickListener(null);
            navigationBackView = null;

            this.target = null;
        }
    }
}
