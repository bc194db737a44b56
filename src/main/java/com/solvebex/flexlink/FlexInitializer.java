/*
 * App Startup initializer with no dependencies; when it runs it passes the context to
 * FlexLink.init and returns the shared FlexLink as its component.
 */
package com.solvebex.flexlink;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

/**
 * FlexLink通信库初始化器（App Startup形式）
 *
 */
public class FlexInitializer implements Initializer<FlexLink> {

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

    @Override
    public FlexLink create(Context context) {
        return FlexLink.init(context);
    }

}
