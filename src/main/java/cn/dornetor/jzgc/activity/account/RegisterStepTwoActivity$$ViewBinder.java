/*
 * Looks up the views of RegisterStepTwoActivity's layout through a Finder, fills the activity's
 * fields, and sends clicks on the back and next buttons to the activity's onClick. bind builds an
 * InnerUnbinder, whose constructor does every lookup and sets both listeners. The Unbinder keeps
 * the two clickable views so that unbind can remove their listeners. unbind works once per bind,
 * and a repeat call throws.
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

public class RegisterStepTwoActivity$$ViewBinder<T extends cn.dornetor.jzgc.activity.account.RegisterStepTwoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views until unbind. A null target means bindings are
   * already cleared.
   */
  protected static class InnerUnbinder<T extends cn.dornetor.jzgc.activity.account.RegisterStepTwoActivity> implements Unbinder {
    protected T target;

    private View navigationBackView;

    private View nextView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A missing id fails here, and the description names the field and method that required the
      // view.
      view = finder.findRequiredView(source, R.id.ib_navigation_back, "field 'mNavigation_back' and method 'onClick'");
      target.mNavigation_back = finder.castView(view, R.id.ib_navigation_back, "field 'mNavigation_back'");
      navigationBackView = view;
      // Clicks on both buttons reach one onClick, which switches on view id. The debouncing base
      // class drops quick repeat clicks.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mNavigation_label = finder.findRequiredViewAsType(source, R.id.tv_navigation_label, "field 'mNavigation_label'", TextView.class);
      target.mRight_lable = finder.findRequiredViewAsType(source, R.id.tv_right_lable, "field 'mRight_lable'", TextView.class);
      // Typed lookup: a layout view of another class fails at bind time.
      target.et_register_captcha = finder.findRequiredViewAsType(source, R.id.et_register_captcha, "field 'et_register_captcha'", MaterialEditText.class);
      view = finder.findRequiredView(source, R.id.btn_register_next, "field 'btn_register_next' and method 'onClick'");
      target.btn_register_next = finder.castView(view, R.id.btn_register_next, "field 'btn_register_next'");
      nextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // This label takes no clicks, so only the field is set and unbind has no listener to remove.
      target.tv_register_identify_code_send_to = finder.findRequiredViewAsType(source, R.id.tv_register_identify_code_send_to, "field 'tv_register_identify_code_send_to'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mNavigation_back = null;
      target.mNavigation_label = null;
      target.mRight_lable = null;
      target.et_register_captcha = null;
      target.btn_register_next = null;
      target.tv_register_identify_code_send_to = null;

      // Listeners hold the target, so they are detached before the view references go.
      navigationBackView.setOnClickListener(null);
      navigationBackView = null;
      nextView.setOnClickListener(null);
      nextView = null;

      this.target = null;
    }
  }
}
