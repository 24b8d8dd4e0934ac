/*
 * Batches writes to the Commonpref preferences. Each accessor returns a field whose put returns
 * this editor for chaining, for example edit().nextShow().put(15).apply(), which stores 15 under
 * "nextShow".
 */
package com.quaravel.emotion.pref;

import android.content.SharedPreferences;

public final class Commonpref_$CommonprefEditor_
    extends org.androidannotations.api.sharedpreferences.EditorHelper<Commonpref_$CommonprefEditor_> {

  /**
   * Package-private, so callers get an editor only through Commonpref_.edit.
   */
  Commonpref_$CommonprefEditor_(SharedPreferences sharedPreferences) {
    super(sharedPreferences);
  }

  /**
   * The key strings here must match those read in Commonpref_, or writes would land under keys the
   * reader never sees.
   */
  public org.androidannotations.api.sharedpreferences.IntPrefEditorField<Commonpref_$CommonprefEditor_> lastClick() {
    return intField("lastClick");
  }

  public org.androidannotations.api.sharedpreferences.IntPrefEditorField<Commonpref_$CommonprefEditor_> nextShow() {
    return intField("nextShow");
  }

  public org.androidannotations.api.sharedpreferences.IntPrefEditorField<Commonpref_$CommonprefEditor_> showStep() {
    return intField("showStep");
  }
}
