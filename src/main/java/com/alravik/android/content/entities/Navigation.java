/*
 * Serializable root holding all navigation modules, with lookup by module name or by NavType.
 */
package com.alravik.android.content.entities;

import java.io.Serializable;
import java.util.List;

public interface Navigation extends Serializable {

	List<? extends NavModule> getAllModules();
	NavModule getModuleByName(String name);
	NavModule getModuleByType(NavModule.NavType type);
	
}
