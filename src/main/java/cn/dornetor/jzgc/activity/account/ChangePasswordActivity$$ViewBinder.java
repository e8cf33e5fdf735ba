/*
 * Connects ChangePasswordActivity's annotated fields to the views of its layout and sends clicks
 * on the back button and the submit button to the activity's onClick. bind builds an
 * InnerUnbinder, whose constructor looks up every view at once. unbind later clears those fields
 * and listeners, and it may run only once per binding, since a second call throws.
 */
package cn.dornetor.jzgc.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.dornetor.jzgc.R;

import com.rengwuxian.materialedittext.MaterialEditText;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity>
    implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views, so that unbind can detach exactly the listeners
   * this binding attached.
   */
  protected static class InnerUnbinder<T extends ChangePasswordActivity> implements Unbinder {
    protected T target;

    private View navigationBackView;

    private View submitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the layout has no view with this id, and its message names
      // the field and method that needed it, so a renamed id shows up at bind time rather than as
      // a later null.
      view = finder.findRequiredView(source, R.id.ib_navigation_back, "field 'mNavigation_back' and method 'onClick'");
      target.mNavigation_back = finder.castView(view, R.id.ib_navigation_back, "field 'mNavigation_back'");
      navigationBackView = view;
      // The debouncing listener drops a rapid repeat tap, so a double tap on submit does not send
      // two change requests.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mNavigation_label = finder.findRequiredViewAsType(source, R.id.tv_navigation_label, "field 'mNavigation_label'", TextView.class);
      target.mRight_lable = finder.findRequiredViewAsType(source, R.id.tv_right_lable, "field 'mRight_lable'", TextView.class);
      target.et_register_password = finder.findRequiredViewAsType(source, R.id.et_register_password, "field 'et_register_password'", MaterialEditText.class);
      target.et_register_repassword = finder.findRequiredViewAsType(source, R.id.et_register_repassword, "field 'et_register_repassword'", MaterialEditText.class);
      view = finder.findRequiredView(source, R.id.register_btn_submit, "field 'register_btn_submit' and method 'onClick'");
      target.register_btn_submit = finder.castView(view, R.id.register_btn_submit, "field 'register_btn_submit'");
      submitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // target also serves as the bound flag: it is set to null at the end, so a second unbind
      // reaches the exception.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mNavigation_back = null;
      target.mNavigation_label = null;
      target.mRight_lable = null;
      target.et_register_password = null;
      target.et_register_repassword = null;
      target.register_btn_submit = null;

      // Removing the listeners drops the anonymous classes' reference to the activity, so views
      // that outlive the binding no longer point back to it.
      navigationBackView.setOnClickListener(null);
      navigationBackView = null;
      submitView.setOnClickListener(null);
      submitView = null;

      this.target = null;
    }
  }
}
