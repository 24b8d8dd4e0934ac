/*
 * Declares three int preferences kept in one SharedPreferences file named Commonpref, read through
 * Commonpref_ and written through its editor.
 */
package com.quaravel.emotion.pref;

import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(value = SharedPref.Scope.UNIQUE)
public interface Commonpref {
    @DefaultInt(0)
    int lastClick();

    /**
     * Defaults apply only while the key is absent, so lastClick reads 0, nextShow 10 and showStep
     * 5 on a fresh install.
     */
    @DefaultInt(10)
    int nextShow();

    @DefaultInt(5)
    int showStep();
}
