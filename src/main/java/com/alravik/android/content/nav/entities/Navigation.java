package com.alravik.android.content.nav.entities;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public interface Navigation extends Serializable {

	List<? extends NavModule> getAllModules();
	Set<? extends NavModule> getAllModulesRecursive();
	List<String> getAllModulesNames();
	NavModule getModuleByName(String name);
	NavModule getFirstHeadlinesModule();
	NavModule getFirstModuleOfType(NavModule.NavType navType);
	List<NavModule> getModulesByType(NavModule.NavType navType);
}
