/*
 * Empty shadow classes for TabHost and, through the nested Spec, TabHost.TabSpec; with no methods
 * of their own, every call reaches the platform code.
 */
package com.jalnovia.ctc.aid.teacher;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the platform's own TabHost run (named in robolectric.properties): Robolectric's built-in
 * shadow fakes it and never attaches a tab's content to the window.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}
}
