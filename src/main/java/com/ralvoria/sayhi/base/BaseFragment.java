/*
 * Base fragment that keeps the attached context and sets a visible flag from onResume until
 * onStop. If a subclass stored a ButterKnife Unbinder, it is released in onDestroyView. It also
 * adds start helpers that build intents from the stored context.
 */
package com.ralvoria.sayhi.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.Unbinder;

public class BaseFragment extends Fragment {
    protected Context context;
    protected boolean visible;
    protected Unbinder unbinder;
    protected String tag = getClass().getSimpleName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.visible = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.visible = false;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when the subclass does no binding, so the unbind is skipped.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
    protected void startActivity(Class<? extends Activity> cls) {
        startActivity(cls, null);
    }

    protected void startActivity(Class<? extends Activity> cls, Bundle bundle) {
        // Uses the context saved in onAttach, so it is valid only while the fragment is attached.
        Intent intent = new Intent(this.context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

}
