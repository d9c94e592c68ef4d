// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the base of its screens that keep their logic in a presenter.
package com.zendevan.ui.base;

import android.os.Bundle;

public abstract class BaseMvpActivity<P extends BaseMvpActivity.Presenter<V>, V> extends BaseActivity {
    private P presenter;

    public interface Presenter<V> {
        void attach(V view);
    }

    public abstract V initialiseMvpView();

    public abstract P initialisePresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = initialisePresenter();
        presenter.attach(initialiseMvpView());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onViewInitialized() {
    }

    public P getPresenter() {
        return presenter;
    }
}
