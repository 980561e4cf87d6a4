/*
 * Holds the string names of services, grouped as general, file transfer, tunnel and content
 * loader, and collects the last three groups into public lists for membership checks. Each value
 * is the plain service name, and the lists reference the constants directly, so renaming a value
 * changes both the constant and its list. The five general services at the top appear in no list.
 */
package com.brilabex.communications.common;

import java.util.Arrays;
import java.util.List;

/**
 * Defines names of common services.  These services tend to be leveraged by 
 * a common group of use cases, like file transfer, tunneling, and content loading.  However,
 * this is not comprehensive (e.g. system services are also common).
 */
public final class CommonServiceNames {
	
    // common services
    public static final String GETMETADATA_SERVICE = "GetMetadata";
    /**
     * Unlike the grouped constants below, these general names keep an upper-case _SERVICE naming
     * style and are not gathered into any list.
     */
    public static final String NOTIFYPROPERTYUPDATE_SERVICE = "NotifyPropertyUpdate";
    public static final String GETPROPERTYSUBSCRIPTIONS_SERVICE = "GetPropertySubscriptions";
    public static final String GETEVENTSUBSCRIPTIONS_SERVICE = "GetEventSubscriptions";
    public static final String GETEDGETHINGS_SERVICE = "GetEdgeThings";
	
	// file transfer services
	public static final String StartFileTransfer = "StartFileTransfer";
	/**
	 * The file transfer constants are named exactly as their string values, so the field name and
	 * the wire name always match.
	 */
	public static final String CompleteFileTransfer = "CompleteFileTransfer";
	public static final String CancelFileTransfer = "CancelFileTransfer";
	public static final String GetFileInfo = "GetFileInfo";
	public static final String GetTransferInfo = "GetTransferInfo";
	public static final String GetFileChecksum = "GetFileChecksum";
	public static final String CreateBinaryFile = "CreateBinaryFile";
	public static final String WriteToBinaryFile = "WriteToBinaryFile";
	public static final String AppendToBinaryFile = "AppendToBinaryFile";
	public static final String ReadFromBinaryFile = "ReadFromBinaryFile";
	public static final String BrowseDirectory = "BrowseDirectory";
	public static final String ListDirectories = "ListDirectories";
	public static final String ListFiles = "ListFiles";
	public static final String GetDirectoryStructure = "GetDirectoryStructure";
	public static final String RenameFile = "RenameFile";
	public static final String MoveFile = "MoveFile";
	public static final String DeleteFile = "DeleteFile";
	
	// tunnel services
	public static final String StartTunnel = "StartTunnel";
	/**
	 * Tunnel services come as a start and completion pair only; both are gathered into
	 * TunnelServices.
	 */
	public static final String CompleteTunnel = "CompleteTunnel";
	
	// content loader services
	public static final String GetCookies = "GetCookies";
	/**
	 * This generic name belongs to the content loader group and is distinct from DeleteFile, which
	 * is a file transfer service.
	 */
	public static final String Delete = "Delete";
	public static final String GetText = "GetText";
	public static final String GetXML = "GetXML";
	public static final String GetJSON = "GetJSON";
	public static final String LoadText = "LoadText";
	public static final String LoadXML = "LoadXML";
	public static final String LoadJSON = "LoadJSON";
	public static final String LoadImage = "LoadImage";
	public static final String LoadBinary = "LoadBinary";
	public static final String PostText = "PostText";
	public static final String PostXML = "PostXML";
	public static final String PostJSON = "PostJSON";
	public static final String PostImage = "PostImage";
	public static final String PostBinary = "PostBinary";
	public static final String PutText = "PutText";
	public static final String PutXML = "PutXML";
	public static final String PutJSON = "PutJSON";
	public static final String PutBinary = "PutBinary";
	

	/** Hidden constructor */
    private CommonServiceNames() {}
    
    /**
     * Arrays.asList returns a fixed-size list backed by an array, so add or remove throws
     * UnsupportedOperationException but set would change the shared list for every caller. All 17
     * file transfer names are included, with GetDirectoryStructure placed last rather than in
     * declaration order.
     */
    public static final List<String> TransferServices = 
    		Arrays.asList(
    			StartFileTransfer, CompleteFileTransfer, CancelFileTransfer, 
    			GetFileInfo, GetTransferInfo, GetFileChecksum,
    			CreateBinaryFile, WriteToBinaryFile, AppendToBinaryFile, ReadFromBinaryFile,
    			BrowseDirectory, ListDirectories, ListFiles, RenameFile, MoveFile, DeleteFile,
    			GetDirectoryStructure
    		);
    
    /**
     * Holds exactly the two tunnel names.
     */
    public static final List<String> TunnelServices =
    		Arrays.asList(
    			StartTunnel, CompleteTunnel
    		);
    
    /**
     * Holds all 19 content loader names in declaration order; it is fixed-size like the other
     * lists.
     */
    public static final List<String> ContentLoaderServices =
    		Arrays.asList(
        		GetCookies, Delete, GetText, GetXML, GetJSON,
        		LoadText, LoadXML, LoadJSON, LoadImage, LoadBinary,
        		PostText, PostXML, PostJSON, PostImage, PostBinary,
        		PutText, PutXML, PutJSON, PutBinary
    		);
}
