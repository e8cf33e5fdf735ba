/*
 * Looks up the views of ResetPasswordOneActivity's layout through a Finder, fills the activity's
 * fields, and sends clicks on the back and next buttons to its onClick. bind builds an
 * InnerUnbinder, whose constructor does all lookups and sets both listeners. The two clickable
 * views are kept so that unbind can detach them. unbind may run once per bind.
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

public class ResetPasswordOneActivity$$ViewBinder<T extends cn.dornetor.jzgc.activity.account.ResetPasswordOneActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and clickable views between bind and unbind. A null target means already
   * cleared.
   */
  protected static class InnerUnbinder<T extends cn.dornetor.jzgc.activity.account.ResetPasswordOneActivity> implements Unbinder {
    protected T target;

    private View navigationBackView;

    private View nextView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Fails when the id is absent, and the description names the field and method that needed
      // the view.
      view = finder.findRequiredView(source, R.id.ib_navigation_back, "field 'mNavigation_back' and method 'onClick'");
      target.mNavigation_back = finder.castView(view, R.id.ib_navigation_back, "field 'mNavigation_back'");
      navigationBackView = view;
      // Both buttons forward to one onClick, which tells them apart by id. Quick repeat clicks are
      // dropped by the debouncing base class.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mNavigation_label = finder.findRequiredViewAsType(source, R.id.tv_navigation_label, "field 'mNavigation_label'", TextView.class);
      target.mRight_lable = finder.findRequiredViewAsType(source, R.id.tv_right_lable, "field 'mRight_lable'", TextView.class);
      // Typed lookup: a mismatched view class fails when binding.
      target.et_register_phone_num = finder.findRequiredViewAsType(source, R.id.et_register_phone_num, "field 'et_register_phone_num'", MaterialEditText.class);
      view = finder.findRequiredView(source, R.id.register_btn_next, "field 'register_btn_next' and method 'onClick'");
      target.register_btn_next = finder.castView(view, R.id.register_btn_next, "field 'register_btn_next'");
      nextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mNavigation_back = null;
      target.mNavigation_label = null;
      target.mRight_lable = null;
      target.et_register_phone_num = null;
      target.register_btn_next = null;

      // Listeners reference the target, so they are detached before the views are released.
      navigationBackView.setOnClickListener(null);
      navigationBackView = null;
      nextView.setOnClickListener(null);
      nextView = null;

      this.target = null;
    }
  }
}
