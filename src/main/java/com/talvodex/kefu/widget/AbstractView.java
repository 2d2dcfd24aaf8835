/*
 * Base for a screen built from one root view. The constructor calls getParent and then
 * onFinishInflate, so both run before subclass field initializers. onViewIn sets the root as the
 * activity's content, and findViewById searches inside it.
 */
package com.talvodex.kefu.widget;

import android.app.Activity;
import android.view.View;

public abstract class AbstractView {
	private final Activity activity;
	private final View view;

	public AbstractView(Activity activity) {
		this.activity = activity;
		this.view = getParent();
		onFinishInflate();
	}

	public Activity getActivity() {
		return activity;
	}

	protected View inflate(int layoutId) {
		return activity.getLayoutInflater().inflate(layoutId, null);
	}

	public View findViewById(int id) {
		return view.findViewById(id);
	}

	protected abstract View getParent();

	protected abstract void onFinishInflate();

	public void onViewIn() {
		activity.setContentView(view);
	}
}
