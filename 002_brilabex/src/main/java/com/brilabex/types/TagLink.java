/*
 * Pairs a vocabulary with a term as a single tag, with accessors, equality tests, and string and
 * value-collection conversions. The class is final and declares no fields, so the setters keep
 * nothing and the getters and conversions return null. Both equals methods return false, even when
 * an object is compared with itself.
 */
package com.brilabex.types;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;

@BrilabexExtensionApiClass(since={6,6})
public final class TagLink 
{
	@BrilabexExtensionApiMethod(since={6,6})
	public String getVocabulary(){return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public void setVocabulary(String vocabulary){}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public String getVocabularyTerm(){return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public void setVocabularyTerm(String term){}
	
	@Override
	@BrilabexExtensionApiMethod(since={6,6})
	public boolean equals(Object o){return false;}
	
	// This overloads equals with a vocabulary and term pair rather than overriding it, so
	// collections that call equals(Object) never reach it.
	@BrilabexExtensionApiMethod(since={6,6})
	public boolean equals(String vocabulary, String term){return false;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public ValueCollection toValueCollection(){return null;}
	
	@Override
	@BrilabexExtensionApiMethod(since={6,6})
	public String toString(){return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public static TagLink fromString(String tagString){return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public static TagLink valueOf(String vocabulary, String term){return null;}
}
