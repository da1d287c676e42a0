/*
 * Marker type with no methods that the four kind-specific detail interfaces extend.
 */
package com.alravik.android.bcst.content.entities;

import java.io.Serializable;

public interface AlertDetails extends Serializable {

}
