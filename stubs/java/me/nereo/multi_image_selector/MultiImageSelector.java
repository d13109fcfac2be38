/*
 * Stand-in for multi-image-selector's MultiImageSelector: a builder that opens the picker
 * (MultiImageSelectorActivity) for a result; the chosen absolute file paths come back as an
 * ArrayList<String> under EXTRA_RESULT. Written from this app's callers.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

public class MultiImageSelector {

    public static final String EXTRA_RESULT = "select_result";

    private boolean multi = true;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /**
     * Accepted for the callers; this stand-in's picker only lists existing images (no camera).
     */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    public MultiImageSelector single() {
        multi = false;
        return this;
    }

    public MultiImageSelector multi() {
        multi = true;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_MULTI, multi);
        activity.startActivityForResult(intent, requestCode);
    }
}
