/*
 * Holds fixed integer ids for data-binding variables, one for each name, numbered 1 to 21 in
 * alphabetical order.
 */
package com.alravik.android.news;

public class BR {
  /**
   * Id 0 is Android data binding's "all properties" value, used when every binding must refresh.
   */
  public static final int _all = 0;

  public static final int createAccountEvent = 1;

  public static final int dismissEvent = 2;

  public static final int event = 3;

  public static final int followableTopicConfig = 4;

  public static final int followableTopicListListener = 5;

  public static final int footer = 6;

  public static final int header = 7;

  public static final int interactionHandler = 8;

  public static final int isChecked = 9;

  public static final int isEmpty = 10;

  public static final int isInitialized = 11;

  public static final int itemListener = 12;

  public static final int listener = 13;

  public static final int module = 14;

  public static final int onCheckedChangeListener = 15;

  public static final int paywallBlockingViewModel = 16;

  public static final int paywallViewModel = 17;

  public static final int signInEvent = 18;

  public static final int topic = 19;

  public static final int topicListListener = 20;

  public static final int viewModel = 21;
}
