package com.brilabex.entities.interfaces;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.primitives.ImagePrimitive;

/**
 * An {@link IAvatar} allows a BrilaBex entity to be represented by an image
 * 
 * 
 *
 */
@BrilabexExtensionApiClass(since={6, 6})
public interface IAvatar {
	// Returns the entity's avatar as an image primitive; implementations may throw on failure.
	@BrilabexExtensionApiMethod(since={6, 6})
	public ImagePrimitive GetAvatar() throws Exception ;
	// Replaces the avatar with the given raw image bytes.
	@BrilabexExtensionApiMethod(since={6, 6})
	public void SetAvatar(byte[] content) throws Exception;
	// Returns the avatar as raw bytes rather than wrapped in an image primitive.
	@BrilabexExtensionApiMethod(since={6, 6})
	public byte[] getAvatarContent() throws Exception;
	
}
