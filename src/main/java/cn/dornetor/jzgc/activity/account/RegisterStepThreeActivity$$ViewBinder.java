/*
 * Looks up the views of RegisterStepThreeActivity's layout through a Finder, stores them in the
 * activity's fields, and sends clicks on the back button and the submit button to the activity's
 * onClick. bind only builds an InnerUnbinder, whose constructor does every lookup and sets both
 * listeners in one pass. The returned Unbinder keeps the two clickable views so that unbind can
 * detach their listeners later. Each bind allows one unbind: the first call clears the target, and
 * a second call throws.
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

public class RegisterStepThreeActivity$$ViewBinder<T extends cn.dornetor.jzgc.activity.account.RegisterStepThreeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the two clickable views between bind and unbind. A null target marks
   * bindings that are already cleared.
   */
  protected static class InnerUnbinder<T extends cn.dornetor.jzgc.activity.account.RegisterStepThreeActivity> implements Unbinder {
    protected T target;

    private View navigationBackView;

    private View submitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent from the layout, and the description string
      // names the field and method that needed it for the error it reports.
      view = finder.findRequiredView(source, R.id.ib_navigation_back, "field 'mNavigation_back' and method 'onClick'");
      target.mNavigation_back = finder.castView(view, R.id.ib_navigation_back, "field 'mNavigation_back'");
      navigationBackView = view;
      // Both listeners forward to the same target.onClick, which tells the buttons apart by view
      // id. The debouncing base class drops rapid repeat clicks before doClick runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views that have no click handler are found and cast in one call, so a layout view of the
      // wrong class fails at bind time rather than on first use.
      target.mNavigation_label = finder.findRequiredViewAsType(source, R.id.tv_navigation_label, "field 'mNavigation_label'", TextView.class);
      target.mRight_lable = finder.findRequiredViewAsType(source, R.id.tv_right_lable, "field 'mRight_lable'", TextView.class);
      target.et_register_name = finder.findRequiredViewAsType(source, R.id.et_register_name, "field 'et_register_name'", MaterialEditText.class);
      target.et_register_password = finder.findRequiredViewAsType(source, R.id.et_register_password, "field 'et_register_password'", MaterialEditText.class);
      target.et_register_repassword = finder.findRequiredViewAsType(source, R.id.et_register_repassword, "field 'et_register_repassword'", MaterialEditText.class);
      view = finder.findRequiredView(source, R.id.btn_register_submit, "field 'btn_register_submit' and method 'onClick'");
      target.btn_register_submit = finder.castView(view, R.id.btn_register_submit, "field 'btn_register_submit'");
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
      T target = this.target;
      // Stops a second unbind, because the first one leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fields lets the activity stop holding its views once it is unbound.
      target.mNavigation_back = null;
      target.mNavigation_label = null;
      target.mRight_lable = null;
      target.et_register_name = null;
      target.et_register_password = null;
      target.et_register_repassword = null;
      target.btn_register_submit = null;

      // The listeners capture the target, so they are removed before the view references are
      // dropped; otherwise the views would still reach the activity.
      navigationBackView.setOnClickListener(null);
      navigationBackView = null;
      submitView.setOnClickListener(null);
      submitView = null;

      this.target = null;
    }
  }
}
