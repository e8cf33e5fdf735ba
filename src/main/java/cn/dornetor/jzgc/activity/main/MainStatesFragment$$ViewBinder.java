/*
 * Binds the views of the MainStatesFragment layout into the fragment's fields and sends clicks on
 * three of them to its onClick, using Butter Knife's Finder to look each view up by id in the
 * given source. bind creates an InnerUnbinder, and that constructor does every lookup at once. The
 * unbinder keeps its own references to the three clickable views so that unbind can detach their
 * listeners. unbind nulls each bound field on the target, clears those listeners and then drops
 * the target, so a second call throws IllegalStateException.
 */
package cn.dornetor.jzgc.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.dornetor.jzgc.R;

/**
 * Each call to bind returns a new unbinder, and that object is the only handle for clearing these
 * bindings later, so the caller must keep it until the fragment's views are torn down.
 */
public class MainStatesFragment$$ViewBinder<T extends MainStatesFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MainStatesFragment> implements Unbinder {
    /**
     * unbind sets this to null, and a null value is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * The three clickable views are held here, apart from the target's fields, so their listeners
     * can still be removed after those fields are nulled.
     */
    private View viewStatesLock;

    private View viewMainStatesMessage;

    private View viewBtnStateRefresh;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails when the id is missing from the source or the view has
      // another type, and the quoted text names the field in that failure.
      target.tv_main_state_weather = finder.findRequiredViewAsType(source, R.id.tv_main_state_weather, "field 'tv_main_state_weather'", TextView.class);
      target.tv_main_state_unit = finder.findRequiredViewAsType(source, R.id.tv_main_state_unit, "field 'tv_main_state_unit'", TextView.class);
      target.im_main_state_weather = finder.findRequiredViewAsType(source, R.id.im_main_state_weather, "field 'im_main_state_weather'", ImageView.class);
      target.tv_location = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
      target.tv_relative_time = finder.findRequiredViewAsType(source, R.id.tv_relative_time, "field 'tv_relative_time'", TextView.class);
      target.tv_estimatedMileage = finder.findRequiredViewAsType(source, R.id.tv_estimatedMileage, "field 'tv_estimatedMileage'", TextView.class);
      target.tv_estimatedMileage2 = finder.findRequiredViewAsType(source, R.id.tv_estimatedMileage2, "field 'tv_estimatedMileage2'", TextView.class);
      target.main_state_day_mileage = finder.findRequiredViewAsType(source, R.id.main_state_day_mileage, "field 'main_state_day_mileage'", TextView.class);
      target.tv_states_lock_state = finder.findRequiredViewAsType(source, R.id.tv_states_lock_state, "field 'tv_states_lock_state'", TextView.class);
      // Views that have a click handler are first looked up without a type, so one reference can
      // get the listener and be kept for unbind, and only then cast into the field.
      view = finder.findRequiredView(source, R.id.iv_states_lock, "field 'iv_states_lock' and method 'onClick'");
      target.iv_states_lock = finder.castView(view, R.id.iv_states_lock, "field 'iv_states_lock'");
      viewStatesLock = view;
      // DebouncingOnClickListener ignores a click that comes too soon after one it has just
      // handled, and it passes the clicked view to doClick, so onClick receives the view itself
      // and can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.main_state_front_percentage = finder.findRequiredViewAsType(source, R.id.main_state_front_percentage, "field 'main_state_front_percentage'", TextView.class);
      target.main_state_front_percentage2 = finder.findRequiredViewAsType(source, R.id.main_state_front_percentage2, "field 'main_state_front_percentage2'", TextView.class);
      target.tv_state_later_percentage_symbol = finder.findRequiredViewAsType(source, R.id.tv_state_later_percentage_symbol, "field 'tv_state_later_percentage_symbol'", TextView.class);
      target.main_state_front_percentage_symbol = finder.findRequiredViewAsType(source, R.id.main_state_front_percentage_symbol, "field 'main_state_front_percentage_symbol'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_main_states_message, "field 'iv_main_states_message' and method 'onClick'");
      target.iv_main_states_message = finder.castView(view, R.id.iv_main_states_message, "field 'iv_main_states_message'");
      viewMainStatesMessage = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_state_refresh, "field 'btn_state_refresh' and method 'onClick'");
      target.btn_state_refresh = finder.castView(view, R.id.btn_state_refresh, "field 'btn_state_refresh'");
      viewBtnStateRefresh = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      // This check stops a second unbind before any field is touched.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fields means the fragment no longer holds the old views once its view
      // hierarchy is gone.
      target.tv_main_state_weather = null;
      target.tv_main_state_unit = null;
      target.im_main_state_weather = null;
      target.tv_location = null;
      target.tv_relative_time = null;
      target.tv_estimatedMileage = null;
      target.tv_estimatedMileage2 = null;
      target.main_state_day_mileage = null;
      target.tv_states_lock_state = null;
      target.iv_states_lock = null;
      target.main_state_front_percentage = null;
      target.main_state_front_percentage2 = null;
      target.tv_state_later_percentage_symbol = null;
      target.main_state_front_percentage_symbol = null;
      target.iv_main_states_message = null;
      target.btn_state_refresh = null;

      // Each listener is removed before its reference is dropped, so the old views can no longer
      // call back into the target.
      viewStatesLock.setOnClickListener(null);
      viewStatesLock = null;
      viewMainStatesMessage.setOnClickListener(null);
      viewMainStatesMessage = null;
      viewBtnStateRefresh.setOnClickListener(null);
      viewBtnStateRefresh = null;

      this.target = null;
    }
  }
}
