/*
 * A copy of AndroidAnnotations 3.3.2's org.androidannotations.api.view.HasViews with the generic signature
 * that Activity declares since API 26 (<T extends View> T findViewById(int)), so that the hand-written `X_`
 * activities can implement it. Same erasure as the library's `View findViewById(int)`; it must come before
 * androidannotations-api on the classpath.
 */
package org.androidannotations.api.view;

import android.view.View;

public interface HasViews {

	<T extends View> T findViewById(int id);
}
