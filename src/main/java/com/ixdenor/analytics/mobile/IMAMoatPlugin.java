/*
 * Holds a partner id and hands out IMATrackerManager instances, either one built without arguments
 * or one built from the stored id, a source and settings; the overriding b methods delegate to the
 * matching a methods.
 */
package com.ixdenor.analytics.mobile;

public class IMAMoatPlugin
  implements ao
{
  private final String a;

  public IMAMoatPlugin(String partnerId)
  {
    a = partnerId;
  }

  private com.ixdenor.analytics.mobile.base.functional.a_2<n> a(String partnerId, a_2 source, az settings)
  {
    return new j(this, partnerId, source, settings);
  }

  public IMATrackerManager a()
  {
    return new l();
  }

  public IMATrackerManager a(a_2 source, az settings)
  {
    // The partner id passed here is the one given to the constructor, not a caller value.
    com.ixdenor.analytics.mobile.base.functional.a_2<n> tracker = a(a, source, settings);
    return new m(tracker);
  }

  @Override
  public Object b()
  {
    return a();
  }

  @Override
  public Object b(a_2 source, az settings)
  {
    return a(source, settings);
  }
}
