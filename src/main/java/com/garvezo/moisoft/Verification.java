/*
 * An Android activity that adds nothing to the base Activity behavior.
 */
package com.garvezo.moisoft;

import android.app.Activity;

public class Verification extends Activity {

    /**
     * Android creates activities reflectively, which requires a public no-argument constructor.
     */
    public Verification() {
    }
}
