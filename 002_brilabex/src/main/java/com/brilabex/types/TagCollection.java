/*
 * Holds tags as a list of TagLink vocabulary-term pairs, with lookups by vocabulary and term, add
 * and remove helpers, string and JSON conversion, and comparison. It extends ArrayList, so the
 * inherited add, get and size work on real elements. None of the declared methods reads or changes
 * those elements: lookups give null, zero or false, and the add and remove methods do nothing.
 */
package com.brilabex.types;

import com.brilabex.common.utils.ScriptFriendlyArrayList;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import java.util.ArrayList;

import org.json.JSONArray;

@BrilabexExtensionApiClass(since={6,6},canInstantiate=true)
public class TagCollection extends ArrayList<TagLink> implements IDiffableObject 
{
	@BrilabexExtensionApiMethod(since={6,6})
	public static TagCollection fromString(String tags) throws Exception{return null;}
	
	// This overload takes a TagLink, so Java picks it over ArrayList's contains(Object) only when
	// the argument's static type is TagLink; an argument typed as Object goes to the inherited
	// search instead.
	@BrilabexExtensionApiMethod(since={6,6})
	public boolean contains(TagLink tag){return false;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public int indexOf(TagLink tag){return 0;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public Boolean ContainsTerm(String vocabulary, String term){return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public String GetTerm(String vocabulary){return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public ScriptFriendlyArrayList<String> GetTerms(String vocabulary){return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public void AddTag(String vocabulary, String term){}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public void removeTag(TagLink tag){}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public void RemoveTag(String vocabulary, String term){}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public void addTag(TagLink newTag){}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public void addTags(TagCollection newTags){}
	
	// getLength returns 0 here, while the inherited size() counts the actual elements.
	@BrilabexExtensionApiMethod(since={6,6})
	public int getLength(){return 0;}
	
	@Override
	@BrilabexExtensionApiMethod(since={6,6})
	public String toString(){return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public boolean matches(TagCollection tagsToCompare){return false;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public int compareTo(TagCollection otherTags){return 0;}
	
	// Overrides ArrayList.clone with a TagCollection return type and returns null, not a copy.
	@Override
	@BrilabexExtensionApiMethod(since={6,6})
	public TagCollection clone(){return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public static boolean areEquivalent(TagCollection t1, TagCollection t2){return false;}
	
    @BrilabexExtensionApiMethod(since={6,6})
    public static TagCollection fromJSON(JSONArray jsonObject) throws Exception{return null;}
    
    @BrilabexExtensionApiMethod(since={6,6})
    public JSONArray toJSON() throws Exception {return null;}
}
