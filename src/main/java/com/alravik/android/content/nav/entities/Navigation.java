package com.alravik.android.content.nav.entities;

import com.alravik.android.content.nav.impl.NavModuleImpl;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public interface Navigation extends Serializable {

	/** Tells whether the app can open a web page module's URL. */
	interface NavModuleUrlChecker {
		boolean canHandleUrl(String url);
	}

	/** Web page modules whose URL the checker refuses are dropped from navigations parsed later. */
	static void setNavModuleUrlChecker(NavModuleUrlChecker checker) {
		NavModuleImpl.setNavModuleUrlChecker(checker);
	}

	List<? extends NavModule> getAllModules();
	Set<? extends NavModule> getAllModulesRecursive();
	List<String> getAllModulesNames();
	NavModule getModuleByName(String name);
	NavModule getFirstHeadlinesModule();
	NavModule getFirstModuleOfType(NavModule.NavType navType);
	List<NavModule> getModulesByType(NavModule.NavType navType);
}
