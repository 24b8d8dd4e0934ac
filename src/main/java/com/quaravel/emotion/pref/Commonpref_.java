/*
 * Reads the Commonpref preferences. Each accessor returns an IntPrefField bound to one key and its
 * default, and edit opens an editor on the same SharedPreferences.
 */
package com.quaravel.emotion.pref;

import android.content.Context;

public final class Commonpref_
    extends org.androidannotations.api.sharedpreferences.SharedPreferencesHelper {

  public Commonpref_(Context context) {
    // Uses the private file named Commonpref, so only this app can read it.
    super(context.getSharedPreferences("Commonpref", Context.MODE_PRIVATE));
  }

  /**
   * Each call makes a new editor over the same SharedPreferences instance.
   */
  public Commonpref_$CommonprefEditor_ edit() {
    return new Commonpref_$CommonprefEditor_(getSharedPreferences());
  }

  public org.androidannotations.api.sharedpreferences.IntPrefField lastClick() {
    // The second argument is returned when "lastClick" was never written, so the value reads 0
    // until a put is applied.
    return intField("lastClick", 0);
  }

  public org.androidannotations.api.sharedpreferences.IntPrefField nextShow() {
    return intField("nextShow", 10);
  }

  public org.androidannotations.api.sharedpreferences.IntPrefField showStep() {
    return intField("showStep", 5);
  }
}
