/*
 * Marks a public model field with the JSON key ModelBridge maps it to, and localOnly keeps it out
 * of toJson.
 */
package com.dalnevik.gravysdk.core.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface PropMap {

	public String serverFieldName() default "";
	public boolean localOnly() default false;	
}
