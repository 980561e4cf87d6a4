/*
 * Names a mapping and can name its query, delete and list services, each left as an empty string
 * unless set; entries are grouped by BrilabexServiceMappings.
 */
package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
@BrilabexExtensionApiAnnotation(since = {6,6})
public @interface BrilabexServiceMapping {
	public String name(); 
	public String description() default "";
	public String queryService() default "";
	public String deleteService() default "";
	public String listService() default "";
}
