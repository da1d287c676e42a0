/*
 * Declares no members of its own, so it adds nothing beyond what IDeeplinking supplies.
 */
package com.alravik.android.news.di;

import com.alravik.android.utils.IDeeplinking;

public class DeeplinkingServiceImpl implements IDeeplinking {
}
