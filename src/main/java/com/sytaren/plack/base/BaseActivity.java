/*
 * Gives every screen subclass one start-up order, so its hooks can rely on the views, the injected
 * route extras and viewModel already being in place.
 */
package com.sytaren.plack.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.ParameterizedType;

/**
 * Sets the layout, binds the views, lets ARouter fill the @Autowired fields, makes the view model
 * named by the type argument, then calls initView, initData and initViewModel.
 */
public abstract class BaseActivity<VM extends ViewModel> extends FragmentActivity {

    protected VM viewModel;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        ButterKnife.bind(this);
        // Runs before the hooks, so initView and initData see the @Autowired fields already filled
        // from the intent's extras.
        ARouter.getInstance().inject(this);
        // Takes VM from the direct superclass's type argument: for X extends
        // BaseActivity<FooViewModel> this gives FooViewModel.class. A further subclass, or a raw
        // BaseActivity, makes the casts fail at start. ViewModelProvider keeps one instance across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get((Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
        initView(savedInstanceState);
        initData();
        initViewModel();
    }

    protected abstract int layoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initViewModel();
}
