/*
 * Binds the fragment's view fields by id in ButterKnife style: bind creates an InnerUnbinder whose
 * constructor looks up each view in the source and assigns it to the target, and unbind later sets
 * the same fields back to null. Calls must go bind, then unbind once; a second unbind throws.
 */
package cn.dornetor.jzgc.activity.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.dornetor.jzgc.R;

public class ServicesSiteFragment$$ViewBinder<T extends cn.dornetor.jzgc.activity.main.fragment.ServicesSiteFragment>
		implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new InnerUnbinder<>(target, finder, source);
	}

	/**
	 * Holds the target between bind and unbind; it is the only state the binder keeps.
	 */
	protected static class InnerUnbinder<T extends cn.dornetor.jzgc.activity.main.fragment.ServicesSiteFragment>
			implements Unbinder {
		protected T target;

		protected InnerUnbinder(T target, Finder finder, Object source) {
			this.target = target;

			// Each required lookup checks both presence and type; the description string names the
			// field in the error when the view is missing or of another type.
			target.recyclerView = finder.findRequiredViewAsType(source,
					R.id.recyclerView, "field 'recyclerView'",
					RecyclerView.class);
			target.swipeRefreshLayout = finder.findRequiredViewAsType(source,
					R.id.SwipeRefreshLayout, "field 'swipeRefreshLayout'",
					SwipeRefreshLayout.class);
			target.tv_list_mode_title = finder.findRequiredViewAsType(source,
					R.id.tv_list_mode_title, "field 'tv_list_mode_title'",
					TextView.class);
			target.ratingbar_score = finder.findRequiredViewAsType(source,
					R.id.ratingbar_score, "field 'ratingbar_score'",
					TextView.class);
			target.tv_list_mode_distance = finder.findRequiredViewAsType(
					source, R.id.tv_list_mode_distance,
					"field 'tv_list_mode_distance'", TextView.class);
			target.tv_list_mode_addr = finder.findRequiredViewAsType(source,
					R.id.tv_list_mode_addr, "field 'tv_list_mode_addr'",
					TextView.class);
			target.tv_list_mode_site_phone_num = finder
					.findRequiredViewAsType(source,
							R.id.tv_list_mode_site_phone_num,
							"field 'tv_list_mode_site_phone_num'",
							TextView.class);
			target.rl_list_mode_phone = finder.findRequiredViewAsType(source,
					R.id.rl_list_mode_phone, "field 'rl_list_mode_phone'",
					LinearLayout.class);
			target.tv_list_mode_phone = finder.findRequiredViewAsType(source,
					R.id.tv_list_mode_phone, "field 'tv_list_mode_phone'",
					TextView.class);
			target.ratingbar = finder.findRequiredViewAsType(source,
					R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
		}

		@Override
		public void unbind() {
			// A null target means unbind already ran, so a second call fails instead of touching
			// the fragment again.
			T target = this.target;
			if (target == null)
				throw new IllegalStateException("Bindings already cleared.");

			// Clears exactly the fields assigned in the constructor so the fragment no longer
			// holds the views.
			target.recyclerView = null;
			target.swipeRefreshLayout = null;
			target.tv_list_mode_title = null;
			target.ratingbar_score = null;
			target.tv_list_mode_distance = null;
			target.tv_list_mode_addr = null;
			target.tv_list_mode_site_phone_num = null;
			target.rl_list_mode_phone = null;
			target.tv_list_mode_phone = null;
			target.ratingbar = null;

			// Dropping the target both releases the fragment and arms the check above.
			this.target = null;
		}
	}
}
