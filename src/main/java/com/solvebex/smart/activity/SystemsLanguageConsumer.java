/*
 * Raw Consumer that casts each accepted object to AppLanguage and applies it through the stored
 * activity's setAppLanguage.
 */
package com.solvebex.smart.activity;

import com.solvebex.smart.model.AppLanguage;

import java.util.function.Consumer;

public final class SystemsLanguageConsumer implements Consumer {
	public final SystemsActivity activity;

	public SystemsLanguageConsumer(SystemsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void accept(Object object) {
		this.activity.setAppLanguage((AppLanguage) object);
	}
}
