package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 * This annotation will define the list of subscriptions for the entity
 * </p>
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@BrilabexExtensionApiAnnotation(since={6,6})
public @interface BrilabexSubscriptions {

	// Each entry declares one subscription on the annotated type; an empty array is allowed and
	// declares none.
	BrilabexSubscription[] subscriptions();
	
}
