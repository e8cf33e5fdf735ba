/*
 * Binds the captcha-entry screen's views onto the activity's fields and sends clicks on the back
 * button and the next button to the activity's onClick. The constructor resolves every view by id
 * from the source. The back and next views are kept in fields so unbind can remove their
 * listeners, while the rest go straight into the target. unbind clears those fields and listeners
 * and throws if called again.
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

public class ResetPasswordTwoActivity$$ViewBinder<T extends ResetPasswordTwoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ResetPasswordTwoActivity> implements Unbinder {
    protected T target;

    private View navigationBackView;

    /**
     * Unlike the back button, the next button has no field on the target, so this is the binder's
     * only reference to it.
     */
    private View nextView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.ib_navigation_back, "field 'mNavigation_back' and method 'onClick'");
      target.mNavigation_back = finder.castView(view, R.id.ib_navigation_back, "field 'mNavigation_back'");
      navigationBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mNavigation_label = finder.findRequiredViewAsType(source, R.id.tv_navigation_label, "field 'mNavigation_label'", TextView.class);
      target.mRight_lable = finder.findRequiredViewAsType(source, R.id.tv_right_lable, "field 'mRight_lable'", TextView.class);
      target.et_register_captcha = finder.findRequiredViewAsType(source, R.id.et_register_captcha, "field 'et_register_captcha'", MaterialEditText.class);
      target.tv_register_identify_code_send_to = finder.findRequiredViewAsType(source, R.id.tv_register_identify_code_send_to, "field 'tv_register_identify_code_send_to'", TextView.class);
      // Only the click handler is bound, so the description names just the method and no field is
      // assigned.
      view = finder.findRequiredView(source, R.id.btn_register_next, "method 'onClick'");
      nextView = view;
      // Debounced, so repeated taps in quick succession reach onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means the bindings were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mNavigation_back = null;
      target.mNavigation_label = null;
      target.mRight_lable = null;
      target.et_register_captcha = null;
      target.tv_register_identify_code_send_to = null;

      // Listeners are cleared before the references are dropped, so the views stop referencing
      // listeners that capture the target.
      navigationBackView.setOnClickListener(null);
      navigationBackView = null;
      nextView.setOnClickListener(null);
      nextView = null;

      this.target = null;
    }
  }
}
