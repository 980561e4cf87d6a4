/*
 * Describes a file repository as a set of named services: each public service method carries
 * annotations that declare its service name, category, parameter base types, default values and
 * the data shape of its result. The string constants at the top feed those shape names into the
 * annotations. The class-level annotations declare the FileSystemServices shape and a FileTransfer
 * event whose FileTransferJob data shape is also the parameter shape of the complete and cancel
 * transfer services. The binary and text read/write methods, rename, move, delete, checksum and
 * the stream openers are synchronized, so they serialize on the repository instance. Folder,
 * save/load, archive, transfer and listing services take no such lock, and the streams returned by
 * openFileForRead and openFileForWrite are used after the lock is released.
 */
package com.brilabex.things.repository;

import com.brilabex.common.interfaces.IRepository;
import com.brilabex.things.Thing;
import com.brilabex.types.InfoTable;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.w3c.dom.Document;

/**
 * The file repository thing allows shared access to a file system 
 * area from BrilaBex.
 * 
 */
@com.brilabex.metadata.annotations.BrilabexImplementedShapeDefinitions(shapes={
		@com.brilabex.metadata.annotations.BrilabexImplementedShapeDefinition(name="FileSystemServices")})
@com.brilabex.metadata.annotations.BrilabexEventDefinitions(events = {
		@com.brilabex.metadata.annotations.BrilabexEventDefinition(name = "FileTransfer",
                description = "File transfer notification",
                dataShape = "FileTransferJob", 
                category = "FileTransfer",
                aspects = { "auditCategoryKey:audit.AuditCategory.FileTransfer",
                "auditMessageKey:com.brilabex.things.connected.RemoteThingWithFileTransfer.FileTransfer.Audit"
                } )
	})
@com.brilabex.metadata.annotations.BrilabexExtensionApiClass(since={6,6})
public class FileRepositoryThing extends Thing implements IRepository {
	// Static final String literals are compile-time constants, which is what allows them to be
	// concatenated into the dataShape aspects of the annotations below. Changing this value
	// changes the declared result shape of both GetDirectoryStructure and ListDirectories.
	public static final String DIRECTORY_DATASHAPE = "FileSystemDirectory";
	// Used as the result shape by GetFileInfo, GetFileListing, ListFiles, BrowseFileSystem and
	// BrowseDirectory, so single-file lookups and listings all describe their rows with the same
	// shape name.
	public static final String FILE_DATASHAPE = "FileSystemFile";
	public static final String FILE_DATASHAPE_WITH_LINKS = "FileSystemFileWithLinks";
	// The value is 1,024,000 written in scientific notation, and it is typed double rather than
	// int or long.
	public static final double DEFAULT_TRANSFER_BLOCK_SIZE = 1.024E06;
	// Typed double, and near 9.2E18 neighbouring doubles are 1,024 apart. So this value cannot be
	// matched exactly against an arbitrary long byte count, and a long compared with it is first
	// widened to double.
	public static final double DEFAULT_MAX_FILE_SIZE = 9.223372036854775E18;

	// Takes no parameters, so it always describes the structure relative to the repository itself.
	// Its rows use the directory shape rather than the file shape.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="GetDirectoryStructure", description="Get directory structure", category="Directories")
	@com.brilabex.metadata.annotations.BrilabexServiceResult(name="result", description="Directory Results", baseType="INFOTABLE", aspects={"dataShape:"+DIRECTORY_DATASHAPE})
	public InfoTable GetDirectoryStructure() throws Exception { return null; }

	// Flagged isPrivate in its service definition. Its result shape, GetTransferInfoResult, is
	// written inline rather than taken from the constants above.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="GetTransferInfo", description="Get file transfer info", isPrivate=true, category="Transfer")
	@com.brilabex.metadata.annotations.BrilabexServiceResult(name="result", description="File Results", baseType="INFOTABLE", aspects={"dataShape:GetTransferInfoResult"})
	public InfoTable GetTransferInfo() throws Exception { return null; }

	// Takes a single path but declares the same file shape as the listing services, so a caller
	// can handle one file's info with the same row handling as a listing.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="GetFileInfo", description="Get file info", category="Files")
	@com.brilabex.metadata.annotations.BrilabexServiceResult(name="result", description="File Results", baseType="INFOTABLE", aspects={"dataShape:"+FILE_DATASHAPE})
	public InfoTable GetFileInfo(
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="File path", baseType="STRING") String path) throws Exception { return null; }

	// Declared with a bare STRING result instead of an infotable and flagged isPrivate. It is not
	// synchronized, unlike the computeChecksum method further down.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="GetFileChecksum", description="Get file checksum", isPrivate=true, category="Files")
	@com.brilabex.metadata.annotations.BrilabexServiceResult(name="result", description="The MD5 checksum of the file", baseType="STRING")
	public String GetFileChecksum(@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="File path", baseType="STRING") String path) throws Exception { return null; }

	// Takes a directory path plus a name mask and returns file-shaped rows. ListFiles below has
	// the same parameters, description and result shape.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="GetFileListing", description="Get file system listing", category="Files")
	@com.brilabex.metadata.annotations.BrilabexServiceResult(name="result", description="File Results", baseType="INFOTABLE", aspects={"dataShape:"+FILE_DATASHAPE})
	public InfoTable GetFileListing(
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="Directory path", baseType="STRING") String path,
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="nameMask", description="Name mask", baseType="STRING") String nameMask) throws Exception { return null; }

	// Matches GetFileListing in parameters, description and result shape; only the service name
	// and its Transfers category differ, so the two are registered as distinct services.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="ListFiles", description="Get file system listing", category="Transfers")
	@com.brilabex.metadata.annotations.BrilabexServiceResult(name="result", description="File Results", baseType="INFOTABLE", aspects={"dataShape:"+FILE_DATASHAPE})
	public InfoTable ListFiles(
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="Directory path", baseType="STRING") String path,
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="nameMask", description="Name mask", baseType="STRING") String nameMask) throws Exception { return null; }
	
	// Uses the same path and nameMask pair as the file listings but declares the directory shape,
	// so its rows match those of GetDirectoryStructure rather than ListFiles.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="ListDirectories", description="Get list of directories", category="Transfers")
	@com.brilabex.metadata.annotations.BrilabexServiceResult(name="result", description="Directory Results", baseType="INFOTABLE", aspects={"dataShape:"+DIRECTORY_DATASHAPE})
	public InfoTable ListDirectories(
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="Directory path", baseType="STRING") String path,
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="nameMask", description="Name mask", baseType="STRING") String nameMask) throws Exception { return null; }

	// Takes only a path, with no name mask. The declared result shape is the file shape, so any
	// directory entries it returns are described with that same shape.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="BrowseFileSystem", description="Browse file system for directories and files", category="Files")
	@com.brilabex.metadata.annotations.BrilabexServiceResult(name="result", description="File Results", baseType="INFOTABLE", aspects={"dataShape:"+FILE_DATASHAPE})
	public InfoTable BrowseFileSystem(@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="Directory path", baseType="STRING") String path) throws Exception { return null; }

	// Counterpart of BrowseFileSystem under the Transfers category, with the same single path
	// parameter and the same file result shape.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="BrowseDirectory", description="Get a list of files and/or directories on the Edge Thing", category="Transfers")
	@com.brilabex.metadata.annotations.BrilabexServiceResult(name="result", description="Browse Results", baseType="INFOTABLE", aspects={"dataShape:"+FILE_DATASHAPE})
	public InfoTable BrowseDirectory(@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="Directory path", baseType="STRING") String path) throws Exception { return null; }

	// The only service whose result is declared with the link-bearing file shape; otherwise its
	// parameters mirror GetFileListing.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="GetFileListingWithLinks", description="Get file system listing with download links", category="Files")
	@com.brilabex.metadata.annotations.BrilabexServiceResult(name="result", description="File Results", baseType="INFOTABLE", aspects={"dataShape:"+FILE_DATASHAPE_WITH_LINKS})
	public InfoTable GetFileListingWithLinks(
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="Directory path", baseType="STRING") String path,
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="nameMask", description="Name mask", baseType="STRING") String nameMask) throws Exception { return null; }

	// Flagged isPrivate and returns nothing. The mode parameter is a plain string described as
	// 'read' or 'write', not a value of the FileMode enum below, and tid is passed as a string
	// identifier.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="StartFileTransfer", description="Begin a file transfer to or from this repository", isPrivate=true, category="Transfers")
	public void StartFileTransfer(
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="tid", description="Transfer Id", baseType="STRING") String tid,
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="File path", baseType="STRING") String path, 
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="mode", description="Indicates if the file will be open in 'read' or 'write' mode", baseType="STRING") String mode) throws Exception { }

	// The job parameter uses the FileTransferJob shape, the same shape declared for the
	// FileTransfer event on the class. A job record and an event payload therefore share one set
	// of fields.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="CompleteFileTransfer", description="Successfully complete a file transfer", isPrivate=true, category="Transfers")
	public void CompleteFileTransfer(
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="job", description="The transfer job being completed", baseType="INFOTABLE", aspects={"dataShape:FileTransferJob"}) InfoTable job) throws Exception { }

	// Takes the same FileTransferJob infotable as CompleteFileTransfer, so one job record can be
	// handed to whichever of the two services ends the transfer.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="CancelFileTransfer", description="Cancel a file transfer to or from this repository", isPrivate=true, category="Transfers")
	public void CancelFileTransfer(
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="job", description="The transfer job being completed", baseType="INFOTABLE", aspects={"dataShape:FileTransferJob"}) InfoTable job) throws Exception { }

	// Synchronized on the repository instance, so it cannot interleave with AppendToBinaryFile or
	// WriteToBinaryFile on the same instance. The overwrite flag is a boxed Boolean whose service
	// default is false, and BLOB data arrives as a byte array.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="CreateBinaryFile", description="Create a binary file", isPrivate=true, category="Files")
	public synchronized void CreateBinaryFile(
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="File path", baseType="STRING") String path, 
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="data", description="Initial data", baseType="BLOB") byte[] data, 
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="overwrite", description="Overwrite existing file", baseType="BOOLEAN", aspects={"defaultValue:false"}) Boolean overwrite ) throws Exception { }
	
	// Text counterpart of CreateBinaryFile with the same overwrite default of false. Unlike the
	// binary version, it is not flagged isPrivate.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="CreateTextFile", description="Create a text file", category="Files")
	public synchronized void CreateTextFile(
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="File path", baseType="STRING") String path, 
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="data", description="Initial data", baseType="STRING") String data, 
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="overwrite", description="Overwrite existing file", baseType="BOOLEAN", aspects={"defaultValue:false"}) Boolean overwrite ) throws Exception { }

	// Offset is declared NUMBER and arrives as a Double, while count is INTEGER and arrives as an
	// Integer. An offset of 3.0E9 can be expressed even though it exceeds int range, but a single
	// read is bounded by 2,147,483,647 bytes. The result is shaped by ReadFromBinaryFileResult.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="ReadFromBinaryFile", description="Read from a binary file", isPrivate=true, category="Files")
	@com.brilabex.metadata.annotations.BrilabexServiceResult(name="result", description="File Read Results", baseType="INFOTABLE", aspects={"dataShape:ReadFromBinaryFileResult"})
	public synchronized InfoTable ReadFromBinaryFile(
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="File path", baseType="STRING") String path, 
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="offset", description="File offset in bytes", baseType="NUMBER") Double offset, 
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="count", description="Number of bytes to read", baseType="INTEGER") Integer count ) throws Exception { return null; }

	// Takes no offset, only data to add. Because it shares the instance lock with
	// WriteToBinaryFile and CreateBinaryFile, an append cannot run at the same moment as a
	// positioned write or a create on the same repository.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="AppendToBinaryFile", description="Append to a binary file", isPrivate=true, category="Files")
	public synchronized void AppendToBinaryFile(
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="File path", baseType="STRING") String path, 
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="data", description="Initial data", baseType="BLOB") byte[] data ) throws Exception { }

	// The offset is a Double, which represents every whole number exactly only up to
	// 9,007,199,254,740,992. Byte positions beyond that cannot all be expressed exactly through
	// this parameter.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="WriteToBinaryFile", description="Write to a binary file", isPrivate=true, category="Files")
	public synchronized void WriteToBinaryFile(
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="File path", baseType="STRING") String path, 
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="offset", description="File offset in bytes", baseType="NUMBER") Double offset, 
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="data", description="Initial data", baseType="BLOB") byte[] data ) throws Exception { }
	
	// The offset is described in bytes while the data is a String. A character position and a byte
	// offset therefore coincide only when every character before that point encodes to a single
	// byte.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="WriteToTextFile", description="Write to a text file", category="Files")
	public synchronized void WriteToTextFile(
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="File path", baseType="STRING") String path, 
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="offset", description="File offset in bytes", baseType="NUMBER") Double offset, 
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="data", description="Initial data", baseType="STRING") String data ) throws Exception { }

	// Text counterpart of AppendToBinaryFile with no offset parameter, and not flagged isPrivate.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="AppendToTextFile", description="Append to a text file", category="Files")
	public synchronized void AppendToTextFile(
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="File path", baseType="STRING") String path, 
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="data", description="Initial data", baseType="STRING") String data ) throws Exception { }

	// Takes the existing path plus only a new name, whereas MoveFile takes a full target path. The
	// overwrite flag defaults to false in the service definition.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="RenameFile", description="Rename a file", category="Files")
	public synchronized void RenameFile(
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="File path", baseType="STRING") String path, 
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="name", description="New file name", baseType="STRING") String name, 
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="overwrite", description="Overwrite existing file", baseType="BOOLEAN", aspects={"defaultValue:false"}) Boolean overwrite ) throws Exception { }	

	// Both source and target are full paths, so this one call can change directory and name
	// together. Overwrite defaults to false.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="MoveFile", description="Move a file", category="Files")
	public synchronized void MoveFile(
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="sourcePath", description="Path of file to move", baseType="STRING") String sourcePath, 
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="targetPath", description="Path of target file", baseType="STRING") String targetPath, 
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="overwrite", description="Overwrite existing file", baseType="BOOLEAN", aspects={"defaultValue:false"}) Boolean overwrite ) throws Exception { }	

	// Returns a Boolean outcome and is synchronized, unlike DeleteFolder below, so deleting a file
	// waits for any other synchronized file operation on the instance.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="DeleteFile", description="Delete a file", category="Files")
	public synchronized Boolean DeleteFile(@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="File path", baseType="STRING") String path) throws Exception { return null; }
	
	// Splits the target into a parent folder path and a new folder name, where CreateFolder takes
	// one combined path. Neither is synchronized.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="CreateFolderInParent", description="Create a folder in a specific location", category="Directories")
	public Boolean CreateFolderInParent(
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="parentFolderPath", description="Parent folder full path", baseType="STRING") String parentFolderPath, 
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="folderName", description="New Folder to be created", baseType="STRING") String folderName) throws Exception  { return null; }

	// Takes one combined folder path and returns a Boolean outcome, without taking the instance
	// lock.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="CreateFolder", description="Create a folder", category="Directories")
	public Boolean CreateFolder(@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="Folder path", baseType="STRING") String path) throws Exception { return null; }

	// Not synchronized, so deleting a folder does not wait for the synchronized file operations
	// that may be working inside it.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="DeleteFolder", description="Delete a folder", category="Directories")
	public Boolean DeleteFolder(@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="Folder path", baseType="STRING") String path) throws Exception { return null; }

	// Accepts an org.json JSONObject and reports a Boolean outcome. It takes no lock, so it is not
	// serialized against WriteToTextFile or AppendToTextFile on the same path.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="SaveJSON", description="Save JSON to a file", category="Files")
	public Boolean SaveJSON( @com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="File path", baseType="STRING") String path, @com.brilabex.metadata.annotations.BrilabexServiceParameter(name="content", description="JSON content", baseType="JSON") JSONObject content) throws Exception { return null; }

	// Its result is declared under the name Content with base type JSON, rather than the name
	// result used by the listing services.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="LoadJSON", description="Load JSON from a file", category="Files")
	@com.brilabex.metadata.annotations.BrilabexServiceResult(name="Content", description="Content", baseType="JSON")
	public JSONObject LoadJSON( @com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="File path", baseType="STRING") String path) throws Exception { return null; }

	// Accepts a W3C DOM Document as the content, declared with base type XML, and reports a
	// Boolean outcome.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="SaveXML", description="Save XML to a file", category="Files")
	public Boolean SaveXML( @com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="File path", baseType="STRING") String path, @com.brilabex.metadata.annotations.BrilabexServiceParameter(name="content", description="XML content", baseType="XML") Document content) throws Exception { return null; }

	// Returns a DOM Document whose result is declared as Content with base type XML, pairing with
	// SaveXML.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="LoadXML", description="Load XML from a file", category="Files")
	@com.brilabex.metadata.annotations.BrilabexServiceResult(name="Content", description="Content", baseType="XML")
	public Document LoadXML( @com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="File path", baseType="STRING") String path) throws Exception { return null; }

	// Whole-content write of a String, unlike WriteToTextFile, which takes an offset; it is also
	// unsynchronized.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="SaveText", description="Save text to a file", category="Files")
	public Boolean SaveText( @com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="File path", baseType="STRING") String path, @com.brilabex.metadata.annotations.BrilabexServiceParameter(name="content", description="Text content", baseType="STRING") String content) throws Exception { return null; }

	// Pairs with SaveText and returns the file content as a single String, declared as Content.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="LoadText", description="Load Text from a file", category="Files")
	@com.brilabex.metadata.annotations.BrilabexServiceResult(name="Content", description="Content", baseType="STRING")
	public String LoadText( @com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="File path", baseType="STRING") String path) throws Exception { return null; }

	// Declares the content as BLOB. SaveImage below takes the same Java byte array and differs
	// only in declaring base type IMAGE.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="SaveBinary", description="Save binary data to a file", category="Files")
	public Boolean SaveBinary( @com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="File path", baseType="STRING") String path, @com.brilabex.metadata.annotations.BrilabexServiceParameter(name="content", description="Binary content", baseType="BLOB") byte[] content) throws Exception { return null; }

	// Returns the whole file as a byte array declared BLOB. LoadImage returns the same Java type
	// declared as IMAGE.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="LoadBinary", description="Load binary content from a file", category="Files")
	@com.brilabex.metadata.annotations.BrilabexServiceResult(name="Content", description="Content", baseType="BLOB")
	public byte[] LoadBinary( @com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="File path", baseType="STRING") String path) throws Exception { return null; }

	// Java type byte array like SaveBinary; only the declared service base type, IMAGE,
	// distinguishes it.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="SaveImage", description="Save image data to a file", category="Files")
	public Boolean SaveImage( @com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="File path", baseType="STRING") String path, @com.brilabex.metadata.annotations.BrilabexServiceParameter(name="content", description="Binary content", baseType="IMAGE") byte[] content) throws Exception { return null; }

	// Pairs with SaveImage; the Java return type is byte array and the service result base type is
	// IMAGE.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="LoadImage", description="Load image content from a file", category="Files")
	@com.brilabex.metadata.annotations.BrilabexServiceResult(name="Content", description="Content", baseType="IMAGE")
	public byte[] LoadImage( @com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="File path", baseType="STRING") String path) throws Exception { return null; }
	
	
	// Per its parameter description, files is one comma-separated string of full repository paths,
	// so a list such as two paths joined by a comma names two entries. CreateArchive, declared
	// next, takes the same parameters plus a compressionType string whose default aspect is zip.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="CreateZipArchive", description="Create a zip file archive within this File Repository.  If specified path does not exist, it will be created inside the File Repository.", category="Compression")
	@com.brilabex.metadata.annotations.BrilabexServiceResult(name="result", description="success or failure of the archive creation", baseType="BOOLEAN")
	public Boolean CreateZipArchive( 
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="newFileName", description="Name of zip file to be created", baseType="STRING") String newFileName, 
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="Path within the File Repository to create the zip file", baseType="STRING") String path,
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="files", description="Comma separated list of full path names for files in the repository to add to the archive", baseType="STRING") String files
			) throws Exception { return null; }
	
	// @since 7.3
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={7,3})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="CreateArchive", description="Create an archive/compressed file within this File Repository. If specified path does not exist, it will be created inside the File Repository.", category="Compression")
	@com.brilabex.metadata.annotations.BrilabexServiceResult(name="result", description="success or failure of the archive creation", baseType="BOOLEAN")
	public Boolean CreateArchive(
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="newFileName", description="Name of file to be created", baseType="STRING") String newFileName,
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="Path within the File Repository to create the file", baseType="STRING") String path,
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="compressionType", description="Compression type of archive file (valid types are zip and targz). If not provided, it will default to 'zip'", baseType="STRING", aspects={"defaultValue:zip"}) String compressionType,
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="files", description="Comma separated list of full path names for files in the repository to add to the archive", baseType="STRING") String files
			) throws Exception { return null; }
	
	// Takes the archive's full path and a destination path. ExtractArchive, declared next, adds a
	// compressionType string that also defaults to zip.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="ExtractZipArchive", description="Extract the contents of a zip file archive within this File Repository.  If specified path does not exist, it will be created.", category="Compression")
	@com.brilabex.metadata.annotations.BrilabexServiceResult(name="result", description="success or failure of the extraction", baseType="BOOLEAN")
	public Boolean ExtractZipArchive( 
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="zipFileName", description="Full path of zip file within the File Repository", baseType="STRING") String zipFileName, 
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="Path within the File Repository to extract the zip file contents to", baseType="STRING") String path
			) throws Exception { return null; }

	// @since 7.3
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={7,3})
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="ExtractArchive", description="Extract the contents of an archive within this File Repository.  If specified path does not exist, it will be created.", category="Compression")
	@com.brilabex.metadata.annotations.BrilabexServiceResult(name="result", description="success or failure of the extraction", baseType="BOOLEAN")
	public Boolean ExtractArchive( 
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="archiveFileName", description="Full path of archive file within the File Repository", baseType="STRING") String archiveFileName, 
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="path", description="Path within the File Repository to extract the archive file contents to", baseType="STRING") String path,
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name="compressionType", description="Compression type of archive file (valid types are zip and targz). If not provided, it will be derived from newFileName if possible", baseType="STRING", aspects={"defaultValue:zip"}) String compressionType
			) throws Exception { return null; }

	// @since 7.3
	@com.brilabex.metadata.annotations.BrilabexExtensionApiClass(since={7,3})
	public enum CompressionType 
	{
		// The archive services receive compressionType as a lowercase string such as zip or targz.
		// Enum.valueOf is case-sensitive, so those strings do not map to these uppercase constants
		// without a case conversion.
		ZIP, TARGZ
	}

	/**
	 * Gets the root path for this file repository
	 */
	@Override
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	public String getRootPath(){ return null; }

	/**
	 * Gets the size of the specified file in bytes
	 * 
	 * @param path - the file path to return the size for
	 * @return the size of the file in bytes
	 */
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	public Long getFileSize(String path){ return null; }
		
	/**
	 * Computes a checksum for the contents of a file
	 * 
	 * @param path - the full path of the file to process
	 * @return a hexadecimal string representing the computed checksum
	 */
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	public synchronized String computeChecksum(
			String path) throws Exception{ return null; }
		
	/**
	 * Opens a file for read
	 * 
	 * @param path - The path to open for read
	 * @return An input stream for the file
	 */
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	public synchronized FileInputStream openFileForRead(
			String path) throws Exception { return null; }
	
	/**
	 * Opens a file for write using the file mode specified
	 * 
	 * @param path - The path to open for write
	 * @param mode - The mode to use when opening the file
	 * @return An output stream for the file
	 */
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	public synchronized FileOutputStream openFileForWrite(
			String path, FileMode mode) throws Exception { return null; }	

	// Lists entries under a repository-relative path and shapes them as ExportFile. Here the
	// service definition annotation precedes the extension API annotation, and annotation order
	// has no effect in Java.
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="GetDataExportListing", description="Lists exported data directories on the given path", category="Exports")
	@com.brilabex.metadata.annotations.BrilabexServiceResult(name="result", description="Returns lists of exported data directories on the given path", baseType="INFOTABLE", aspects={"dataShape:ExportFile"})
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	public InfoTable GetDataExportListing(
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name = "path", description = "File Repository Relative Path", baseType = "STRING") String path
			) throws Exception
	{
		return null;
		}

	// Declares the same ExportFile result shape as GetDataExportListing, so entity and data export
	// listings produce rows of one format.
	@com.brilabex.metadata.annotations.BrilabexServiceDefinition(name="GetEntityExportListing", description="Lists exported entity files on the given path", category="Exports")
	@com.brilabex.metadata.annotations.BrilabexServiceResult(name="result", description="Returns list of exported entity files on the given path", baseType="INFOTABLE", aspects={"dataShape:ExportFile"})
	@com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since={6,6})
	public InfoTable GetEntityExportListing(
			@com.brilabex.metadata.annotations.BrilabexServiceParameter(name = "path", description = "File Repository Relative Path", baseType = "STRING") String path
			) throws Exception
	{
		return null;
		}

	// A nested enum is implicitly static, so the explicit modifier changes nothing. This is the
	// mode type taken by openFileForWrite.
	@com.brilabex.metadata.annotations.BrilabexExtensionApiClass(since={6,6})
	public static enum FileMode {
		// Constants get ordinals 0, 1 and 2 in declaration order, so reordering them changes
		// ordinal() and compareTo results for any code that relies on them.
		READ,
		APPEND,
		WRITE
	}
}
