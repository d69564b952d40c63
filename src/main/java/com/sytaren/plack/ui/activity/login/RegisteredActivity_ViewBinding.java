/*
 * Binds RegisteredActivity's fields to views under a source view and routes clicks on
 * tv_registered, tv_verification and tv_login to one onViewClicked, which switches on the id. Each
 * clickable view is kept in a field so unbind can detach its listener. unbind also nulls every
 * bound field and can run only once.
 */
package com.sytaren.plack.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytaren.plack.R;

public class RegisteredActivity_ViewBinding implements Unbinder {
  private RegisteredActivity target;

  private View view7f090191;

  private View view7f090195;

  private View view7f090184;

  public RegisteredActivity_ViewBinding(RegisteredActivity target) {
    // The window's decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // Found once and used for both the field and the listener, because tvRegistered is both bound
    // and clickable.
    view = Utils.findRequiredView(source, R.id.tv_registered, "field 'tvRegistered' and method 'onViewClicked'");
    target.tvRegistered = Utils.castView(view, R.id.tv_registered, "field 'tvRegistered'", TextView.class);
    view7f090191 = view;
    // The listeners capture the final target, so the activity stays reachable from these views
    // until unbind clears them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups throw if the id is absent from the layout or the view is of another
    // type, so renaming a layout id breaks binding at runtime.
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verification, "field 'tvVerification' and method 'onViewClicked'");
    // castView checks that tvVerification is a TextView. The activity's MyCountDownTimer relabels
    // this same view.
    target.tvVerification = Utils.castView(view, R.id.tv_verification, "field 'tvVerification'", TextView.class);
    view7f090195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llVerification = Utils.findRequiredViewAsType(source, R.id.ll_verification, "field 'llVerification'", LinearLayout.class);
    // tv_login has a click handler but no field, so only the view for the listener is stored.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view7f090184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisteredActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any repeat call.
    this.target = null;

    target.etName = null;
    target.etPassword = null;
    target.tvRegistered = null;
    target.cbProtocol = null;
    target.tvProtocol = null;
    target.etVerification = null;
    target.tvVerification = null;
    target.llVerification = null;

    // Each stored view drops its listener, which releases the captured activity.
    view7f090191.setOnClickListener(null);
    view7f090191 = null;
    view7f090195.setOnClickListener(null);
    view7f090195 = null;
    view7f090184.setOnClickListener(null);
    view7f090184 = null;
  }
}
