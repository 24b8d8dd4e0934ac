/*
 * A subclass that holds a static reference to the running application, set as the first step of
 * onCreate.
 */
package com.quaravel.emotion;

public final class AppApplication_ extends AppApplication {
  private static AppApplication INSTANCE_;

  public AppApplication_() {
  }

  public static AppApplication getInstance() {
    return INSTANCE_;
  }

  /**
   * 设置单例实例。
   *
   * @param application 单例实例
   */
  public static void setInstance(AppApplication application) {
    INSTANCE_ = application;
  }

  private void init() {
  }

  @Override
  public void onCreate() {
    // Set before super.onCreate so code that runs during AppApplication's setup can already reach
    // getInstance. Before onCreate, getInstance returns null unless setInstance was called.
    INSTANCE_ = this;
    init();
    super.onCreate();
  }
}
