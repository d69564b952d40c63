/*
 * Binds ViewMessageActivity's views. The constructor finds the two text views and wires iv_back to
 * onViewClicked, and unbind undoes all of this exactly once.
 */
package com.sytaren.plack.ui.activity.location;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytaren.plack.R;

public class ViewMessageActivity_ViewBinding implements Unbinder {
  private ViewMessageActivity target;

  private View view7f0900c0;

  public ViewMessageActivity_ViewBinding(ViewMessageActivity target) {
    // When no source view is given, views are looked up under the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ViewMessageActivity_ViewBinding(final ViewMessageActivity target, View source) {
    this.target = target;

    View view;
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    target.tvComfirm = Utils.findRequiredViewAsType(source, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The view is kept only so unbind can remove its click listener, which holds the activity.
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ViewMessageActivity target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefuse = null;
    target.tvComfirm = null;

    // Clearing the listener drops the anonymous class's reference to target.
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
  }
}
