/*
 * Connects MyVehicleInfoActivity's annotated fields to its layout and sends clicks on four views
 * to the activity's single onClick: the back button, the right label, the vehicle-name field and
 * the unbind button. The InnerUnbinder constructor looks up every view at once and remembers each
 * clickable one. unbind clears the fields and detaches those listeners, and it may be called only
 * once.
 */
package cn.dornetor.jzgc.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.dornetor.jzgc.R;

public class MyVehicleInfoActivity$$ViewBinder<T extends MyVehicleInfoActivity>
    implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps one View field for each clickable view, only so that unbind can remove its listener
   * later.
   */
  protected static class InnerUnbinder<T extends MyVehicleInfoActivity> implements Unbinder {
    protected T target;

    private View navigationBackView;

    private View rightLableView;

    private View vehicleNameView;

    private View unbindView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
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
      // The right label is stored in a field and also gets a click listener, so it is first looked
      // up as a plain View and then cast.
      view = finder.findRequiredView(source, R.id.tv_right_lable, "field 'mRight_lable' and method 'onClick'");
      target.mRight_lable = finder.castView(view, R.id.tv_right_lable, "field 'mRight_lable'");
      rightLableView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tv_mode_value = finder.findRequiredViewAsType(source, R.id.tv_mode_value, "field 'tv_mode_value'", TextView.class);
      target.tv_moto_number = finder.findRequiredViewAsType(source, R.id.tv_moto_number, "field 'tv_moto_number'", TextView.class);
      target.tv_sn_value = finder.findRequiredViewAsType(source, R.id.tv_sn_value, "field 'tv_sn_value'", TextView.class);
      // The name field takes clicks as well, and the activity uses that click to make the field
      // focusable.
      view = finder.findRequiredView(source, R.id.et_vehiclename, "field 'et_vehiclename' and method 'onClick'");
      target.et_vehiclename = finder.castView(view, R.id.et_vehiclename, "field 'et_vehiclename'");
      vehicleNameView = view;
      // Each listener is debounced, so a rapid second tap is dropped, for example one that would
      // open the unbind dialog twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // findRequiredView throws when this id is missing from the layout, and the quoted
      // description names the field and method that needed it.
      view = finder.findRequiredView(source, R.id.btn_unbind, "field 'btn_unbind' and method 'onClick'");
      target.btn_unbind = finder.castView(view, R.id.btn_unbind, "field 'btn_unbind'");
      unbindView = view;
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
      // A null target means unbind has already run, so a second call fails loudly instead of being
      // ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mNavigation_back = null;
      target.mNavigation_label = null;
      target.mRight_lable = null;
      target.tv_mode_value = null;
      target.tv_moto_number = null;
      target.tv_sn_value = null;
      target.et_vehiclename = null;
      target.btn_unbind = null;

      // The listeners are cleared after the fields, so the views no longer hold callbacks that
      // refer to the activity.
      navigationBackView.setOnClickListener(null);
      navigationBackView = null;
      rightLableView.setOnClickListener(null);
      rightLableView = null;
      vehicleNameView.setOnClickListener(null);
      vehicleNameView = null;
      unbindView.setOnClickListener(null);
      unbindView = null;

      this.target = null;
    }
  }
}
