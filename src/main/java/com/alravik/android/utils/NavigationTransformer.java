package com.alravik.android.utils;

import com.alravik.android.content.Transformer;
import com.alravik.android.content.nav.entities.Navigation;

/**
 * The app's rules for the parsed navigation config. The parser has already validated it and built
 * its module maps (NavigationImpl.transform), so the navigation is handed on as it is.
 */
public class NavigationTransformer implements Transformer<Navigation, Navigation> {

    @Override
    public Navigation transform(Navigation input) {
        return input;
    }
}
