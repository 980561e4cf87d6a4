/*
 * Maps String keys to RootEntity values by extending SimplifiedConcurrentHashMap. It also carries
 * the attributes of a named, persistable and securable object: an ID, a name, a description and an
 * owner. It has three permission sets, one each for design time, run time and visibility. Each set
 * has a getter and a setter for the whole collection, add and delete methods for one permission
 * keyed by a PermissionTypes value, and a separate persist method. All add, delete and persist
 * methods are declared to throw Exception.
 */
package com.brilabex.entities.collections;

import com.brilabex.common.interfaces.INotScriptFriendly;
import com.brilabex.common.utils.SimplifiedConcurrentHashMap;
import com.brilabex.entities.EntityReference;
import com.brilabex.entities.RootEntity;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.persistence.common.IPersistableObject;
import com.brilabex.security.permissions.DesignTimePermissionCollection;
import com.brilabex.security.permissions.IDesignTimeSecurable;
import com.brilabex.security.permissions.IRunTimeSecurable;
import com.brilabex.security.permissions.IVisibilitySecurable;
import com.brilabex.security.permissions.Permission;
import com.brilabex.security.permissions.PermissionTypes;
import com.brilabex.security.permissions.RunTimePermissionCollection;
import com.brilabex.security.permissions.VisibilityPermissionCollection;
import com.brilabex.types.INamedObject;

@BrilabexExtensionApiClass(since = {6, 6})
public class RootEntityCollection extends SimplifiedConcurrentHashMap<String, RootEntity> implements INotScriptFriendly, IPersistableObject<String>, IDesignTimeSecurable, IRunTimeSecurable, IVisibilitySecurable, INamedObject {

	// Produces the list-based reference collection used elsewhere in this package from this map.
	@BrilabexExtensionApiMethod(since = {6, 6})
	public EntityReferenceCollection toEntityReferenceCollection() {
		return null;
	}
	
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public DesignTimePermissionCollection getDesignTimePermissions() {
		return null;
	}
	
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void setDesignTimePermissions(DesignTimePermissionCollection value) {
	}
	
	// Design-time and visibility permissions are identified by a PermissionTypes value and a
	// Permission only.
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void addDesignTimePermission(PermissionTypes eIdentityPermission, Permission aPermission) throws Exception{
	
	}
	
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void deleteDesignTimePermission(PermissionTypes eIdentityPermission, Permission aPermission) throws Exception {
	}
	
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public VisibilityPermissionCollection getVisibilityPermissions() {
		return null;
	}
	
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void setVisibilityPermissions(VisibilityPermissionCollection value) {
	}
	
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void addVisibilityPermission(PermissionTypes eIdentityPermission, Permission aPermission) throws Exception {	
	}
	
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void deleteVisibilityPermission(PermissionTypes eIdentityPermission, Permission aPermission) throws Exception {
	}
	
	// The String type argument of IPersistableObject is what makes this ID a String.
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public String getID() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public String getName() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public String getDescription() {
		return null;
	}

	// Unlike the getters, setName and setDescription carry no BrilabexExtensionApiMethod
	// annotation, so they are not marked as part of the extension API.
	@Override
	public void setName(String value) {
	}

	@Override
	public void setDescription(String value) {
	}
	
	// isOwner takes the principal as an EntityReference, the same type getOwner returns.
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public boolean isOwner(EntityReference aPrincipal) {
		return false;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public EntityReference getOwner() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public RunTimePermissionCollection getRunTimePermissions() {
		return null;
	}
	
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void setRunTimePermissions(RunTimePermissionCollection value) {
		return;
	}

	// Run-time permissions take an extra String API function name. A run-time permission is
	// therefore tied to a specific function as well as to a PermissionTypes value.
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void addRunTimePermission(PermissionTypes eIdentityPermission, String anApiFunction, Permission aPermission) throws Exception {
	}
	
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void deleteRunTimePermission(PermissionTypes eIdentityPermission, String anApiFunction, Permission aPermission) throws Exception {
	}

	// Persisting each permission set is a separate call from setting or changing it. Callers that
	// change permissions call the matching persist method as its own step.
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void persistRunTimePermissions() throws Exception {
	}
	
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void persistDesignTimePermissions() throws Exception {
	}
	
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void persistVisibilityPermissions() throws Exception {
	}
		
}
