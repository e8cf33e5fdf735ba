/*
 * Connects RegisterStepOneActivity's fields to its layout and sends clicks on the back button and
 * the next button to the activity's onClick. The InnerUnbinder constructor binds every view at
 * once. unbind clears the fields and the two listeners, and it throws if called a second time.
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

public class RegisterStepOneActivity$$ViewBinder<T extends RegisterStepOneActivity>
    implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the two clickable views so that their listeners can be removed in unbind.
   */
  protected static class InnerUnbinder<T extends RegisterStepOneActivity> implements Unbinder {
    protected T target;

    private View navigationBackView;

    private View nextView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Throws at bind time when the layout lacks this id, with a message naming the field and
      // method that needed it.
      view = finder.findRequiredView(source, R.id.ib_navigation_back, "field 'mNavigation_back' and method 'onClick'");
      target.mNavigation_back = finder.castView(view, R.id.ib_navigation_back, "field 'mNavigation_back'");
      navigationBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mNavigation_label = finder.findRequiredViewAsType(source, R.id.tv_navigation_label, "field 'mNavigation_label'", TextView.class);
      // The label and the phone field are bound without listeners, so unbind only has to set them
      // to null.
      target.mRight_lable = finder.findRequiredViewAsType(source, R.id.tv_right_lable, "field 'mRight_lable'", TextView.class);
      target.et_register_phone_num = finder.findRequiredViewAsType(source, R.id.et_register_phone_num, "field 'et_register_phone_num'", MaterialEditText.class);
      view = finder.findRequiredView(source, R.id.btn_register_next, "field 'btn_register_next' and method 'onClick'");
      target.btn_register_next = finder.castView(view, R.id.btn_register_next, "field 'btn_register_next'");
      nextView = view;
      // Debounced, so a rapid second tap on next is dropped instead of asking for a second SMS
      // code.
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mNavigation_back = null;
      target.mNavigation_label = null;
      target.mRight_lable = null;
      target.et_register_phone_num = null;
      target.btn_register_next = null;

      // Detaching the listeners lets the views drop their reference to the activity.
      navigationBackView.setOnClickListener(null);
      navigationBackView = null;
      nextView.setOnClickListener(null);
      nextView = null;

      this.target = null;
    }
  }
}
