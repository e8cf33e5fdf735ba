/*
 * Binds the reset-password confirmation screen's views onto the activity's fields and sends clicks
 * on the back button and the submit button to the activity's onClick. bind creates an
 * InnerUnbinder. Its constructor looks up each view by id from the source, keeps the two clickable
 * views so unbind can detach their listeners, and writes the rest straight into the target. unbind
 * clears the target's view fields and both listeners, and a second call throws.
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

public class ResetPasswordThreeActivity$$ViewBinder<T extends ResetPasswordThreeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ResetPasswordThreeActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the listener it set; the target's own field is cleared
     * separately.
     */
    private View submitView;

    private View navigationBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with this description string if the id is missing from the layout,
      // so a layout without the id breaks binding at once instead of leaving a null field.
      view = finder.findRequiredView(source, R.id.ib_navigation_back, "field 'mNavigation_back' and method 'onClick'");
      target.mNavigation_back = finder.castView(view, R.id.ib_navigation_back, "field 'mNavigation_back'");
      navigationBackView = view;
      // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession, so
      // one fast double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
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
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second release is rejected here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mNavigation_back = null;
      target.mNavigation_label = null;
      target.mRight_lable = null;
      target.et_register_password = null;
      target.et_register_repassword = null;
      target.register_btn_submit = null;

      // Listeners are removed before the references are dropped, so the views no longer hold
      // anonymous classes that capture the target.
      submitView.setOnClickListener(null);
      submitView = null;
      navigationBackView.setOnClickListener(null);
      navigationBackView = null;

      this.target = null;
    }
  }
}
